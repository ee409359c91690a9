/*
 * ButterKnife binder for UserStatActivity that lets the base activity binder bind its own fields
 * first, then assigns the bottom navigation view.
 */
package com.soldedor.teacherlanding.userstat;

import android.view.View;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

import it.sephiroth.android.library.bottomnavigation.BottomNavigation;

public class UserStatActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserStatActivity target;

  public UserStatActivity_ViewBinding(UserStatActivity target, View source) {
    // The base binder runs first, so inherited fields are bound before this class adds
    // bottom_navigation.
    super(target, source);

    this.target = target;

    // Throws with the quoted field name if the layout lacks bottom_navigation or it has another
    // type.
    target.bottom_navigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottom_navigation'", BottomNavigation.class);
  }
}
