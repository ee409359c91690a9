// Stands in for androidx.core.content.ContextCompat under its scrambled name; its scrambled
// helpers hand on to the real ones.
package androidx.core.content;

import android.content.Context;
import android.content.Intent;

public class b_2 extends ContextCompat {

    public static void a(Context context, Intent intent) {
        startForegroundService(context, intent);
    }

    public static int b(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static int c(Context context, int id) {
        return getColor(context, id);
    }
}
