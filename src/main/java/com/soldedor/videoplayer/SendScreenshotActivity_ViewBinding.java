/*
 * Fills SendScreenshotActivity's annotated view fields from the inflated layout and links the
 * next_menu view both to its field and to the sendScreenShot click handler. It runs after the
 * parent class's bindings. Every lookup is required, so a layout missing any of these ids throws
 * at bind time instead of leaving a null field.
 */
package com.soldedor.videoplayer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class SendScreenshotActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SendScreenshotActivity target;

  private View nextMenuView;

  public SendScreenshotActivity_ViewBinding(final SendScreenshotActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.img_screenshot = Utils.findRequiredViewAsType(source, R.id.img_screenshot, "field 'img_screenshot'", ImageView.class);
    target.et_ques = Utils.findRequiredViewAsType(source, R.id.et_ques, "field 'et_ques'", EditText.class);
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", TextView.class);
    // A single lookup of next_menu serves both as the activity's field and as the send trigger,
    // which is why the activity hides btn_send and uses this view instead.
    view = Utils.findRequiredView(source, R.id.next_menu, "field 'next_menu' and method 'sendScreenShot'");
    target.next_menu = Utils.castView(view, R.id.next_menu, "field 'next_menu'", TextView.class);
    nextMenuView = view;
    // The debouncing listener ignores rapid repeat taps, which keeps a double tap from starting
    // two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendScreenShot();
      }
    });
  }
}
