/*
 * Styles four media options from one Integer. setMediaType or setVariable stores the value and
 * marks the dirty word, and executeBindings turns that value into a highlighted or plain look for
 * each option. The selected option gets a colorPrimary background, a white icon and a white label.
 * The others get a transparent background, a black icon and a dark gray label. The dirty word is
 * read and written only inside synchronized blocks, so a setMediaType call and a running bind pass
 * do not lose each other's flags.
 */
package com.soldedor.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.soldedor.midasstudent.R;

public class MediaTypeBinding extends MediaTypeBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    // With both tables null, every view, including the root, is found by its binding tag rather
    // than by id.
    viewIdMap = null;
  }

  private final LinearLayout rootLayout;
  private final TextView imageLabel;
  private final TextView videoLabel;
  private final TextView presentationLabel;
  private final TextView youtubeLabel;
  private final ImageView imageIcon;
  private final ImageView videoIcon;
  private final ImageView presentationIcon;
  private final ImageView youtubeIcon;
  /**
   * Bit 0x1 marks a mediaType change and 0x2 a full invalidation; executeBindings reads both
   * through the 0x3 mask. The initial -1 sets every bit, so the binding starts out pending.
   */
  private long dirtyFlags = -1;

  public MediaTypeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Thirteen slots: the root plus a container, an icon and a label for each of the four options.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
  }

  private MediaTypeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots run YouTube 1 to 3, video 4 to 6, image 7 to 9 and presentation 10 to 12, each as
    // container, icon, label. The four containers go to the base constructor in its own order.
    super(bindingComponent, root, 0, (LinearLayout) bindings[4], (LinearLayout) bindings[10],
        (LinearLayout) bindings[7], (LinearLayout) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Each tag is cleared once mapBindings has used it to place the view in its slot.
    this.presentationIcon = (ImageView) bindings[11];
    this.presentationIcon.setTag(null);
    this.presentationLabel = (TextView) bindings[12];
    this.presentationLabel.setTag(null);
    this.youtubeIcon = (ImageView) bindings[2];
    this.youtubeIcon.setTag(null);
    this.youtubeLabel = (TextView) bindings[3];
    this.youtubeLabel.setTag(null);
    this.videoIcon = (ImageView) bindings[5];
    this.videoIcon.setTag(null);
    this.videoLabel = (TextView) bindings[6];
    this.videoLabel.setTag(null);
    this.imageIcon = (ImageView) bindings[8];
    this.imageIcon.setTag(null);
    this.imageLabel = (TextView) bindings[9];
    this.imageLabel.setTag(null);
    // The base-class containers were found by tag as well, so their tags are cleared here too.
    this.videoOption.setTag(null);
    this.presentationOption.setTag(null);
    this.imageOption.setTag(null);
    this.youtubeOption.setTag(null);
    setRootTag(root);
    // Schedules the first bind. With mediaType still null it unboxes to 0, so all four options
    // start in the plain look.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the word with 0x2 rather than OR-ing into it. 0x2 alone still passes the 0x3
      // mask, so every option is restyled.
      this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setMediaType(Integer mediaType) {
    // The field is written before the flag, so the next executeBindings reads the new value.
    // notifyPropertyChanged uses id 4, the same id that setVariable routes here, and requestRebind
    // schedules the pass.
    this.mediaType = mediaType;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Takes a copy and clears the word under the lock. A setMediaType that arrives during this
    // pass therefore sets a fresh bit and triggers another pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Read once into a local, so all four options are styled from the same value even if the field
    // changes mid-pass.
    Integer mediaType = this.mediaType;
    int imageLabelMediaTypeIsImageColorWhiteColorDarkGray = 0;
    boolean mediaTypeIsImage = false;
    int imageOptionAndroidDrawableTransparentAndroidColorColorPrimary = 0;
    Drawable imageIconAndroidDrawableIcImageWhiteAndroidDrawableIcImageBlack = null;
    int videoLabelMediaTypeIsVideoColorWhiteColorDarkGray = 0;
    int videoOptionAndroidColorColorPrimaryAndroidColorTransparent = 0;
    Drawable videoIconAndroidDrawableIcVideoWhiteAndroidDrawableIcVideoBlack = null;
    Drawable youtubeIconAndroidDrawableIcYoutubeWhiteAndroidDrawableIcYoutubeBlack = null;
    int presentationOptionAndroidDrawableTransparentAndroidColorColorPrimary = 0;
    int presentationLabelMediaTypeIsPresentationColorWhiteColorDarkGray = 0;
    int youtubeLabelMediaTypeIsYoutubeColorWhiteColorDarkGray = 0;
    Drawable presentationIconAndroidDrawableIcPresentationWhiteAndroidDrawableIcPresentationBlack = null;
    boolean mediaTypeIsVideo = false;
    boolean mediaTypeIsYoutube = false;
    int youtubeOptionAndroidColorColorPrimaryAndroidColorTransparent = 0;
    int mediaTypeInt = 0;
    boolean mediaTypeIsPresentation = false;

    // Zero when neither a mediaType change (0x1) nor a full invalidation (0x2) is pending; in that
    // case no view is touched.
    long dirtyFlagsAndl = dirtyFlags & 0x3L;
    if (dirtyFlagsAndl != 0) {
      // safeUnbox turns null into 0, which matches none of the four cases below, so every option
      // is shown plain.
      mediaTypeInt = ViewDataBinding.safeUnbox(mediaType);
      // mediaType == 3
      mediaTypeIsImage = (mediaTypeInt) == (3);
      // mediaType == 2
      mediaTypeIsVideo = (mediaTypeInt) == (2);
      // mediaType == 1
      mediaTypeIsYoutube = (mediaTypeInt) == (1);
      // mediaType == 4
      mediaTypeIsPresentation = (mediaTypeInt) == (4);
      if ((dirtyFlagsAndl) != 0) {
        // These branches only add bits above 0x3 to the local copy, to note which side each test
        // took; for example, image selected adds 0x8, 0x20 and 0x20000. Because only higher bits
        // are added, the later checks against 0x3 stay true.
        if (mediaTypeIsImage) {
          dirtyFlags |= 8L;
          dirtyFlags |= 0x20L;
          dirtyFlags |= 0x20000L;
        } else {
          dirtyFlags |= 4L;
          dirtyFlags |= 0x10L;
          dirtyFlags |= 0x10000L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (mediaTypeIsVideo) {
          dirtyFlags |= 0x80L;
          dirtyFlags |= 0x8000L;
          dirtyFlags |= 0x2000000L;
        } else {
          dirtyFlags |= 0x40L;
          dirtyFlags |= 0x4000L;
          dirtyFlags |= 0x1000000L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (mediaTypeIsYoutube) {
          dirtyFlags |= 0x80000L;
          dirtyFlags |= 0x200000L;
          dirtyFlags |= 0x800000L;
        } else {
          dirtyFlags |= 0x40000L;
          dirtyFlags |= 0x100000L;
          dirtyFlags |= 0x400000L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (mediaTypeIsPresentation) {
          dirtyFlags |= 0x200L;
          dirtyFlags |= 0x800L;
          dirtyFlags |= 0x2000L;
        } else {
          dirtyFlags |= 0x100L;
          dirtyFlags |= 0x400L;
          dirtyFlags |= 0x1000L;
        }
      }

      // Worked example: mediaType 3 makes mediaTypeIsImage true. The image label then resolves to
      // white, its container to colorPrimary and its icon to ic_image_white. Video, YouTube and
      // presentation resolve to dark gray labels, transparent containers and their black icons.
      if (mediaTypeIsImage) {
        imageLabelMediaTypeIsImageColorWhiteColorDarkGray = getColorFromResource(imageLabel, R.color.white);
      } else {
        imageLabelMediaTypeIsImageColorWhiteColorDarkGray = getColorFromResource(imageLabel, R.color.colorDarkGray);
      }
      if (mediaTypeIsImage) {
        imageOptionAndroidDrawableTransparentAndroidColorColorPrimary = getColorFromResource(imageOption,
            R.color.colorPrimary);
      } else {
        imageOptionAndroidDrawableTransparentAndroidColorColorPrimary = getColorFromResource(imageOption,
            R.color.colorTransparent);
      }
      imageIconAndroidDrawableIcImageWhiteAndroidDrawableIcImageBlack = getDrawableFromResource(imageIcon,
          ((mediaTypeIsImage) ? (R.drawable.ic_image_white) : (R.drawable.ic_image_black)));
      // Video is selected by mediaType 2, and the same choice repeats: colorPrimary, white icon
      // and white label when selected, otherwise transparent, black icon and dark gray.
      if (mediaTypeIsVideo) {
        videoOptionAndroidColorColorPrimaryAndroidColorTransparent = getColorFromResource(videoOption,
            R.color.colorPrimary);
      } else {
        videoOptionAndroidColorColorPrimaryAndroidColorTransparent = getColorFromResource(videoOption,
            R.color.colorTransparent);
      }
      videoIconAndroidDrawableIcVideoWhiteAndroidDrawableIcVideoBlack = getDrawableFromResource(videoIcon,
          (mediaTypeIsVideo) ? (R.drawable.ic_video_white) : (R.drawable.ic_video_black));
      if (mediaTypeIsVideo) {
        videoLabelMediaTypeIsVideoColorWhiteColorDarkGray = getColorFromResource(videoLabel, R.color.white);
      } else {
        videoLabelMediaTypeIsVideoColorWhiteColorDarkGray = getColorFromResource(videoLabel, R.color.colorDarkGray);
      }
      youtubeIconAndroidDrawableIcYoutubeWhiteAndroidDrawableIcYoutubeBlack = getDrawableFromResource(youtubeIcon,
          (mediaTypeIsYoutube) ? (R.drawable.ic_youtube_white) : (R.drawable.ic_youtube_black));
      if (mediaTypeIsYoutube) {
        youtubeLabelMediaTypeIsYoutubeColorWhiteColorDarkGray = getColorFromResource(youtubeLabel, R.color.white);
      } else {
        youtubeLabelMediaTypeIsYoutubeColorWhiteColorDarkGray = getColorFromResource(youtubeLabel, R.color.colorDarkGray);
      }
      if (mediaTypeIsYoutube) {
        youtubeOptionAndroidColorColorPrimaryAndroidColorTransparent = getColorFromResource(youtubeOption,
            R.color.colorPrimary);
      } else {
        youtubeOptionAndroidColorColorPrimaryAndroidColorTransparent = getColorFromResource(youtubeOption,
            R.color.colorTransparent);
      }
      if (mediaTypeIsPresentation) {
        presentationLabelMediaTypeIsPresentationColorWhiteColorDarkGray = getColorFromResource(presentationLabel, R.color.white);
      } else {
        presentationLabelMediaTypeIsPresentationColorWhiteColorDarkGray = getColorFromResource(presentationLabel, R.color.colorDarkGray);
      }
      if (mediaTypeIsPresentation) {
        presentationOptionAndroidDrawableTransparentAndroidColorColorPrimary = getColorFromResource(presentationOption,
            R.color.colorPrimary);
      } else {
        presentationOptionAndroidDrawableTransparentAndroidColorColorPrimary = getColorFromResource(presentationOption,
            R.color.colorTransparent);
      }
      if (mediaTypeIsPresentation) {
        presentationIconAndroidDrawableIcPresentationWhiteAndroidDrawableIcPresentationBlack = getDrawableFromResource(presentationIcon,
            R.drawable.ic_presentation_white);
      } else {
        presentationIconAndroidDrawableIcPresentationWhiteAndroidDrawableIcPresentationBlack = getDrawableFromResource(presentationIcon,
            R.drawable.ic_presentation_black);
      }
    }
    // This uses the same mask as the compute block, so views are written only after the values
    // above were computed. Without that guard, the zero and null defaults would be applied.
    if ((dirtyFlagsAndl) != 0) {
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.presentationIcon, presentationIconAndroidDrawableIcPresentationWhiteAndroidDrawableIcPresentationBlack);
      this.presentationLabel.setTextColor(presentationLabelMediaTypeIsPresentationColorWhiteColorDarkGray);
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.youtubeIcon, youtubeIconAndroidDrawableIcYoutubeWhiteAndroidDrawableIcYoutubeBlack);
      this.youtubeLabel.setTextColor(youtubeLabelMediaTypeIsYoutubeColorWhiteColorDarkGray);
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.videoIcon, videoIconAndroidDrawableIcVideoWhiteAndroidDrawableIcVideoBlack);
      this.videoLabel.setTextColor(videoLabelMediaTypeIsVideoColorWhiteColorDarkGray);
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageIcon, imageIconAndroidDrawableIcImageWhiteAndroidDrawableIcImageBlack);
      this.imageLabel.setTextColor(imageLabelMediaTypeIsImageColorWhiteColorDarkGray);
      // convertColorToDrawable wraps each resolved colour in a ColorDrawable, because
      // setBackground takes a Drawable.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.videoOption,
          androidx.databinding.adapters.Converters.convertColorToDrawable(videoOptionAndroidColorColorPrimaryAndroidColorTransparent));
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.presentationOption,
          androidx.databinding.adapters.Converters.convertColorToDrawable(presentationOptionAndroidDrawableTransparentAndroidColorColorPrimary));
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imageOption,
          androidx.databinding.adapters.Converters.convertColorToDrawable(imageOptionAndroidDrawableTransparentAndroidColorColorPrimary));
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.youtubeOption,
          androidx.databinding.adapters.Converters.convertColorToDrawable(youtubeOptionAndroidColorColorPrimaryAndroidColorTransparent));
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 4 is accepted, and the cast requires an Integer or null. Any other id
    // returns false so the caller knows it was not handled.
    if (variableId == 4) {
      setMediaType((Integer) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // mediaType is a plain Integer, not an observable, so there are no field changes to report.
    return false;
  }
}
