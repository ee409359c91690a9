/*
 * Assigns a chapter row holder's six views from the given source view and fails if any id is
 * absent; unbind clears those fields again.
 */
package com.soldedor.eclass.chapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class EclassChapterViewHolder_ViewBinding implements Unbinder {
  private EclassChapterViewHolder target;

  public EclassChapterViewHolder_ViewBinding(EclassChapterViewHolder target, View source) {
    this.target = target;

    target.chapter = Utils.findRequiredViewAsType(source, R.id.chapter, "field 'chapter'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.progress_txt = Utils.findRequiredViewAsType(source, R.id.progress_txt, "field 'progress_txt'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.lock_icon = Utils.findRequiredViewAsType(source, R.id.lock_icon, "field 'lock_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    EclassChapterViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled on the first call before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each bound field; itemView, which the holder sets itself, is left as it is.
    target.chapter = null;
    target.container = null;
    target.progress_bar = null;
    target.progress_txt = null;
    target.desc = null;
    target.lock_icon = null;
  }
}
