/*
 * Connects EditHwActivity's layout to its fields and click handlers. The base binding runs first
 * through super. The constructor then finds each view in source by id and assigns it to the
 * matching field. For the seven clickable views it also installs a listener that calls the handler
 * of the same name, except cancle_btn, which calls setCancel_btn.
 */
package com.soldedor.teacherapp.homework.edithwfragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

/**
 * Holds the activity being bound and each clickable view that was given a listener.
 */
public class EditHwActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditHwActivity target;

  private View monitorBtnView;

  private View uploadBtnView;

  private View sdPickerView;

  private View cancelBtnView;

  private View takePhotoView;

  private View uploadImgBtnView;

  private View saveBtnView;

  /**
   * Every lookup is required, so a view missing from the layout makes this constructor throw, and
   * the message includes the quoted field description. Field assignments and listeners are set in
   * the same pass, so each handler's field is already set before its listener exists.
   */
  public EditHwActivity_ViewBinding(final EditHwActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the target field, stored,
    // and then given its listener.
    View view;
    target.et_sd = Utils.findRequiredViewAsType(source, R.id.et_sd, "field 'et_sd'", EditText.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", EditText.class);
    target.chapter = Utils.findRequiredViewAsType(source, R.id.chapter, "field 'chapter'", EditText.class);
    target.page = Utils.findRequiredViewAsType(source, R.id.page, "field 'page'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sd_picker, "field 'sd_picker' and method 'sd_picker'");
    target.sd_picker = Utils.castView(view, R.id.sd_picker, "field 'sd_picker'", ImageView.class);
    sdPickerView = view;
    // The debouncing listener ignores rapid repeated taps, so one burst of taps opens one date
    // picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sd_picker();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'save_btn'");
    target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", Button.class);
    saveBtnView = view;
    // Rapid repeated taps on save are ignored here rather than each running the save validation
    // and request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_btn, "field 'monitor_btn' and method 'monitor_btn'");
    target.monitor_btn = Utils.castView(view, R.id.monitor_btn, "field 'monitor_btn'", FloatingActionButton.class);
    monitorBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.monitor_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_btn, "field 'upload_btn' and method 'upload_btn'");
    target.upload_btn = Utils.castView(view, R.id.upload_btn, "field 'upload_btn'", ImageView.class);
    uploadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upload_btn();
      }
    });
    // The camera and photo buttons are wired the same way; their handlers ask for permission
    // before doing anything else.
    view = Utils.findRequiredView(source, R.id.take_photo, "field 'take_photo' and method 'take_photo'");
    target.take_photo = Utils.castView(view, R.id.take_photo, "field 'take_photo'", ImageView.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.take_photo();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_img_btn, "field 'upload_img_btn' and method 'upload_img_btn'");
    target.upload_img_btn = Utils.castView(view, R.id.upload_img_btn, "field 'upload_img_btn'", ImageView.class);
    uploadImgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upload_img_btn();
      }
    });
    // Views with no click handler are found and cast to their type in one call.
    target.file_name = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'file_name'", TextView.class);
    target.hw_container = Utils.findRequiredViewAsType(source, R.id.hw_container, "field 'hw_container'", LinearLayout.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    // The layout id cancle_btn binds to the field cancel_btn and the handler setCancel_btn, and
    // the description string names both.
    view = Utils.findRequiredView(source, R.id.cancle_btn, "field 'cancel_btn' and method 'setCancel_btn'");
    target.cancel_btn = Utils.castView(view, R.id.cancle_btn, "field 'cancel_btn'", ImageView.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setCancel_btn();
      }
    });
  }
}
