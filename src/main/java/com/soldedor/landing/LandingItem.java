/*
 * Adds no state or behaviour; the constructor hands all four values straight to VideoItem.
 */
package com.soldedor.landing;

import android.graphics.drawable.Drawable;

/**
 * A landing tile: the same id, title, icon and label as a VideoItem.
 */
public class LandingItem extends VideoItem {

    public LandingItem(String card_id, String title, Drawable icon, String label) {
        super(card_id, title, icon, label);
    }
}
