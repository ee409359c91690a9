/*
 * Maps animation progress through (input − 1)^5 + 1, so 0 gives 0, 0.5 gives 0.96875 and 1 gives
 * 1.
 */
package brivevia.net.sctlib;

import android.view.animation.Interpolator;

class EaseOutQuintInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float input) {
		return (input - 1) * (input - 1) * (input - 1) * (input - 1) * (input - 1) + 1;
	}

}
