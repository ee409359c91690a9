/*
 * Offers typed fields for the five views of the chapter exam list layout. The generated subclass
 * fills them once, finding them in the inflated tree and handing them to the protected
 * constructor. The layout declares no variable, so these final view references are the class's
 * whole state.
 */
package com.soldedor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldedor.util.customView.ErrorView;

/**
 * Chapter exam list with a title, an add button and an error view. Views only.
 */
public abstract class FragmentPracticeExamBinding extends ViewDataBinding {

  public final Button addNewButton;

  public final ErrorView errorView;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final TextView titleView;

  /**
   * The views come in already cast; _localFieldCount is handed unchanged to ViewDataBinding.
   */
  protected FragmentPracticeExamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addNewButton, ErrorView errorView, RecyclerView recyclerView, SwipeRefreshLayout
      swipeRefreshLayout, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewButton = addNewButton;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleView = titleView;
  }
}
