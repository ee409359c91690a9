/*
 * Binds AddSubjectFragment's views by id into its fields, and routes the two button clicks to
 * addsubject and editCode. unbind later reverses all of this. Each findRequired lookup throws if
 * the id is missing from the layout or has the wrong view type, so the fragment's layout must
 * contain all seven ids. Clicks pass through DebouncingOnClickListener, which drops rapid repeated
 * taps.
 */
package com.soldedor.teacherapp.myschool.addsubject;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class AddSubjectFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. It is set to null by unbind, which also marks the bindings as cleared.
     */
    private AddSubjectFragment target;

    /**
     * Button views kept so unbind can remove the click listeners it attached.
     */
    private View subjectButtonView;
    private View editCodeButtonView;

    public AddSubjectFragment_ViewBinding(AddSubjectFragment target, View source) {
        this.target = target;

        target.attListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'attListView'", RecyclerView.class);
        target.schoolname = Utils.findRequiredViewAsType(source, R.id.schoolname, "field 'schoolname'", TextView.class);
        target.schoollocation = Utils.findRequiredViewAsType(source, R.id.schoollocation, "field 'schoollocation'", TextView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
        // A single lookup serves both the field and the click handler. The description string
        // names both, so an error for a missing id mentions each.
        View view = Utils.findRequiredView(source, R.id.add_subject_btn, "field 'subjectButton' and method 'addsubject'");
        target.subjectButton = Utils.castView(view, R.id.add_subject_btn, "field 'subjectButton'", Button.class);
        subjectButtonView = view;
        subjectButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addsubject();
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_schoolCode_btn, "field 'editCodeButton' and method 'editCode'");
        target.editCodeButton = Utils.castView(view, R.id.edit_schoolCode_btn, "field 'editCodeButton'", Button.class);
        editCodeButtonView = view;
        editCodeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editCode();
            }
        });
    }

    @Override
    public void unbind() {
        AddSubjectFragment target = this.target;
        // A second unbind call fails fast here instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.attListView = null;
        target.schoolname = null;
        target.schoollocation = null;
        target.error_msg = null;
        target.reload = null;
        target.subjectButton = null;
        target.editCodeButton = null;

        // Removing the listeners drops the anonymous classes' references to the fragment after
        // unbinding.
        subjectButtonView.setOnClickListener(null);
        subjectButtonView = null;
        editCodeButtonView.setOnClickListener(null);
        editCodeButtonView = null;
    }
}
