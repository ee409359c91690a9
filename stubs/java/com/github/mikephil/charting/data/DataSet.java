// Stands in for MPAndroidChart 3.x's data.DataSet (the library is not served): entries with a label and colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class DataSet<T extends Entry> {

    public List<T> entries;
    public final String label;
    public List<Integer> colors = new ArrayList<>();
    public boolean drawValues = true;
    public boolean drawIcons = true;
    public int valueTextColor = 0xFF000000;

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    public void setColors(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    /**
     * The library's setValues also recalculates the set's minimum and maximum values; this stub
     * keeps no bounds and only stores the list.
     */
    public void setValues(List<T> entries) {
        this.entries = entries;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int color(int index) {
        return colors.get(index % colors.size());
    }
}
