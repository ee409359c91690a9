// Stands in for MPAndroidChart 3.x's animation.Easing (the library is not served).
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInBack, EaseInOutSine
    }
}
