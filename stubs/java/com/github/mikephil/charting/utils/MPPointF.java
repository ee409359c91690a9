// Stands in for MPAndroidChart 3.x's utils.MPPointF (the library is not served).
package com.github.mikephil.charting.utils;

public class MPPointF {

    public final float x;
    public final float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
