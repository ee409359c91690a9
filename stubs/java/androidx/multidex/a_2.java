// Stands in for androidx.multidex.MultiDex under its scrambled name; hands on to the real install.
package androidx.multidex;

import android.content.Context;

public class a_2 {

    public static void a(Context context) {
        MultiDex.install(context);
    }
}
