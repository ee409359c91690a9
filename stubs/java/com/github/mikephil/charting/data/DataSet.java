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

    /** setColors */
    public void a(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    /** setColor */
    public void b(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    /** setValues */
    public void b(List<T> entries) {
        this.entries = entries;
    }

    /** setDrawValues */
    public void a(boolean enabled) {
        drawValues = enabled;
    }

    /** setDrawIcons */
    public void b(boolean enabled) {
        drawIcons = enabled;
    }

    /** setValueTextColor */
    public void c(int color) {
        valueTextColor = color;
    }

    public int color(int index) {
        return colors.get(index % colors.size());
    }
}
