// Stands in for the scrambled name of the Facebook SDK's FacebookSdk (facebook-core is pre-AndroidX
// and can't run here): nothing is set up and nothing leaves the app.
package com.facebook;

import android.content.Context;

public final class k {

    /** sdkInitialize */
    public static void a(Context context) {
    }

    /** setIsDebugEnabled */
    public static void a(boolean enabled) {
    }

    /** addLoggingBehavior */
    public static void a(t behavior) {
    }
}
