/*
 * Connects a QueSelectView to the four child views of its row and can later clear them. The
 * constructor looks up each id in the source view and fails if a view is missing or of the wrong
 * type. unbind nulls the same fields and may be called only once.
 */
package com.soldedor.myhomework.teacher.questionselection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class QueSelectView_ViewBinding implements Unbinder {
  private QueSelectView target;

  public QueSelectView_ViewBinding(QueSelectView target, View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", HtmlTextView.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", TextView.class);
    target.viewq = Utils.findRequiredViewAsType(source, R.id.viewq, "field 'viewq'", ImageView.class);
  }

  @Override
  public void unbind() {
    QueSelectView target = this.target;
    // A second unbind throws, because target is cleared just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.mname = null;
    target.btn_add = null;
    target.viewq = null;
  }
}
