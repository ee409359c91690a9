package com.soldedor.offlinedownload;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.soldedor.midasstudent.R;

/**
 * Binds the ViewHolder fields to views of item_subject_offline_download by id. Fields are assigned
 * directly, so they must stay non-private, and every id here must exist in that layout.
 */
public class ClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassAdapter.ViewHolder target;

  public ClassAdapter$ViewHolder_ViewBinding(ClassAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgSubject = butterknife.a.b_2.a(source, R.id.img, "field 'imgSubject'", ImageView.class);
    target.imgDownload = butterknife.a.b_2.a(source, R.id.imgDownload, "field 'imgDownload'", ImageView.class);
    target.imgDownloadVideos = butterknife.a.b_2.a(source, R.id.imgDownloadVideos, "field 'imgDownloadVideos'", ImageView.class);
    target.tvSubName = butterknife.a.b_2.a(source, R.id.name, "field 'tvSubName'", TextView.class);
    target.rContainer = butterknife.a.b_2.a(source, R.id.rcontainer, "field 'rContainer'", RelativeLayout.class);
    target.tvDownloading = butterknife.a.b_2.a(source, R.id.tvDownloading, "field 'tvDownloading'", TextView.class);
    target.lvlDownloadDate = butterknife.a.b_2.a(source, R.id.lvlDownloadDate, "field 'lvlDownloadDate'", TextView.class);
    target.tvDate = butterknife.a.b_2.a(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassAdapter.ViewHolder target = this.target;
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
