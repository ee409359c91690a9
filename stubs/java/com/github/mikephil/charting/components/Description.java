// Stands in for MPAndroidChart 3.x's components.Description (the library is not served).
package com.github.mikephil.charting.components;

public class Description {

    public String text = "Description Label";
    public boolean enabled = true;

    public void setText(String text) {
        this.text = text;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
