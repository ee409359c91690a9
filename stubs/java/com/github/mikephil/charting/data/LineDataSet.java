// Stands in for MPAndroidChart 3.x's data.LineDataSet (the library is not served).
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    public Mode mode = Mode.LINEAR;
    public boolean drawCircles = true;
    public boolean drawHighlightIndicators = true;
    public int circleColor = 0xFF8CEAFF;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        drawHighlightIndicators = enabled;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    /**
     * The library's Mode also has STEPPED and HORIZONTAL_BEZIER, which this stub lacks.
     */
    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }
}
