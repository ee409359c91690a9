/*
 * Fills MediaHolder's img and cancel fields from a row view, and unbind clears them again. Each
 * binding can be unbound only once.
 */
package com.soldedor.teacherapp.resources.addresources;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

/**
 * Binds the thumbnail and the cancel control of row_media. A missing id throws at bind time.
 */
public class MediaHolder_ViewBinding implements Unbinder {
    private MediaHolder target;

    public MediaHolder_ViewBinding(MediaHolder target, View source) {
        this.target = target;

        // Looks the view up and casts it to ImageView, so a view of another type under this id
        // fails here at bind time.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.cancel = Utils.findRequiredView(source, R.id.cancel, "field 'cancel'");
    }

    @Override
    public void unbind() {
        MediaHolder target = this.target;
        // A second unbind throws instead of doing nothing, because the first one already nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.cancel = null;
    }
}
