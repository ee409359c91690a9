/*
 * Binds a section row's title TextView, found by the date_title id, to the holder's section field,
 * and clears it again on unbind. A second unbind throws IllegalStateException because the first
 * call sets the target to null.
 */
package com.soldedor.teacherlanding.sections;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class SectionAdapter$SectionView_ViewBinding implements Unbinder {
  private SectionAdapter.SectionView target;

  public SectionAdapter$SectionView_ViewBinding(SectionAdapter.SectionView target, View source) {
    this.target = target;

    target.section = Utils.findRequiredViewAsType(source, R.id.date_title, "field 'section'", TextView.class);
  }

  @Override
  public void unbind() {
    SectionAdapter.SectionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.section = null;
  }
}
