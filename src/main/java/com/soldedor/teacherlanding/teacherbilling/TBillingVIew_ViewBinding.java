/*
 * Assigns the holder's class name, progress bar, total and dues views from the source view, found
 * by their ids. unbind sets those four fields and the holder reference to null. Each lookup throws
 * if a view is missing or has the wrong type, so the row layout must contain all four ids.
 */
package com.soldedor.teacherlanding.teacherbilling;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class TBillingVIew_ViewBinding implements Unbinder {
    private TBillingVIew viewHolder;

    public TBillingVIew_ViewBinding(TBillingVIew viewHolder, View source) {

        this.viewHolder = viewHolder;

        // The quoted string names the holder field in the error thrown when tv_classname is
        // missing or not a TextView.
        viewHolder.classname =
                Utils.findRequiredViewAsType(source, R.id.tv_classname, "field 'classname'", TextView.class);
        viewHolder.pd = Utils.findRequiredViewAsType(source, R.id.pd_progress, "field 'pd'",ProgressBar.class);
        viewHolder.total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'total'", TextView.class);
        viewHolder.tv_dues = Utils.findRequiredViewAsType(source, R.id.tv_dues, "field 'tv_dues'",TextView.class);


    }

    @Override
    public void unbind() {
        // Once viewHolder is null, further unbind calls do nothing.
        if (viewHolder != null) {
            viewHolder.classname = null;
            viewHolder.pd = null;
            viewHolder.total = null;
            viewHolder.tv_dues = null;
            viewHolder = null;
        }
    }

}
