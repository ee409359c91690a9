// Stands in for androidx.core.app.TaskStackBuilder under its scrambled name; the real class is
// final, so this one wraps it.
package androidx.core.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class m {

    private final TaskStackBuilder builder;

    private m(TaskStackBuilder builder) {
        this.builder = builder;
    }

    public static m a(Context context) {
        return new m(TaskStackBuilder.create(context));
    }

    public m a(Intent intent) {
        builder.addNextIntent(intent);
        return this;
    }

    public PendingIntent a(int requestCode, int flags) {
        return builder.getPendingIntent(requestCode, flags);
    }
}
