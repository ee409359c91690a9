/*
 * Finds the chapter row's label and container by id with required, typed lookups. unbind clears
 * both fields and drops the holder, and a second unbind throws IllegalStateException.
 */
package com.soldedor.myhomework.teacher;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class MHWChapterViewHolder_ViewBinding implements Unbinder {
  private MHWChapterViewHolder target;

  public MHWChapterViewHolder_ViewBinding(MHWChapterViewHolder target, View source) {
    this.target = target;

    target.chapter = Utils.findRequiredViewAsType(source, R.id.chapter, "field 'chapter'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MHWChapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapter = null;
    target.container = null;
  }
}
