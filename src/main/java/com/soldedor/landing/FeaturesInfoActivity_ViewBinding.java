/*
 * Fills the view fields of FeaturesInfoActivity from an inflated view and wires its two buttons,
 * cntu to continues and update to update, through debouncing click listeners. Each lookup is
 * required, so a missing id or a view of the wrong type stops binding with an exception that names
 * the field.
 */
package com.soldedor.landing;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class FeaturesInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeaturesInfoActivity target;

  /**
   * Keeps the views that carry click listeners reachable from this binding.
   */
  private View viewCntu;

  private View viewUpdate;

  public FeaturesInfoActivity_ViewBinding(final FeaturesInfoActivity target, View source) {
    // The base binding runs first so inherited fields are bound before this class's own.
    super(target, source);

    this.target = target;

    View view;
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.grouptitle = Utils.findRequiredViewAsType(source, R.id.grouptitle, "field 'grouptitle'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", TextView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", TextView.class);
    target.icongroup = Utils.findRequiredViewAsType(source, R.id.icongroup, "field 'icongroup'", ImageView.class);
    target.scontainer = Utils.findRequiredViewAsType(source, R.id.scontainer, "field 'scontainer'", CardView.class);
    // Found as a plain View first because the same view both fills the cntu field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.cntu, "field 'cntu' and method 'continues'");
    target.cntu = Utils.castView(view, R.id.cntu, "field 'cntu'", Button.class);
    viewCntu = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so rapid taps run continues once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continues();
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'update'");
    target.update = Utils.castView(view, R.id.update, "field 'update'", Button.class);
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.update();
      }
    });
  }
}
