/*
 * Binds SectionActivity's views from its layout: the list, the close icon and the error view are
 * found by id and cast to their field types. If a required view is absent, binding fails with the
 * quoted field description. The close icon also gets a debouncing click listener that calls
 * closeActivity, and the icon is kept in closeView.
 */
package com.soldedor.teacherlanding.sections;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class SectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SectionActivity target;

  private View closeView;

  public SectionActivity_ViewBinding(SectionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_cross, "field 'img_cross' and method 'closeActivity'");
    target.img_cross = Utils.castView(view, R.id.img_cross, "field 'img_cross'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeActivity();
      }
    });
    target.err_msg = Utils.findRequiredViewAsType(source, R.id.err_msg, "field 'err_msg'", ErrorView.class);
  }
}
