/*
 * Holds one row's container, chapter title and lock icon, which ButterKnife.bind fills from the
 * item view in the constructor.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.recent;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;

public class RecentHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.chapter)
    TextView chapter;
    @BindView(R.id.lock_icon)
    ImageView lock_icon;

    protected RecentHolder(View itemView) {
        super(itemView);
        // Must come after super so the item view is already set when the views are looked up in
        // it.
        ButterKnife.bind(this, itemView);
    }

}
