// Stands in for MPAndroidChart 3.x's data.PieEntry (the library is not served).
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class PieEntry extends Entry {

    public final String label;

    public PieEntry(float value, String label) {
        super(0, value);
        this.label = label;
    }

    /**
     * The icon is dropped here, unlike MPAndroidChart.
     */
    public PieEntry(float value, String label, Drawable icon) {
        this(value, label);
    }
}
