// Stands in for androidx.core.app.NotificationCompat under its scrambled name; d_2 is its Builder,
// whose scrambled setters hand on to the real ones.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class h extends NotificationCompat {

    public static class d_2 extends NotificationCompat.Builder {

        public d_2(Context context) {
            super(context);
        }

        public d_2(Context context, String channelId) {
            super(context, channelId);
        }

        public d_2 a(int icon) {
            setSmallIcon(icon);
            return this;
        }

        public d_2 a(CharSequence title) {
            setContentTitle(title);
            return this;
        }

        public d_2 b(CharSequence text) {
            setContentText(text);
            return this;
        }

        public d_2 a(PendingIntent intent) {
            setContentIntent(intent);
            return this;
        }

        public d_2 b(boolean ongoing) {
            setOngoing(ongoing);
            return this;
        }

        public d_2 c(boolean onlyAlertOnce) {
            setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        public d_2 d(boolean autoCancel) {
            setAutoCancel(autoCancel);
            return this;
        }

        public d_2 d(int priority) {
            setPriority(priority);
            return this;
        }

        public d_2 a(String category) {
            setCategory(category);
            return this;
        }

        public d_2 b(String channelId) {
            setChannelId(channelId);
            return this;
        }

        public d_2 c(String shortcutId) {
            setShortcutId(shortcutId);
            return this;
        }

        public d_2 a(int icon, CharSequence title, PendingIntent intent) {
            addAction(icon, title, intent);
            return this;
        }

        public Notification b() {
            return build();
        }
    }
}
