// Stands in for MPAndroidChart 3.x's components.AxisBase (the library is not served): the settings an axis is drawn with.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase {

    public boolean enabled = true;
    public boolean drawGridLines = true;
    public int gridColor = 0xFFCCCCCC;
    public int axisLineColor = 0xFF888888;
    public float axisMaximum = Float.NaN;
    public int labelCount = 6;
    public IAxisValueFormatter valueFormatter;

    /** setEnabled */
    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    /** setDrawGridLines */
    public void b(boolean enabled) {
        drawGridLines = enabled;
    }

    /** setGridColor */
    public void a(int color) {
        gridColor = color;
    }

    /** setAxisLineColor */
    public void b(int color) {
        axisLineColor = color;
    }

    /** setAxisMaximum */
    public void a(float max) {
        axisMaximum = max;
    }

    /** setLabelCount */
    public void c(int count) {
        labelCount = count;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
