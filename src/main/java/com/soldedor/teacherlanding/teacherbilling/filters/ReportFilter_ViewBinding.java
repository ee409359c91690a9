/*
 * Binds ReportFilter's views. The superclass constructor binds the AcademicYearList fields first;
 * then recyclerView, err_msg and reload are looked up by id in source.
 */
package com.soldedor.teacherlanding.teacherbilling.filters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.billing.academicyear.AcademicYearList_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class ReportFilter_ViewBinding extends AcademicYearList_ViewBinding {
    private ReportFilter target;

    public ReportFilter_ViewBinding(ReportFilter target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type, so
        // a layout mismatch fails as soon as the screen is bound.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.err_msg = Utils.findRequiredViewAsType(source, R.id.err_msg, "field 'err_msg'", ErrorView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }
}
