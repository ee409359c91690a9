/*
 * Empty generic base binding a loader to an ImageView target type and an option type.
 */
package com.soldedor.util.image;

import android.widget.ImageView;

public abstract class BaseImageLoader<TARGET extends ImageView, OPTION extends Object> {
}
