/*
 * Assigns the four row views of PracticeChapterView by id, and clears them again on unbind.
 */
package com.soldedor.practiceexam.chapterlist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class PracticeChapterView_ViewBinding implements Unbinder {
    private PracticeChapterView target;

    public PracticeChapterView_ViewBinding(PracticeChapterView target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing or the view isn't the
        // expected type.
        target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
        target.mno = Utils.findRequiredViewAsType(source, R.id.mno, "field 'mno'", TextView.class);
        target.lock_icon = Utils.findRequiredViewAsType(source, R.id.lock_icon, "field 'lock_icon'", ImageView.class);
        target.check_chapter = Utils.findRequiredViewAsType(source, R.id.check_chapter, "field 'check_chapter'", CheckBox.class);
    }

    @Override
    public void unbind() {
        PracticeChapterView target = this.target;
        // A second unbind throws because the first one nulls target; after unbind the holder's
        // four view fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mname = null;
        target.mno = null;
        target.lock_icon = null;
        target.check_chapter = null;
    }
}
