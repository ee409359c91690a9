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

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setLabelCount(int count) {
        // This stub stores the count as given, while MPAndroidChart clamps it to between 2 and 25.
        labelCount = count;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
