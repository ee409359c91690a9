// Stands in for MPAndroidChart 3.x's charts.Chart (the library is not served): a View that draws its data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected T data;
    private Description description = new Description();
    private final Legend legend = new Legend();

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(24f);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * Only the data and the description are drawn here; axes, grid lines, legend and value labels
     * never are, unlike MPAndroidChart.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            paint.setColor(0xFFF7BD33);
            canvas.drawText("No chart data available.", 0, getHeight() / 2f, paint);
            return;
        }
        drawData(canvas);
        // Drawn at the bottom left, where MPAndroidChart puts the description at the bottom right.
        if (description != null && description.enabled && description.text != null) {
            paint.setColor(0xFF000000);
            canvas.drawText(description.text, 0, getHeight() - 4, paint);
        }
    }

    protected abstract void drawData(Canvas canvas);
}
