/*
 * Binds AddHomeworkActivity's views. The constructor, after super has bound the base activity's
 * views, looks up each required view in source by id, casts it and assigns it to the activity's
 * matching package-visible field. Four views also get click handlers: the date-picker icon, the
 * subject card, the upload button and the save button. Each handler forwards to the activity
 * method of the same name. A required lookup throws when the layout lacks the id or holds a
 * different view type, so the layout ids, the field types and these lookups must stay in step.
 */
package com.soldedor.teacherapp.homework.addhomework;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class AddHomeworkActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddHomeworkActivity target;

  /**
   * The four fields below keep references to the views that received click handlers; the remaining
   * views are only assigned to the activity.
   */
  private View sdPickerView;

  private View selectSubjectView;

  private View uploadBtnView;

  private View saveBtnView;

  /**
   * Views are bound in a fixed order, and each click-bound view is looked up, cast and stored
   * before its listener is attached.
   */
  public AddHomeworkActivity_ViewBinding(final AddHomeworkActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_sd = Utils.findRequiredViewAsType(source, R.id.et_sd, "field 'et_sd'", EditText.class);
    target.et_hd = Utils.findRequiredViewAsType(source, R.id.et_hd, "field 'et_hd'", EditText.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", EditText.class);
    // For a click-bound view, the first lookup's message names both the field and the method, so a
    // missing id reports which handler could not be wired.
    view = Utils.findRequiredView(source, R.id.sd_picker, "field 'sd_picker' and method 'sd_picker'");
    target.sd_picker = Utils.castView(view, R.id.sd_picker, "field 'sd_picker'", ImageView.class);
    sdPickerView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a quick double tap opens the
    // date picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sd_picker();
      }
    });
    target.class_name = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'class_name'", TextView.class);
    target.section_name = Utils.findRequiredViewAsType(source, R.id.section_name, "field 'section_name'", TextView.class);
    target.subject_name = Utils.findRequiredViewAsType(source, R.id.subject_name, "field 'subject_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_subject, "field 'select_subject' and method 'select_subject'");
    target.select_subject = Utils.castView(view, R.id.select_subject, "field 'select_subject'", CardView.class);
    selectSubjectView = view;
    // Debounced the same way, so a fast double tap starts the subject picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_subject();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_btn, "field 'upload_btn' and method 'upload_btn'");
    target.upload_btn = Utils.castView(view, R.id.upload_btn, "field 'upload_btn'", Button.class);
    uploadBtnView = view;
    // One tap opens one file picker; a repeat tap right after it is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'save_btn'");
    target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", Button.class);
    saveBtnView = view;
    // Debouncing here keeps one quick double tap from sending two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save_btn();
      }
    });
    // The remaining views have no click handler and are only assigned to the activity's fields.
    target.file_name = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'file_name'", TextView.class);
    target.hw_container = Utils.findRequiredViewAsType(source, R.id.hw_container, "field 'hw_container'", LinearLayout.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
  }
}
