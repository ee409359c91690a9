// Stands in for FitChart 1.0 (the library is not served): a ring, filled clockwise by each value
// in its colour, as a share of the range from min to max.
package com.txusballesteros.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FitChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<FitChartValue> values = new ArrayList<>();
    private float minValue = 0;
    private float maxValue = 100;

    public FitChart(Context context) {
        this(context, null);
    }

    public FitChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes are ignored here, so stroke size and colours are fixed; the library reads
        // them from strokeSize, valueStrokeColor and backStrokeColor.
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setMinValue(float value) {
        minValue = value;
        invalidate();
    }

    public void setMaxValue(float value) {
        maxValue = value;
        invalidate();
    }

    public void setValue(float value) {
        values.clear();
        values.add(new FitChartValue(value, 0xFF00BCD4));
        invalidate();
    }

    public void setValues(Collection<FitChartValue> values) {
        this.values.clear();
        this.values.addAll(values);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        RectF oval = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(0xFFE0E0E0);
        canvas.drawArc(oval, 0, 360, false, paint);
        float range = maxValue - minValue;
        float start = -90;
        for (FitChartValue value : values) {
            // Each arc is drawn at once here, while the library animates values in.
            float sweep = range <= 0 ? 0 : (value.value - minValue) / range * 360;
            paint.setColor(value.color);
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
