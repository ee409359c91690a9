// Stands in for FitChart 1.0's FitChartValue (the library is not served).
package com.txusballesteros.widgets;

public class FitChartValue {

    public final float value;
    public final int color;

    public FitChartValue(float value, int color) {
        this.value = value;
        this.color = color;
    }
}
