// Stands in for the support library's android.support.v7.app.NotificationCompat (gone from
// androidx): androidx.core.app.NotificationCompat, its Builder's scrambled setters handing on.
package androidx.appcompat.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationCompat extends androidx.core.app.NotificationCompat {

    public static class Builder extends androidx.core.app.NotificationCompat.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder setContentTitle(CharSequence title) {
            super.setContentTitle(title);
            return this;
        }

        @Override
        public Builder setLargeIcon(Bitmap icon) {
            super.setLargeIcon(icon);
            return this;
        }

        public Builder a(int icon) {
            setSmallIcon(icon);
            return this;
        }

        public Builder b(String text) {
            setContentText(text);
            return this;
        }

        public Builder a(PendingIntent intent) {
            setContentIntent(intent);
            return this;
        }

        public Notification b() {
            return build();
        }
    }
}
