/*
 * Connects a TBillingDetailView holder to its layout. It fills img, name and status from
 * img_student, tv_student and status_student, and clears them again on unbind.
 */
package com.soldedor.teacherlanding.teacherbilling.tbillingdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class TBillingDetailView_ViewBinding implements Unbinder {
    private TBillingDetailView target;

    public TBillingDetailView_ViewBinding(TBillingDetailView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.img = Utils.findRequiredViewAsType(source, R.id.img_student, "field 'img'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_student, "field 'name'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status_student, "field 'status'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TBillingDetailView target = this.target;
        // target is nulled before the fields, so a repeated unbind throws instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.name = null;
        target.status = null;
    }
}
