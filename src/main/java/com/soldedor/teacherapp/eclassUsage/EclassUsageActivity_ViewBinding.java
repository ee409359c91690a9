/*
 * Fills EclassUsageActivity's view fields from the inflated layout by id, in ButterKnife's binding
 * pattern. The base class binds its own fields first, then each field is looked up in source.
 * findRequiredViewAsType fails and names the quoted field if an id is missing or has the wrong
 * view type, so layout ids and field types must match the @BindView annotations.
 */
package com.soldedor.teacherapp.eclassUsage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class EclassUsageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EclassUsageActivity target;

    public EclassUsageActivity_ViewBinding(EclassUsageActivity target, View source) {
        super(target, source);

        this.target = target;

        target.to_date = Utils.findRequiredViewAsType(source, R.id.to_date, "field 'to_date'", TextView.class);
        target.from_date = Utils.findRequiredViewAsType(source, R.id.from_date, "field 'from_date'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.swipy_refresh_layout, "field 'reload'", SwipeRefreshLayout.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.err_msg = Utils.findRequiredViewAsType(source, R.id.err_msg, "field 'err_msg'", ErrorView.class);
    }
}
