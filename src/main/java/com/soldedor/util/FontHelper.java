/*
 * Loads Open Sans faces from the app's assets in light, regular and bold, with body, heading and
 * default aliases, and builds text that mixes two faces. The class keeps no state; every call goes
 * to Typeface.createFromAsset with a fixed path under fonts/.
 */
package com.soldedor.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;

public class FontHelper {

    public static Typeface getLightTypeface(Activity activity) {
        AssetManager am = activity.getAssets();
        return Typeface.createFromAsset(am, "fonts/OpenSans-Light.ttf");
    }

    /**
     * Java picks the Activity overload whenever the argument's static type is Activity; both
     * overloads read the same file.
     */
    public static Typeface getLightTypeface(Context context) {
        AssetManager am = context.getAssets();
        return Typeface.createFromAsset(am, "fonts/OpenSans-Light.ttf");
    }

    public static Typeface getRegularTypeface(Activity activity) {
        AssetManager am = activity.getAssets();
        return Typeface.createFromAsset(am, "fonts/OpenSans-Regular.ttf");
    }

    public static Typeface getRegularTypeface(Context context) {
        AssetManager am = context.getAssets();
        return Typeface.createFromAsset(am, "fonts/OpenSans-Regular.ttf");
    }

    public static Typeface getBoldTypeface(Activity activity) {
        AssetManager am = activity.getAssets();
        return Typeface.createFromAsset(am, "fonts/OpenSans-Bold.ttf");
    }

    /** Body text: the regular face. */
    public static Typeface getBodyTypeface(Activity activity) {
        return getRegularTypeface(activity);
    }

    /** Headings: the bold face. */
    public static Typeface getHeadingTypeface(Activity activity) {
        return getBoldTypeface(activity);
    }

    /** The default text face: the regular one. */
    public static Typeface getTypeface(Activity activity) {
        return getRegularTypeface(activity);
    }

    /**
     * Joins the two strings and gives the first part the regular face, not bold, and the rest the
     * light face; for example, "Hi" and "there" give the ranges 0–2 and 2–7. Because both span
     * ends are exclusive, text inserted at either edge takes neither face.
     */
    public static Spannable buildTwoFontText(Activity act, String boldValue, String lightValue) {
        String flatString = boldValue + lightValue;
        Spannable sb = new SpannableString(flatString);
        sb.setSpan(new CustomTypefaceSpan("sans-serif", getRegularTypeface(act)), 0, boldValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new CustomTypefaceSpan("sans-serif", getLightTypeface(act)), boldValue.length(), boldValue.length() + lightValue.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sb;
    }
}
