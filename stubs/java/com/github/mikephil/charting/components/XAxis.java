// Stands in for MPAndroidChart 3.x's components.XAxis (the library is not served).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public enum XAxisPosition {
        TOP, BOTTOM
    }
}
