/*
 * Float variant of AppUtils.dpToPx that accepts any Context. The pixel count is truncated, so 0.5
 * dp at density 1 gives 0.
 */
package com.soldedor.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts density-independent lengths to pixels on the device's screen.
 */
public class DimensionUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
