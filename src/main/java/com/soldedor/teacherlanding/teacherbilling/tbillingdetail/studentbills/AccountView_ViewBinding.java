/*
 * Links an AccountView's five text fields to views found by id in the row, then later releases
 * them. The constructor does every lookup at once, and unbind drops the holder's references so the
 * row views are no longer held through it.
 */
package com.soldedor.teacherlanding.teacherbilling.tbillingdetail.studentbills;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class AccountView_ViewBinding implements Unbinder {
    private AccountView target;

    /**
     * Each lookup throws if its id is missing from the row or is not a TextView, so the row layout
     * must contain all five; the quoted field name labels that error.
     */
    public AccountView_ViewBinding(AccountView target, View source) {
        this.target = target;

        target.mDate = Utils.findRequiredViewAsType(source, R.id.field_date, "field 'mDate'", TextView.class);
        target.mRemarks = Utils.findRequiredViewAsType(source, R.id.field_remarks, "field 'mRemarks'", TextView.class);
        target.mCrAmount = Utils.findRequiredViewAsType(source, R.id.cr_amount, "field 'mCrAmount'", TextView.class);
        target.mDrAmount = Utils.findRequiredViewAsType(source, R.id.dr_amount, "field 'mDrAmount'", TextView.class);
        target.mBalance = Utils.findRequiredViewAsType(source, R.id.field_balance, "field 'mBalance'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountView target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that the check above trips on any later call.
        this.target = null;

        target.mDate = null;
        target.mRemarks = null;
        target.mCrAmount = null;
        target.mDrAmount = null;
        target.mBalance = null;
    }
}
