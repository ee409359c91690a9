/*
 * Connects the dialog's layout to its fields: after the base class binds its own views, each
 * required view is looked up by id and cast, with an exception naming the field if it is missing.
 * Two views also get click listeners. The cancel image calls cancel() and the error text calls
 * loadData(), so tapping the error message retries the request.
 */
package com.soldedor.landing.classdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class TeacherClassSelectDialog_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherClassSelectDialog target;

  private View cancelView;

  private View errorMsgView;

  public TeacherClassSelectDialog_ViewBinding(TeacherClassSelectDialog target, View source) {
    super(target, source);

    this.target = target;

    target.classlist = Utils.findRequiredViewAsType(source, R.id.classlist, "field 'classlist'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", ImageView.class);
    cancelView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
    target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", TextView.class);
    errorMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadData();
      }
    });
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
  }
}
