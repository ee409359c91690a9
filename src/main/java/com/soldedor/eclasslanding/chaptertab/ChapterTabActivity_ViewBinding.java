/*
 * Binds ChapterTabActivity's bot_nav field to the BottomNavigationView with id bot_nav in the
 * given source view, after the base binding has handled inherited fields; a missing or mistyped
 * view fails the lookup.
 */
package com.soldedor.eclasslanding.chaptertab;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class ChapterTabActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChapterTabActivity target;

  public ChapterTabActivity_ViewBinding(ChapterTabActivity target, View source) {
    super(target, source);

    this.target = target;

    target.bot_nav = Utils.findRequiredViewAsType(source, R.id.bot_nav, "field 'bot_nav'", BottomNavigationView.class);
  }
}
