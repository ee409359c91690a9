/*
 * Fills OptionTeacher's two @BindView fields from an inflated view and clears them again. The
 * constructor throws through findRequiredViewAsType if either id is missing or has the wrong type.
 * unbind can be called more than once, because the first call clears target and later calls return
 * early.
 */
package com.soldedor.messenger.options;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class OptionTeacher_ViewBinding implements Unbinder {
    private OptionTeacher target;

    public OptionTeacher_ViewBinding(OptionTeacher target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    }

    @Override
    public void unbind() {
        OptionTeacher target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.mListView = null;
        target.error_msg = null;
    }
}
