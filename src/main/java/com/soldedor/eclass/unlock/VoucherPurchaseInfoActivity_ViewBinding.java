/*
 * Fills VoucherPurchaseInfoActivity's four view fields by id. Each lookup fails at once if the id
 * is missing or the view is not of the stated class. No click handlers are attached.
 */
package com.soldedor.eclass.unlock;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class VoucherPurchaseInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VoucherPurchaseInfoActivity target;

    /**
     * The base binder runs first, then the four fields are assigned.
     */
    public VoucherPurchaseInfoActivity_ViewBinding(VoucherPurchaseInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        target.voucher_purchase_view = Utils.findRequiredViewAsType(source, R.id.voucher_purchase_view, "field 'voucher_purchase_view'", WebView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        target.scontainer = Utils.findRequiredViewAsType(source, R.id.scontainer, "field 'scontainer'", ScrollView.class);
    }
}
