/*
 * String slicing by marker text, plus display-rotation and random-number helpers.
 */
package com.soldedor.util;

import android.app.Activity;
import android.view.Surface;
import android.view.WindowManager;

import com.soldedor.midasstudent.R;

import java.util.Random;
import java.util.regex.Pattern;

public class UiUtils {

    /**
     * Returns the text after the first startText and before the first endText, e.g.
     * ("x<b>hi</b>y", "<b>", "</b>") gives "hi", and returns "" when startText is absent.
     * startText is matched literally, but endText is treated as a regular expression.
     */
    public static String extractBetween(String originalText, String startText, String endText) {
        String[] parts = originalText.split(Pattern.quote(startText));
        if (parts.length < 2) {
            return "";
        }
        return parts[1].split(endText)[0];
    }

    /** Same as extractBetween. */
    public static String substringBetween(String originalText, String startText, String endText) {
        return extractBetween(originalText, startText, endText);
    }

    /**
     * beforeText is a regular expression, and the whole text comes back when it does not occur.
     */
    public static String substringBefore(String originalText, String beforeText) {
        String[] parts = originalText.split(beforeText);
        return parts[0];
    }

    /**
     * Decides by display rotation alone: true only at 90 or 270 degrees.
     */
    public static boolean isLandscape(Activity activity) {
        int displayRotation = ((WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        return displayRotation == Surface.ROTATION_90 || displayRotation == Surface.ROTATION_270;
    }

    private static final int[] BACKGROUND_IMAGES = {
            R.drawable.bg_y_1,
            R.drawable.bg_y_2,
            R.drawable.bg_y_3,
            R.drawable.bg_y_4,
            R.drawable.bg_y_5,
            R.drawable.bg_y_6
    };

    /**
     * nextInt(6) yields 0 to 5, one index per entry, so max must change whenever the array does.
     */
    public static int randomBackgroundImage() {
        int resId;
        int min = 0;
        int max = 6;
        Random random = new Random();
        int i = random.nextInt(max - min) + min;
        resId = BACKGROUND_IMAGES[i];
        return resId;
    }

    /**
     * Both bounds are inclusive: (3, 5) yields 3, 4 or 5. If lowerBound is greater than
     * upperBound, nextInt throws IllegalArgumentException.
     */
    public static int randomInRange(int lowerBound, int upperBound) {
        Random r = new Random();
        return r.nextInt((upperBound - lowerBound) + 1) + lowerBound;
    }
}
