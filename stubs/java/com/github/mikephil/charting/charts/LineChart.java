// Stands in for MPAndroidChart 3.x's charts.LineChart (the library is not served): a line through each set's entries.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3f);
    }

    /** drawn at once */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    /** drawn at once */
    public void animateX(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    /**
     * Lines are always straight whatever the set's mode, and circles take the line colour, not
     * circleColor.
     */
    @Override
    protected void drawData(Canvas canvas) {
        float[] max = maxima();
        for (LineDataSet set : data.dataSets) {
            paint.setColor(set.color(0));
            Entry previous = null;
            for (Entry entry : set.entries) {
                float x = entry.x / max[0] * getWidth();
                float y = getHeight() - entry.y / max[1] * getHeight();
                if (previous != null) {
                    canvas.drawLine(previous.x / max[0] * getWidth(),
                            getHeight() - previous.y / max[1] * getHeight(), x, y, paint);
                }
                if (set.drawCircles) {
                    canvas.drawCircle(x, y, 5f, paint);
                }
                previous = entry;
            }
        }
    }
}
