/*
 * Connects the views of the post form layout to the fields of a NewCreationCommon and routes
 * clicks to its handlers. For each id it finds the view, checks its type, stores it in the
 * target's field and, for clickable views, attaches a listener that calls the matching method. The
 * target's fields stay null until this constructor has run, and initViews and every click handler
 * read them.
 */
package com.soldedor.creation.addnew;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class NewCreationCommon_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled and whose methods the listeners call.
   */
  private NewCreationCommon target;

  /**
   * Each clickable view is also kept in a private field of its own, alongside the target's field.
   */
  private View storyContainerView;

  private View shareContainerView;

  private View photoIconView;

  private View camIconView;

  private View allBtnView;

  private View allSchoolView;

  private View allClassView;

  private View meBtnView;

  private View backdropView;

  private View delImageView;

  public NewCreationCommon_ViewBinding(final NewCreationCommon target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView needs the id to be in the layout. Its description string names the field
    // and the method, for the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.story_conatiner, "field 'story_conatiner' and method 'viewMenu'");
    target.story_conatiner = Utils.castView(view, R.id.story_conatiner, "field 'story_conatiner'", RelativeLayout.class);
    storyContainerView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives straight after another
    // one, so a double tap opens the category sheet only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_conatiner, "field 'share_conatiner' and method 'sharwith'");
    target.share_conatiner = Utils.castView(view, R.id.share_conatiner, "field 'share_conatiner'", RelativeLayout.class);
    shareContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sharwith();
      }
    });
    // The photo and camera icons lead to addphoto and TakePhoto, and each of those first asks for
    // permissions.
    view = Utils.findRequiredView(source, R.id.photo_icon, "field 'photo_icon' and method 'addphoto'");
    target.photo_icon = Utils.castView(view, R.id.photo_icon, "field 'photo_icon'", ImageView.class);
    photoIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addphoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.cam_icon, "field 'cam_icon' and method 'TakePhoto'");
    target.cam_icon = Utils.castView(view, R.id.cam_icon, "field 'cam_icon'", ImageView.class);
    camIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.TakePhoto();
      }
    });
    // Views that only display or hold input get a field and no listener.
    target.post_text = Utils.findRequiredViewAsType(source, R.id.post_text, "field 'post_text'", EditText.class);
    target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
    target.mstory = Utils.findRequiredViewAsType(source, R.id.mstory, "field 'mstory'", TextView.class);
    target.msubname = Utils.findRequiredViewAsType(source, R.id.msubname, "field 'msubname'", TextView.class);
    target.mclass = Utils.findRequiredViewAsType(source, R.id.mclass, "field 'mclass'", TextView.class);
    target.viewuser = Utils.findRequiredViewAsType(source, R.id.viewuser, "field 'viewuser'", TextView.class);
    target.post_image = Utils.findRequiredViewAsType(source, R.id.post_image, "field 'post_image'", SimpleDraweeView.class);
    target.linear_layout_bottom_sheet = Utils.findRequiredViewAsType(source, R.id.share_bottom_sheet, "field 'linear_layout_bottom_sheet'", RelativeLayout.class);
    // Each audience radio button calls the handler of the same name, which sets the audience code
    // and label.
    view = Utils.findRequiredView(source, R.id.all_btns, "field 'all_btn' and method 'all_btn'");
    target.all_btn = Utils.castView(view, R.id.all_btns, "field 'all_btn'", RadioButton.class);
    allBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.all_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_schools, "field 'all_school' and method 'all_school'");
    target.all_school = Utils.castView(view, R.id.all_schools, "field 'all_school'", RadioButton.class);
    allSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.all_school();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_classs, "field 'all_class' and method 'all_class'");
    target.all_class = Utils.castView(view, R.id.all_classs, "field 'all_class'", RadioButton.class);
    allClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.all_class();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btns, "field 'me_btn' and method 'me_btn'");
    target.me_btn = Utils.castView(view, R.id.me_btns, "field 'me_btn'", RadioButton.class);
    meBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.me_btn();
      }
    });
    // The RadioGroup gets no listener; initViews only uses it to check the starting button.
    target.group = Utils.findRequiredViewAsType(source, R.id.groups, "field 'group'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.backdrops, "field 'backdrop' and method 'backdrop'");
    // The backdrop field is declared as View, so the view is stored without a cast.
    target.backdrop = view;
    backdropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backdrop();
      }
    });
    target.mimage = Utils.findRequiredViewAsType(source, R.id.mimage, "field 'mimage'", ImageView.class);
    // The delete icon calls deleteImage, which sets imageDeleted for the next submit.
    view = Utils.findRequiredView(source, R.id.del_image, "field 'del_image' and method 'deleteImage'");
    target.del_image = Utils.castView(view, R.id.del_image, "field 'del_image'", ImageView.class);
    delImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteImage();
      }
    });
  }
}
