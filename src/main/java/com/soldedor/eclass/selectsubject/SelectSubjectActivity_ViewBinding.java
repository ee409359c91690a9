/*
 * Connects the subject selection screen to its layout. After the base binding runs, it finds the
 * list, the error text, the refresh layout and both buttons in the source view and stores them in
 * the activity's fields. It then attaches click listeners that call the activity's next_btn and
 * all_chapter methods.
 */
package com.soldedor.eclass.selectsubject;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class SelectSubjectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectSubjectActivity target;

  private View nextBtnView;

  private View allChapterView;

  /**
   * The base binding runs first, then each required lookup throws if the layout lacks the id, and
   * the quoted text names the field in that message.
   */
  public SelectSubjectActivity_ViewBinding(final SelectSubjectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    // One lookup serves as both the button field and the click target, which is why the
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'next_btn'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", Button.class);
    nextBtnView = view;
    // The debouncing listener drops taps that arrive before its previous click has been reset, so
    // a quick double tap opens CostListActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next_btn();
      }
    });
    // The all-chapter button is wired the same way; its method sends every subject's id, not only
    // the ticked ones.
    view = Utils.findRequiredView(source, R.id.all_chapter, "field 'all_chapter' and method 'all_chapter'");
    target.all_chapter = Utils.castView(view, R.id.all_chapter, "field 'all_chapter'", Button.class);
    allChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.all_chapter();
      }
    });
  }
}
