// Stands in for Glide 4's Glide (scrambled name): with(...) on the served Glide.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public class c_2 {

    /** with(Context) */
    public static j a(Context context) {
        return new j(Glide.with(context));
    }

    /** with(Activity) */
    public static j a(Activity activity) {
        return new j(Glide.with(activity));
    }

    /** with(FragmentActivity) */
    public static j a(FragmentActivity activity) {
        return new j(Glide.with(activity));
    }

    /** with(Context) */
    public static j b(Context context) {
        return new j(Glide.with(context));
    }
}
