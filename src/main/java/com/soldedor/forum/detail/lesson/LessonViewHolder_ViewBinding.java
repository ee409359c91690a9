/*
 * Fills LessonViewHolder's five view fields by id from the row layout and throws if a view is
 * absent or has the wrong type. unbind() clears them again and throws if the bindings were already
 * cleared.
 */
package com.soldedor.forum.detail.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class LessonViewHolder_ViewBinding implements Unbinder {
    private LessonViewHolder target;
    public LessonViewHolder_ViewBinding(LessonViewHolder target, View view) {
        this.target = target;
        target.chapter = Utils.findRequiredViewAsType(view, R.id.chapter, "field 'chapter'", TextView.class);
        target.download_ic = Utils.findRequiredViewAsType(view, R.id.download_ic, "field 'download_ic'", ImageView.class);
        target.lock_icon = Utils.findRequiredViewAsType(view, R.id.lock_icon, "field 'lock_icon'", ImageView.class);
        target.play_btn = Utils.findRequiredViewAsType(view, R.id.play_btn, "field 'play_btn'", ImageView.class);
        target.download_btn = Utils.findRequiredViewAsType(view, R.id.download_btn, "field 'download_btn'", ImageView.class);
    }

    @Override
    public void unbind() {
        LessonViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind() call throw.
        this.target = null;

        target.chapter = null;
        target.download_ic = null;
        target.lock_icon = null;
        target.play_btn = null;
        target.download_btn = null;
    }
}
