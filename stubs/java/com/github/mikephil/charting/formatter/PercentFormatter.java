// Stands in for MPAndroidChart 3.x's formatter.PercentFormatter (the library is not served).
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public String format(float value) {
        return format.format(value) + " %";
    }
}
