/*
 * Connects each row view in a class list item to its ClassAdapter.ViewHolder field by resource id,
 * and clears those fields again on unbind.
 */
package com.soldedor.offlinedownload;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class ClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is absent from the row or the view has a different type. The
   * quoted text names the field in that error message.
   */
  public ClassAdapter$ViewHolder_ViewBinding(ClassAdapter.ViewHolder target, View source) {
    this.target = target;

    // The layout id and the field name differ here: R.id.img fills imgSubject, and in later lines
    // R.id.name fills tvSubName and R.id.rcontainer fills rContainer.
    target.imgSubject = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgSubject'", ImageView.class);
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.imgDownload, "field 'imgDownload'", ImageView.class);
    target.imgDownloadVideos = Utils.findRequiredViewAsType(source, R.id.imgDownloadVideos, "field 'imgDownloadVideos'", ImageView.class);
    target.tvSubName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvSubName'", TextView.class);
    target.rContainer = Utils.findRequiredViewAsType(source, R.id.rcontainer, "field 'rContainer'", RelativeLayout.class);
    target.tvDownloading = Utils.findRequiredViewAsType(source, R.id.tvDownloading, "field 'tvDownloading'", TextView.class);
    target.lvlDownloadDate = Utils.findRequiredViewAsType(source, R.id.lvlDownloadDate, "field 'lvlDownloadDate'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulls the target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSubject = null;
    target.imgDownload = null;
    target.imgDownloadVideos = null;
    target.tvSubName = null;
    target.rContainer = null;
    target.tvDownloading = null;
    target.lvlDownloadDate = null;
    target.tvDate = null;
  }
}
