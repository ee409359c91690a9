// Stands in for MPAndroidChart 3.x's components.YAxis (the library is not served).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
