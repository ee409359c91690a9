/*
 * Exposes typed references to an image slider screen: a SliderView, close, next and previous
 * images, and left and right arrows. It also holds the showNavigation variable, which
 * ImageSliderBindingImpl uses to show one arrow and hide the other.
 */
package com.soldedor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.smarteist.autoimageslider.SliderView;

public abstract class ImageSliderBinding extends ViewDataBinding {

  public final SliderView imageSlider;

  public final ImageView imgClose;

  public final ImageView imgNext;

  public final ImageView leftArrow;

  public final ImageView rightArrow;

  public final ImageView imgPre;

  /**
   * Last value given to setShowNavigation; it may be null.
   */
  protected Boolean showNavigation;

  protected ImageSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SliderView imageSlider, ImageView imgClose, ImageView imgNext, ImageView leftArrow,
      ImageView rightArrow, ImageView imgPre) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageSlider = imageSlider;
    this.imgClose = imgClose;
    this.imgNext = imgNext;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    this.imgPre = imgPre;
  }

  public abstract void setShowNavigation(Boolean showNavigation);
}
