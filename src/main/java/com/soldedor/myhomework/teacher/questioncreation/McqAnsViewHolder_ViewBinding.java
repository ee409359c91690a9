/*
 * Sets the row's image field from its view when constructed and clears it on unbind. Unbind works
 * once; a second call finds the target already cleared and throws.
 */
package com.soldedor.myhomework.teacher.questioncreation;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class McqAnsViewHolder_ViewBinding implements Unbinder {
  private McqAnsViewHolder target;

  public McqAnsViewHolder_ViewBinding(McqAnsViewHolder target, View source) {
    this.target = target;

    // Fails if the id is missing from the row layout or the view found is not an ImageView.
    target.img_mcq = Utils.findRequiredViewAsType(source, R.id.img_mcq, "field 'img_mcq'", ImageView.class);
  }

  @Override
  public void unbind() {
    McqAnsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_mcq = null;
  }
}
