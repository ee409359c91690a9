/*
 * Binds HomeworkListing's two view fields from its inflated layout, failing with a message naming
 * the field if a view is missing. unbind nulls both fields and may run once only. A second call
 * throws.
 */
package com.soldedor.teacherapp.homework.homeworklisting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class HomeworkListing_ViewBinding implements Unbinder {
    private HomeworkListing target;

    public HomeworkListing_ViewBinding(HomeworkListing target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeworkListing target = this.target;
        // target is nulled below, so this check is what makes a repeated unbind fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.error_msg = null;
    }
}
