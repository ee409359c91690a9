// Stands in for MPAndroidChart 3.x's charts.BarChart (the library is not served): one bar per entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean fitBars;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return data;
    }

    /**
     * Only stored here; drawData never reads it, whereas MPAndroidChart widens the x range by half
     * a bar at each end.
     */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    /** the sets are drawn side by side anyway */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        invalidate();
    }

    protected boolean horizontal() {
        return false;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float[] max = maxima();
        int sets = data.getDataSetCount();
        float slot = (horizontal() ? getHeight() : getWidth()) / (max[0] + 1);
        float barSize = slot * data.barWidth / Math.max(sets, 1);
        for (int s = 0; s < sets; s++) {
            @SuppressWarnings("unchecked")
            DataSet<BarEntry> set = (DataSet<BarEntry>) data.getDataSetByIndex(s);
            for (int n = 0; n < set.entries.size(); n++) {
                BarEntry entry = set.entries.get(n);
                paint.setColor(set.color(n));
                float start = entry.x * slot + s * barSize;
                float length = entry.y / max[1] * (horizontal() ? getWidth() : getHeight());
                if (horizontal()) {
                    canvas.drawRect(0, start, length, start + barSize, paint);
                } else {
                    canvas.drawRect(start, getHeight() - length, start + barSize, getHeight(), paint);
                }
            }
        }
    }
}
