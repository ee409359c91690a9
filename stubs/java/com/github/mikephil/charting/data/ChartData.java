// Stands in for MPAndroidChart 3.x's data.ChartData (the library is not served): the data sets of a chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class ChartData<T> {

    public final List<T> dataSets;
    public float valueTextSize = 13f;
    public int valueTextColor = 0xFF000000;
    public boolean drawValues = true;

    public ChartData(List<T> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    /** getDataSetByIndex */
    public T a(int index) {
        return dataSets.get(index);
    }

    /** getDataSetCount */
    public int d() {
        return dataSets.size();
    }

    /** notifyDataChanged: nothing is cached here */
    public void b() {
    }

    /** setValueTextSize */
    public void b(float size) {
        valueTextSize = size;
    }

    /** setValueTextColor */
    public void b(int color) {
        valueTextColor = color;
    }

    /** setDrawValues */
    public void a(boolean enabled) {
        drawValues = enabled;
    }
}
