/*
 * ButterKnife binding for the placeholder holder: the constructor looks up tv_no_content in the
 * item view, throwing if it is missing, and unbind clears the field.
 */
package com.soldedor.teacherlanding.homeworklanding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class NoContentView_ViewBinding implements Unbinder {
    private NoContentView target;

    public NoContentView_ViewBinding(NoContentView target, View source) {
        this.target = target;

        target.no_content = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'no_content'", TextView.class);
    }

    @Override
    public void unbind() {
        NoContentView target = this.target;
        // Guards against a second unbind after target was nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.no_content = null;
    }
}
