// Stands in for MPAndroidChart 3.x's data.PieData (the library is not served).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.d.g;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {

    public g valueFormatter;

    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    /** setValueFormatter */
    public void a(g formatter) {
        valueFormatter = formatter;
    }
}
