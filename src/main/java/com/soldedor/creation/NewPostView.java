/*
 * Holds one RecyclerView row whose only bound view, mname, is set in the regular typeface at
 * construction. The row's context must be an Activity, or the cast throws.
 */
package com.soldedor.creation;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

public class NewPostView extends RecyclerView.ViewHolder {


    public View rootView;

    @BindView(R.id.mname)
    TextView mname;


    public NewPostView(View view) {
        super(view);
        ButterKnife.bind(this, view);
        this.rootView = view;
        mname.setTypeface(FontHelper.getRegularTypeface((Activity) rootView.getContext()));


    }


}
