/*
 * Fills a YoutubeUploadBaseBinding from a LinearLayout-rooted layout. mapBindings gathers the root
 * and three mapped views into four slots, and the private constructor casts them into the base
 * fields, clears the root tag and calls invalidateAll. Without variables, setVariable and
 * onFieldChange return false, and executeBindings just clears the dirty word.
 */
package com.soldedor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.soldedor.midasstudent.R;

public class YoutubeUploadBinding extends YoutubeUploadBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // Slot numbers must match the casts: tvYoutubeLink is slot 1, etTitle 2 and tvDone 3.
    viewIdMap.put(R.id.tvYoutubeLink, 1);
    viewIdMap.put(R.id.etTitle, 2);
    viewIdMap.put(R.id.tvDone, 3);
  }

  private final LinearLayout rootLayout;
  private long dirtyFlags = -1L;

  public YoutubeUploadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }

  private YoutubeUploadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order.
    super(bindingComponent, root, 0, (EditText) bindings[2], (TextView) bindings[3],
        (TextView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Overwrites the word with 0x1 under the same lock that executeBindings uses, then schedules a
    // pass. hasPendingBindings reads true until that pass clears the word.
    synchronized (this) {
      this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
