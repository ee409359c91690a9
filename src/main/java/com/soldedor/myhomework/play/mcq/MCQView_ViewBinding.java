/*
 * Connects MCQView's four annotated fields to views found by id in the row, and clears them again.
 * Every lookup is required, so a row layout missing one of these ids fails at binding with an
 * exception naming the field. unbind clears the target reference first, so only the first call
 * does work and a second call throws IllegalStateException.
 */
package com.soldedor.myhomework.play.mcq;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class MCQView_ViewBinding implements Unbinder {
    private MCQView target;

    public MCQView_ViewBinding(MCQView target, View source) {
        this.target = target;

        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.tvOption = Utils.findRequiredViewAsType(source, R.id.tvOption, "field 'tvOption'", TextView.class);
        target.imgOption = Utils.findRequiredViewAsType(source, R.id.imgOption, "field 'imgOption'", ImageView.class);
        target.ic_check = Utils.findRequiredViewAsType(source, R.id.ic_check, "field 'ic_check'", ImageView.class);
    }

    @Override
    public void unbind() {
        MCQView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.number = null;
        target.tvOption = null;
        target.imgOption = null;
        target.ic_check = null;
    }
}
