/*
 * An abstract holder for the six views of the image list screen. The layout's impl class looks
 * them up and passes them to the constructor, which stores them in public final fields. It
 * declares no variables, so it carries no data to bind.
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
 * Slide image list with an add button, a closable hint card and an error view. Views only.
 */
public abstract class FabAddImageListBinding extends ViewDataBinding {

  public final ImageView closeCard;

  public final ErrorView errorView;

  public final FloatingActionButton fabAddImage;

  public final LinearLayout noteLayout;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  protected FabAddImageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeCard, ErrorView errorView, FloatingActionButton fabAddImage, LinearLayout
      noteLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    // _localFieldCount is the number of observed fields; the impl passes 0 because it observes
    // none.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeCard = closeCard;
    this.errorView = errorView;
    this.fabAddImage = fabAddImage;
    this.noteLayout = noteLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
