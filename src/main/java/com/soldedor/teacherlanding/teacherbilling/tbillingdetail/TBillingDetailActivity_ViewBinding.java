/*
 * Binds TBillingDetailActivity's views after the BaseActivity binding has run. swiper, error_msg,
 * progressBar and recyclerView are looked up in source by id.
 */
package com.soldedor.teacherlanding.teacherbilling.tbillingdetail;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class TBillingDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TBillingDetailActivity target;

    public TBillingDetailActivity_ViewBinding(TBillingDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        target.swiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", SwipeRefreshLayout.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        // Field names differ from the ids here: progress fills progressBar and rv_recycler fills
        // recyclerView. A renamed id must be changed in these lookups too.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'recyclerView'", RecyclerView.class);
    }
}
