/*
 * Connects TeacherChapterListView's mname and mno fields to views found by id in the row. Each
 * lookup throws if the id is missing or the view has a different type. unbind sets both fields
 * back to null.
 */
package com.soldedor.teacherlanding.tlanding.chapterlist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class TeacherChapterListView_ViewBinding implements Unbinder {
  private TeacherChapterListView target;

  public TeacherChapterListView_ViewBinding(TeacherChapterListView target, View source) {
    this.target = target;

    target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
    target.mno = Utils.findRequiredViewAsType(source, R.id.mno, "field 'mno'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherChapterListView target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mname = null;
    target.mno = null;
  }
}
