/*
 * Connects a DownloadLayouts holder to the views of one download row. The constructor looks up
 * each view by id inside the given source view and stores it in the matching holder field. A
 * missing view, or one of the wrong type, makes the lookup fail at once rather than leaving a null
 * field. unbind releases all twelve references and the holder itself. A second unbind on the same
 * binding throws IllegalStateException.
 */
package com.soldedor.offlinedownload;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class OfflineDownloadActivity$DownloadLayouts_ViewBinding implements Unbinder {
   /**
    * Kept only so unbind can reach the holder. It is set to null on the first unbind, and that
    * null is how a repeated unbind is detected.
    */
   private OfflineDownloadActivity.DownloadLayouts target;

   /**
    * Lookups are scoped to source, so rows that reuse the same ids resolve to their own views.
    */
   public OfflineDownloadActivity$DownloadLayouts_ViewBinding(OfflineDownloadActivity.DownloadLayouts target, View source) {
      this.target = target;
      target.tvFeature = Utils.findRequiredViewAsType(source, R.id.tvFeature, "field 'tvFeature'", TextView.class);
      // progressBar, btnDownload and view are typed as plain View, so they are fetched without a
      // type cast check.
      target.progressBar = Utils.findRequiredView(source, R.id.progress, "field 'progressBar'");
      target.tvDownloading = Utils.findRequiredViewAsType(source, R.id.tvDownloading, "field 'tvDownloading'", TextView.class);
      target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
      // The field is named btnDownload but is bound to the btnDownloadProfile id; every row uses
      // that same id for its download button.
      target.btnDownload = Utils.findRequiredView(source, R.id.btnDownloadProfile, "field 'btnDownload'");
      target.imgDownload = Utils.findRequiredViewAsType(source, R.id.imgDownload, "field 'imgDownload'", ImageView.class);
      target.tvDownloadBtn = Utils.findRequiredViewAsType(source, R.id.tvDownloadBtn, "field 'tvDownloadBtn'", TextView.class);
      target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
      target.lvlDownloadDate = Utils.findRequiredViewAsType(source, R.id.lvlDownloadDate, "field 'lvlDownloadDate'", TextView.class);
      target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
      target.view = Utils.findRequiredView(source, R.id.viewColor, "field 'view'");
      target.imgForward = Utils.findRequiredViewAsType(source, R.id.imgForward, "field 'imgForward'", ImageView.class);
   }

   public void unbind() {
      OfflineDownloadActivity.DownloadLayouts target = this.target;
      if (target != null) {
         // The binding's own reference is cleared before the fields, so a later call takes the
         // else branch.
         this.target = null;
         target.tvFeature = null;
         target.progressBar = null;
         target.tvDownloading = null;
         target.btnCancel = null;
         target.btnDownload = null;
         target.imgDownload = null;
         target.tvDownloadBtn = null;
         target.tvStatus = null;
         target.lvlDownloadDate = null;
         target.tvDate = null;
         target.view = null;
         target.imgForward = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
