/*
 * Gives callers final fields for a title EditText and the tvDone and tvYoutubeLink TextViews. A
 * concrete subclass locates the views and passes them in after ViewDataBinding receives the
 * binding component, root and local field count.
 */
package com.soldedor.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class YoutubeUploadBaseBinding extends ViewDataBinding {

  public final EditText etTitle;
  public final TextView tvDone;
  public final TextView tvYoutubeLink;

  protected YoutubeUploadBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etTitle, TextView tvDone, TextView tvYoutubeLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTitle = etTitle;
    this.tvDone = tvDone;
    this.tvYoutubeLink = tvYoutubeLink;
  }

}
