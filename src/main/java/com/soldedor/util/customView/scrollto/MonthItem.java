/*
 * Holds a month number and its display label; ScrollAdapter shows the label and reports the
 * number.
 */
package com.soldedor.util.customView.scrollto;

public class MonthItem {
    public MonthItem(int month, String label) {
        this.month = month;
        this.label = label;
    }

    int month;
    String label;

    public int getMonth() {
        return month;
    }

    public String getLabel() {
        return label;
    }
}
