/*
 * Row holder with a location label and a remind-later button, bound through ButterKnife; the
 * binding class finds the label and routes button clicks to hideLocationSetter.
 */
package com.soldedor.eclasslanding.landingfragments.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldedor.midasstudent.R;

public class KycView extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_location) TextView tv_location;

    protected KycView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.remind_later) public void hideLocationSetter(){
    }
}
