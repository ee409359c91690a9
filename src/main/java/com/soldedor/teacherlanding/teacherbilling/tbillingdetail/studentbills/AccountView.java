/*
 * Holds one ledger row: ButterKnife fills its five text fields by view id when the holder is
 * built, and each setter puts a ready-made string into one of them, so callers must format dates
 * and amounts themselves.
 */
package com.soldedor.teacherlanding.teacherbilling.tbillingdetail.studentbills;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasstudent.R;

public class AccountView extends RecyclerView.ViewHolder {

    /**
     * Hides the inherited itemView field; after the constructor both refer to the same inflated
     * row view.
     */
    public View itemView;
    @BindView(R.id.field_date)
    TextView mDate;
    @BindView(R.id.field_remarks)
    TextView mRemarks;
    @BindView(R.id.cr_amount)
    TextView mCrAmount;
    @BindView(R.id.dr_amount)
    TextView mDrAmount;
    @BindView(R.id.field_balance)
    TextView mBalance;

    public AccountView(View itemView) {
        super(itemView);
        // Binding must come before any setter call, since each setter dereferences a bound field.
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
    }

    public void setDate(String date) {
        mDate.setText(date);
    }

    public void setRemarks(String remarks) {
        mRemarks.setText(remarks);
    }

    public void setDrAmount(String dramount) { mDrAmount.setText(dramount); }

    public void setCrAmount(String cramount) {
        mCrAmount.setText(cramount);
    }

    public void setBalance(String balance) {
        mBalance.setText(balance);
    }
}
