/*
 * Binds EclassChapterActivity's views after the base binding runs. It assigns the list, error
 * view, refresh layout and both footers. For the purchase and all-chapter buttons, it stores each
 * cast view and routes debounced clicks to the activity method of the same name. Every lookup is
 * required, so a layout missing any of these ids fails binding with the quoted description.
 */
package com.soldedor.eclass.chapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class EclassChapterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EclassChapterActivity target;

  /**
   * Keeps the two clickable views alongside the bound activity in target.
   */
  private View purchaseBtnView;

  private View allChapterView;

  public EclassChapterActivity_ViewBinding(final EclassChapterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LinearLayout.class);
    target.ifcfooter = Utils.findRequiredViewAsType(source, R.id.ifcfooter, "field 'ifcfooter'", LinearLayout.class);
    // The same view is both a field and a click source, so it is found once with findRequiredView
    // and then cast, rather than through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.purchase_btn, "field 'purchase_btn' and method 'purchase_btn'");
    target.purchase_btn = Utils.castView(view, R.id.purchase_btn, "field 'purchase_btn'", Button.class);
    purchaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.purchase_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_chapter, "field 'all_chapter' and method 'all_chapter'");
    target.all_chapter = Utils.castView(view, R.id.all_chapter, "field 'all_chapter'", Button.class);
    allChapterView = view;
    // Debounced like the purchase button, so a quick double tap starts ForumActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all_chapter();
      }
    });
  }
}
