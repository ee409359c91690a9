// Stands in for MPAndroidChart 3.x's components.Legend (the library is not served).
package com.github.mikephil.charting.components;

public class Legend {

    public boolean enabled = true;

    /** setEnabled */
    public void b(boolean enabled) {
        this.enabled = enabled;
    }
}
