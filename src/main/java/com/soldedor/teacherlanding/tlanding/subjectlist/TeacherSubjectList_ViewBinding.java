/*
 * Binds the subject screen's list, error text and swipe-refresh layout into the activity's fields.
 * The base binding runs first, so the base activity's own views are set before these.
 */
package com.soldedor.teacherlanding.tlanding.subjectlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class TeacherSubjectList_ViewBinding extends BaseActivity_ViewBinding {
    private TeacherSubjectList target;

    public TeacherSubjectList_ViewBinding(TeacherSubjectList target, View view) {
        super(target, view);
        this.target = target;

        // Each lookup throws if the layout lacks that id or holds another view type there, so a
        // renamed id fails as soon as the screen opens.
        target.mlistView = Utils.findRequiredViewAsType(view, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(view, R.id.error_msg, "field 'error_msg'", TextView.class);
        target.reload = Utils.findRequiredViewAsType(view, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }
}
