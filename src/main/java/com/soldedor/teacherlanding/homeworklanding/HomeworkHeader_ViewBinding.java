/*
 * ButterKnife binding for HomeworkHeader: the constructor looks up tv_header in the item view and
 * fails if it is missing or of another type, and unbind clears it.
 */
package com.soldedor.teacherlanding.homeworklanding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class HomeworkHeader_ViewBinding implements Unbinder {
    private HomeworkHeader target;

    public HomeworkHeader_ViewBinding(HomeworkHeader target, View source) {
        this.target = target;

        target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeworkHeader target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_header = null;
    }
}
