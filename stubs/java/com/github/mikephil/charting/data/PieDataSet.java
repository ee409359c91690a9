// Stands in for MPAndroidChart 3.x's data.PieDataSet (the library is not served).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public float valueTextSize = 13f;
    public float sliceSpace;
    public float selectionShift = 18f;
    public MPPointF iconsOffset = new MPPointF(0, 0);
    public ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    /**
     * The library clamps the space to 0..20 dp and converts it to pixels; this stub stores it
     * unchanged.
     */
    public void setSliceSpace(float space) {
        sliceSpace = space;
    }

    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    public void setIconsOffset(MPPointF offset) {
        iconsOffset = offset;
    }

    public void setYValuePosition(ValuePosition position) {
        yValuePosition = position;
    }

    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }
}
