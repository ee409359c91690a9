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

    /** setDrawHighlightIndicators */
    public void c(boolean enabled) {
        drawHighlightIndicators = enabled;
    }

    /** setDrawCircles */
    public void d(boolean enabled) {
        drawCircles = enabled;
    }

    /** setCircleColor */
    public void g(int color) {
        circleColor = color;
    }

    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }
}
