/*
 * Connects the subject list screen to its layout. After the base binding runs, it finds the list,
 * the error text, the refresh layout, the purchase button and both footers in the source view and
 * stores them in the activity's fields. Purchase taps go to the activity's purchase method.
 */
package com.soldedor.eclass.subject;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class EclassSubjectList_ViewBinding extends BaseActivity_ViewBinding {
  private EclassSubjectList target;

  private View purchaseView;

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type, and the
   * quoted text names the field in the error.
   */
  public EclassSubjectList_ViewBinding(final EclassSubjectList target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.purchase, "field 'purchase' and method 'purchase'");
    target.purchase = Utils.castView(view, R.id.purchase, "field 'purchase'", Button.class);
    purchaseView = view;
    // The debouncing listener drops a second tap that arrives before the first has been reset, so
    // one tap starts the payment screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.purchase();
      }
    });
    // Both footers must be bound here, because updateFooterVisibility hides them and then shows
    // one based on the stored class id and the app mode.
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LinearLayout.class);
    target.ifcfooter = Utils.findRequiredViewAsType(source, R.id.ifcfooter, "field 'ifcfooter'", LinearLayout.class);
  }
}
