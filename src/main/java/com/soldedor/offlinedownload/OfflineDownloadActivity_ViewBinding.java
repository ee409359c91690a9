/*
 * Fills the OfflineDownloadActivity fields for its profile image, user name and each download
 * section holder by view id, after the base class has bound its own fields, and sends clicks on
 * user_select to onUserSelect.
 */
package com.soldedor.offlinedownload;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class OfflineDownloadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OfflineDownloadActivity target;

  public OfflineDownloadActivity_ViewBinding(OfflineDownloadActivity target, View source) {
    // The base class binds the BaseActivity fields first.
    super(target, source);

    this.target = target;

    target.mainImg = Utils.findRequiredViewAsType(source, R.id.main_img, "field 'mainImg'", ImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvUser'", TextView.class);
    // The section holders are bound as plain Views, so no cast or type check is made.
    target.holderProfile = Utils.findRequiredView(source, R.id.holderProfile, "field 'holderProfile'");
    target.holderAnimatedVideo = Utils.findRequiredView(source, R.id.holderAnimatedVideos, "field 'holderAnimatedVideo'");
    target.holderTutorialVideo = Utils.findRequiredView(source, R.id.holderTutorialClass, "field 'holderTutorialVideo'");
    target.holderQA = Utils.findRequiredView(source, R.id.holderQA, "field 'holderQA'");
    target.holderQuiz = Utils.findRequiredView(source, R.id.holderQuiz, "field 'holderQuiz'");
    target.holderDictionary = Utils.findRequiredView(source, R.id.holderDictionary, "field 'holderDictionary'");
    View view = Utils.findRequiredView(source, R.id.user_select, "method 'onUserSelect'");
    userSelectView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous click has
    // been fully handled, so a fast double tap calls onUserSelect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserSelect();
      }
    });
  }

  /**
   * Keeps the user_select view that the click listener is attached to.
   */
  private View userSelectView;
}
