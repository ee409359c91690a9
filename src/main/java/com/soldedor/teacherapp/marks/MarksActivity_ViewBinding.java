/*
 * Connects MarksActivity's fields to views found in source by id, after the base binding has run.
 * subject_name, select_class, marks_field and exam each get a debounced click listener that calls
 * the activity method of the same name. The views behind those listeners are kept in the private
 * fields. The text fields tfm, tpm, pfm and ppm, the list, the error text and the refresh layout
 * are only assigned.
 */
package com.soldedor.teacherapp.marks;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class MarksActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MarksActivity target;

  private View selectClassView;

  private View subjectNameView;

  private View marksFieldView;

  private View examView;

  public MarksActivity_ViewBinding(final MarksActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent, so the layout must contain every id bound here.
    target.class_name = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'class_name'", TextView.class);
    target.section_name = Utils.findRequiredViewAsType(source, R.id.section_name, "field 'section_name'", TextView.class);
    // The view is found once and serves both as the field, through castView, and as the click
    // source, which is why the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.subject_name, "field 'subject_name' and method 'subject_name'");
    target.subject_name = Utils.castView(view, R.id.subject_name, "field 'subject_name'", TextView.class);
    subjectNameView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // resets it, so a quick double tap reaches subject_name() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subject_name();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_class, "field 'select_class' and method 'select_class'");
    target.select_class = Utils.castView(view, R.id.select_class, "field 'select_class'", RelativeLayout.class);
    selectClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_class();
      }
    });
    view = Utils.findRequiredView(source, R.id.marks_field, "field 'marks_field' and method 'marks_field'");
    target.marks_field = Utils.castView(view, R.id.marks_field, "field 'marks_field'", RelativeLayout.class);
    marksFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.marks_field();
      }
    });
    target.tfm = Utils.findRequiredViewAsType(source, R.id.tfm, "field 'tfm'", TextView.class);
    target.tpm = Utils.findRequiredViewAsType(source, R.id.tpm, "field 'tpm'", TextView.class);
    target.pfm = Utils.findRequiredViewAsType(source, R.id.pfm, "field 'pfm'", TextView.class);
    target.ppm = Utils.findRequiredViewAsType(source, R.id.ppm, "field 'ppm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam, "field 'exam' and method 'exam'");
    target.exam = Utils.castView(view, R.id.exam, "field 'exam'", Button.class);
    examView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exam();
      }
    });
    target.attListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'attListView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
  }
}
