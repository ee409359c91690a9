/*
 * Binds the three views that UpgradeclassActivity marks with @BindView, after the base class binds
 * its own. Each view is looked up by id in the source view and cast to its field's type.
 * findRequiredViewAsType throws, naming the field, if a view is missing or has another type.
 */
package com.soldedor.upgradeclass;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class UpgradeclassActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UpgradeclassActivity target;

    public UpgradeclassActivity_ViewBinding(UpgradeclassActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }
}
