// Stands in for the Facebook SDK's FacebookSdk (facebook-core is pre-AndroidX and can't run here):
// nothing is set up and nothing leaves the app.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }

    public static void setIsDebugEnabled(boolean enabled) {
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
    }
}
