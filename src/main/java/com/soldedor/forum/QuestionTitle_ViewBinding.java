/*
 * Assigns the tv_header field of a QuestionTitle from its id in the row view and clears it on
 * unbind. The id must exist in the layout as a TextView, or the lookup throws.
 */
package com.soldedor.forum;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class QuestionTitle_ViewBinding implements Unbinder {
    private QuestionTitle target;

    public QuestionTitle_ViewBinding(QuestionTitle target, View source) {
        this.target = target;

        target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    }

    @Override
    public void unbind() {
        QuestionTitle target = this.target;
        // A second unbind throws IllegalStateException because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_header = null;
    }
}
