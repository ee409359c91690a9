/*
 * Gives callers final fields for the error view, floating action button, RecyclerView and
 * SwipeRefreshLayout of a list screen, so they need no view lookups. A concrete subclass finds the
 * views and hands them to the constructor. The constructor passes the binding component, root and
 * local field count on to ViewDataBinding before storing the views.
 */
package com.soldedor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldedor.util.customView.ErrorView;

public abstract class ChallengeListBaseBinding extends ViewDataBinding {

  public final ErrorView errorView;
  public final FloatingActionButton fabChallenge;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout swipeRefresh;

  protected ChallengeListBaseBinding(Object _bindingComponent, View _root, int
      _localFieldCount, ErrorView errorView, FloatingActionButton fabChallenge, RecyclerView
      recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorView = errorView;
    this.fabChallenge = fabChallenge;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

}
