/*
 * Assigns the row's four views to the holder's fields by id when ButterKnife.bind runs, and clears
 * them again in unbind. A missing id makes the lookup throw with the quoted field name.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.chapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class ChapterTabHolder_ViewBinding implements Unbinder {

    private ChapterTabHolder target;

    public ChapterTabHolder_ViewBinding(ChapterTabHolder target, View source) {
        this.target = target;

        target.chapter = Utils.findRequiredViewAsType(source, R.id.chapter, "field 'chapter'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CardView.class);
        target.lock_icon = Utils.findRequiredViewAsType(source, R.id.lock_icon, "field 'lock_icon'", ImageView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChapterTabHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before clearing the fields is what makes a repeated unbind fail on
        // the check above.
        this.target = null;

        target.chapter = null;
        target.container = null;
        target.lock_icon = null;
        target.img = null;
    }
}
