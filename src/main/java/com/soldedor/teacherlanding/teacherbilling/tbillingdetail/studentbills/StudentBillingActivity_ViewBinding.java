/*
 * Links StudentBillingActivity's six view fields to views found by id in the activity's layout.
 * The base binding fills the fields that BaseActivity declares before this class does its own
 * lookups.
 */
package com.soldedor.teacherlanding.teacherbilling.tbillingdetail.studentbills;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class StudentBillingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private StudentBillingActivity target;

    public StudentBillingActivity_ViewBinding(StudentBillingActivity target, View source) {
        // Runs first so the base-class fields are set before this class looks up its own.
        super(target, source);

        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has a different
        // type, so the activity's layout must contain all six; the quoted field name labels that
        // error.
        target.mAccountView = Utils.findRequiredViewAsType(source, R.id.account_list, "field 'mAccountView'", RecyclerView.class);
        target.mSwipyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
        target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
        target.remain_balance = Utils.findRequiredViewAsType(source, R.id.remain_balance, "field 'remain_balance'", RelativeLayout.class);
        target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
        target.table_view = Utils.findRequiredViewAsType(source, R.id.table_view, "field 'table_view'", LinearLayout.class);
    }
}
