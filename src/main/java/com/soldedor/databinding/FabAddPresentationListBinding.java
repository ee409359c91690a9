/*
 * An abstract holder for the six views of the presentation list screen. The impl class finds them
 * by id and passes them in, and the constructor stores them in public final fields. No variables
 * are declared, so there is no data to bind.
 */
package com.soldedor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldedor.util.customView.ErrorView;

/**
 * Presentation list with an add button, a closable hint card and an error view. Views only.
 */
public abstract class FabAddPresentationListBinding extends ViewDataBinding {

  public final ImageView closeCard;

  public final ErrorView errorView;

  public final FloatingActionButton fabAddPresentation;

  public final LinearLayout noteLayout;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  protected FabAddPresentationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeCard, ErrorView errorView, FloatingActionButton fabAddPresentation,
      LinearLayout noteLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    // _localFieldCount counts the observed fields; the impl passes 0 because it observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeCard = closeCard;
    this.errorView = errorView;
    this.fabAddPresentation = fabAddPresentation;
    this.noteLayout = noteLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
