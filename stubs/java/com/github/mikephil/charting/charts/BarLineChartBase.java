// Stands in for MPAndroidChart 3.x's charts.BarLineChartBase (the library is not served): a chart with x and y axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean pinchZoom;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Only stored here; this stub handles no touch, so nothing zooms.
     */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** the largest x and y of the data, at least 1, or the left axis maximum where set */
    protected float[] maxima() {
        float maxX = 1;
        float maxY = 1;
        for (Object set : data.dataSets) {
            for (Entry entry : ((DataSet<?>) set).entries) {
                maxX = Math.max(maxX, entry.x);
                maxY = Math.max(maxY, entry.y);
            }
        }
        return new float[] {maxX, Float.isNaN(axisLeft.axisMaximum) ? maxY : axisLeft.axisMaximum};
    }
}
