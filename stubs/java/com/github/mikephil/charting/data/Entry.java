// Stands in for MPAndroidChart 3.x's data.Entry (the library is not served).
package com.github.mikephil.charting.data;

public class Entry {

    public final float x;
    public final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
