/*
 * Holds typed references to a two-player versus screen: an image, name and level text for each
 * player, a winning-points text, a start button, a guideline, a content layout and an included
 * toolbar binding. It declares no layout variables. The constructor stores the views and registers
 * the toolbar binding as contained in this one.
 */
package com.soldedor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class VersusBinding extends ViewDataBinding {

  public final Button startButton;

  public final Guideline guideline;

  public final SimpleDraweeView playerOneImage;

  public final SimpleDraweeView playerTwoImage;

  public final LinearLayout contentLayout;

  /**
   * Binding of the included toolbar layout rather than a view.
   */
  public final ToolbarBaseBinding toolbar;

  public final TextView playerOneLevel;

  public final TextView playerTwoLevel;

  public final TextView playerOneName;

  public final TextView playerTwoName;

  public final TextView winningPoints;

  protected VersusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button startButton, Guideline guideline, SimpleDraweeView playerOneImage,
      SimpleDraweeView playerTwoImage, LinearLayout contentLayout, ToolbarBaseBinding toolbar,
      TextView playerOneLevel, TextView playerTwoLevel, TextView playerOneName,
      TextView playerTwoName, TextView winningPoints) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startButton = startButton;
    this.guideline = guideline;
    this.playerOneImage = playerOneImage;
    this.playerTwoImage = playerTwoImage;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    // Links the toolbar binding to this one so its rebinds are driven from this binding's passes.
    setContainedBinding(this.toolbar);
    this.playerOneLevel = playerOneLevel;
    this.playerTwoLevel = playerTwoLevel;
    this.playerOneName = playerOneName;
    this.playerTwoName = playerTwoName;
    this.winningPoints = winningPoints;
  }
}
