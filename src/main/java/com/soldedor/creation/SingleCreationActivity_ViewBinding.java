/*
 * Binds the three views SingleCreationActivity uses, after the base binding has run, by finding
 * each one in source by id and casting it to the stated class.
 */
package com.soldedor.creation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class SingleCreationActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SingleCreationActivity target;

    public SingleCreationActivity_ViewBinding(SingleCreationActivity target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup throws if the id is absent from the layout or the view found is not of the
        // given class, so a layout change shows up at bind time.
        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
    }
}
