/*
 * Looks up the five row views of a Recordedholder by id and assigns them to its fields, throwing
 * from findRequiredViewAsType when a view is missing or of another class. All the work happens in
 * the constructor, and unbind leaves the fields assigned.
 */
package com.soldedor.liveclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class Recordedholder_ViewBinding implements Unbinder {
    private Recordedholder target;

    public Recordedholder_ViewBinding(Recordedholder target, View source) {

        this.target = target;

        target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
        target.msubname = Utils.findRequiredViewAsType(source, R.id.msubname, "field 'msubname'", TextView.class);
        target.mimage = Utils.findRequiredViewAsType(source, R.id.mimage, "field 'mimage'", ImageView.class);
        target.view_icon = Utils.findRequiredViewAsType(source, R.id.view_icon, "field 'view_icon'", ImageView.class);
        target.mtime = Utils.findRequiredViewAsType(source, R.id.mtime, "field 'mtime'", TextView.class);

    }

    /**
     * Releases nothing, so the holder keeps its view references after unbinding.
     */
    @Override
    public void unbind() {

    }
}
