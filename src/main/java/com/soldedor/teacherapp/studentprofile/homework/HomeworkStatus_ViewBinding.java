/*
 * Binds the list and message views of HomeworkStatus by id and clears them on unbind. The
 * description strings name the field in the error raised when a required view is absent.
 */
package com.soldedor.teacherapp.studentprofile.homework;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class HomeworkStatus_ViewBinding implements Unbinder {
  private HomeworkStatus target;

  public HomeworkStatus_ViewBinding(HomeworkStatus target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeworkStatus target = this.target;
    // A second unbind fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.error_msg = null;
  }
}
