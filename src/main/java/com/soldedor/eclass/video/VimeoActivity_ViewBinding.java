/*
 * Looks up the required text view by id and stores it in VimeoActivity's txt field, failing at
 * bind time if the layout lacks it.
 */
package com.soldedor.eclass.video;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class VimeoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VimeoActivity target;

  public VimeoActivity_ViewBinding(VimeoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }
}
