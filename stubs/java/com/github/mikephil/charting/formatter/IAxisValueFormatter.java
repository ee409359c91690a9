// Stands in for MPAndroidChart 3.x's formatter.IAxisValueFormatter (the library is not served).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
