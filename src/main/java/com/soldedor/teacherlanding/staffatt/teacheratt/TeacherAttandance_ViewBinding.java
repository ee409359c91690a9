/*
 * Runs the base activity binding first, then finds the RecyclerView with id mlistView in the
 * source view and stores it in the activity's mlistView field.
 */
package com.soldedor.teacherlanding.staffatt.teacheratt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class TeacherAttandance_ViewBinding extends BaseActivity_ViewBinding {
    private TeacherAttandance activity;

    public TeacherAttandance_ViewBinding(TeacherAttandance activity, View source) {
        super(activity, source);

        this.activity = activity;
        // Throws if no view with this id exists or it is not a RecyclerView. The description
        // string names the field in that error.
        activity.mlistView =
                Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    }

}
