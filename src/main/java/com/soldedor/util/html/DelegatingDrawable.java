package com.soldedor.util.html;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Placeholder drawable that draws the delegate once it has been set.
 */
public class DelegatingDrawable extends BitmapDrawable {
    protected Drawable delegate;

    /**
     * Draws nothing until a delegate is set; this drawable's own bitmap is never drawn.
     */
    @Override
    public void draw(Canvas canvas) {
        if(delegate != null) {
            delegate.draw(canvas);
        }
    }
}
