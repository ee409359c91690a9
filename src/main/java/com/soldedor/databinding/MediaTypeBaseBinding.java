/*
 * Defines a selector with four option containers, for video, presentation, image and YouTube, plus
 * the current mediaType value. Subclasses store the value through setMediaType and restyle the
 * options from it. The containers are final fields set once by the constructor.
 */
package com.soldedor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class MediaTypeBaseBinding extends ViewDataBinding {

  protected Integer mediaType;
  public final LinearLayout videoOption;
  public final LinearLayout presentationOption;
  public final LinearLayout imageOption;
  public final LinearLayout youtubeOption;

  protected MediaTypeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout videoOption, LinearLayout presentationOption, LinearLayout imageOption,
      LinearLayout youtubeOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoOption = videoOption;
    this.presentationOption = presentationOption;
    this.imageOption = imageOption;
    this.youtubeOption = youtubeOption;
  }

  public abstract void setMediaType(Integer mediaType);

}
