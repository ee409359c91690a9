// Stands in for MPAndroidChart 3.x's components.Legend (the library is not served).
package com.github.mikephil.charting.components;

public class Legend {

    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
