// Stands in for MPAndroidChart 3.x's data.BarEntry (the library is not served); a stacked entry stands as the sum of its values.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }

    /**
     * The icon is dropped here, unlike MPAndroidChart, which keeps it.
     */
    public BarEntry(float x, float y, Drawable icon) {
        super(x, y);
    }

    public BarEntry(float x, float[] values) {
        super(x, sum(values));
    }

    private static float sum(float[] values) {
        float sum = 0;
        for (float value : values) {
            sum += value;
        }
        return sum;
    }
}
