/*
 * Binds the video list screen's RecyclerView, error view and refresh layout into
 * VideoListActivity's fields by id. Each lookup is required, so a layout missing any of these ids
 * fails when the binding is created, with a message naming the field.
 */
package com.soldedor.eclass.video.videolist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class VideoListActivity_ViewBinding extends BaseActivity_ViewBinding {

    private VideoListActivity target;

    public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }
}
