// Stands in for MPAndroidChart 3.x's charts.PieChart (the library is not served): one slice per entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {

    private boolean rotationEnabled = true;
    private boolean drawSliceText = true;
    private boolean drawHole = true;
    private int entryLabelColor = 0xFFFFFFFF;
    private float transparentCircleRadius = 55f;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored; no touch turns this stub, while MPAndroidChart rotates the pie on a drag.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /** nothing is highlighted here */
    public void highlightValues(Object[] highlights) {
        invalidate();
    }

    /** drawn at once */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = data.getDataSetByIndex(0);
        float total = 0;
        for (PieEntry entry : set.entries) {
            total += entry.y;
        }
        float size = Math.min(getWidth(), getHeight());
        RectF oval = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2,
                (getWidth() + size) / 2, (getHeight() + size) / 2);
        float angle = 270;
        for (int n = 0; n < set.entries.size(); n++) {
            float sweep = total == 0 ? 0 : set.entries.get(n).y / total * 360;
            paint.setColor(set.color(n));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        // One opaque disc at transparentCircleRadius stands for both hole and transparent ring,
        // where MPAndroidChart draws them separately.
        if (drawHole) {
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(oval.centerX(), oval.centerY(), size / 2 * transparentCircleRadius / 100, paint);
        }
    }
}
