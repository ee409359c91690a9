// Stands in for androidx.interpolator.view.animation.FastOutSlowInInterpolator under its scrambled
// name: the real interpolator.
package androidx.f.a.a;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class a_2 extends FastOutSlowInInterpolator {
}
