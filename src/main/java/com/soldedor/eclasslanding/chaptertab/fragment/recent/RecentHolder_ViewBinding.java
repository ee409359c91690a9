/*
 * Binds a row holder's title, container and lock icon by id from the given view, throwing if any
 * is missing or of the wrong type. unbind clears those fields and its own target, so any later
 * call returns at once.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.recent;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class RecentHolder_ViewBinding implements Unbinder {
    private RecentHolder target;

    public RecentHolder_ViewBinding(RecentHolder target, View source) {
        this.target = target;

        target.chapter = Utils.findRequiredViewAsType(source, R.id.chapter, "field 'chapter'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.lock_icon = Utils.findRequiredViewAsType(source, R.id.lock_icon, "field 'lock_icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the target field can be cleared first.
        RecentHolder target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.chapter = null;
        target.container = null;
        target.lock_icon = null;
    }
}
