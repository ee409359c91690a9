/*
 * Connects MessengerActivity's annotated fields to views found by id in the source view, after the
 * base binding has run, and routes add_chat clicks to selectUser. Each findRequired call throws if
 * its id is missing or has the wrong type, so the layout must contain all four views.
 */
package com.soldedor.messenger;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class MessengerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessengerActivity target;

  private View addChatView;

  public MessengerActivity_ViewBinding(MessengerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_chat, "field 'add_chat' and method 'selectUser'");
    target.add_chat = Utils.castView(view, R.id.add_chat, "field 'add_chat'", FloatingActionButton.class);
    addChatView = view;
    // The debouncing listener drops rapid repeat taps, so one press opens one SelectUserActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectUser();
      }
    });
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
  }
}
