/*
 * Fills the fragment's four view fields from its inflated layout and clears them again on unbind.
 * Each lookup throws if the id is missing or the view has another type. The error names the field.
 */
package com.soldedor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.uncopt.android.widget.text.justify.JustifiedTextView;

public class SliderFragment_ViewBinding implements Unbinder {
  private SliderFragment target;

  public SliderFragment_ViewBinding(SliderFragment target, View source) {
    this.target = target;

    target.headers = Utils.findRequiredViewAsType(source, R.id.headers, "field 'headers'", JustifiedTextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", JustifiedTextView.class);
    target.grouptitle = Utils.findRequiredViewAsType(source, R.id.grouptitle, "field 'grouptitle'", TextView.class);
    target.icongroup = Utils.findRequiredViewAsType(source, R.id.icongroup, "field 'icongroup'", ImageView.class);
  }

  @Override
  public void unbind() {
    SliderFragment target = this.target;
    // Unbinding works once; the target is cleared right after, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment keeps no view references after its views are unbound.
    target.headers = null;
    target.body = null;
    target.grouptitle = null;
    target.icongroup = null;
  }
}
