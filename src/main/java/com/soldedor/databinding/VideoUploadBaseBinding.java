/*
 * Gives callers final fields for a title EditText and the tvDone and tvVideoPath TextViews. A
 * concrete subclass finds the views and passes them in after ViewDataBinding receives the binding
 * component, root and local field count.
 */
package com.soldedor.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VideoUploadBaseBinding extends ViewDataBinding {

  public final EditText etTitle;
  public final TextView tvDone;
  public final TextView tvVideoPath;

  protected VideoUploadBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etTitle, TextView tvDone, TextView tvVideoPath) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTitle = etTitle;
    this.tvDone = tvDone;
    this.tvVideoPath = tvVideoPath;
  }

}
