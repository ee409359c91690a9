/*
 * Binds SingleMarksActivity's annotated view fields to the views in its layout. The constructor
 * runs the base binding first and keeps the target. It then looks up each id in source and assigns
 * the view to the matching field of the activity.
 */
package com.soldedor.teacherapp.marks.singles;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.slider.Slider;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class SingleMarksActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SingleMarksActivity target;

    public SingleMarksActivity_ViewBinding(SingleMarksActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is not found in source or the view is not of the
        // given class. The quoted field name is used in that error message, so a layout missing
        // any of these ids fails when the screen is bound rather than later.
        target.slider = Utils.findRequiredViewAsType(source, R.id.slider_marks, "field 'slider'", Slider.class);
        target.marks_field = Utils.findRequiredViewAsType(source, R.id.marks_field, "field 'marks_field'", RelativeLayout.class);
        target.tfm = Utils.findRequiredViewAsType(source, R.id.tfm, "field 'tfm'", TextView.class);
        target.tpm = Utils.findRequiredViewAsType(source, R.id.tpm, "field 'tpm'", TextView.class);
        target.pfm = Utils.findRequiredViewAsType(source, R.id.pfm, "field 'pfm'", TextView.class);
        target.ppm = Utils.findRequiredViewAsType(source, R.id.ppm, "field 'ppm'", TextView.class);
        target.attListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'attListView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
    }
}
