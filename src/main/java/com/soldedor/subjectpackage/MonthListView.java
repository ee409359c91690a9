/*
 * A row holder for one price option, with a months label, a fee label and a check box. Both labels
 * get the app's regular typeface when the holder is built. setMonths and setFee only write text,
 * and check_box is not handled in this class.
 */
package com.soldedor.subjectpackage;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;

public class MonthListView extends RecyclerView.ViewHolder {

    public View rootView;

    @BindView(R.id.subscribe_months)
    TextView mMonths;

    @BindView(R.id.months_fee)
    TextView mFee;

    @BindView(R.id.check_box)
    CheckBox check_box;

    public MonthListView(View view) {
        super(view);
        ButterKnife.bind(this, view);

        rootView=view;
        // The row view's context is cast to Activity, so a holder inflated with a non-Activity
        // context throws ClassCastException here.
        mFee.setTypeface(FontHelper.getRegularTypeface((Activity)rootView.getContext()));
        mMonths.setTypeface(FontHelper.getRegularTypeface((Activity)rootView.getContext()));
    }

    public void setMonths(String month) {
        mMonths.setText(month);
    }

    public void setFee(String fee) {
        mFee.setText(fee);
    }

}
