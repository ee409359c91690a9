// Stands in for the Facebook SDK's AppEventsLogger (facebook-core is pre-AndroidX and can't run
// here): app events are taken and recorded nowhere outside the app.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class AppEventsLogger {

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Application application) {
    }

    public static void setPushNotificationsRegistrationId(String registrationId) {
    }

    public void logEvent(String eventName, Bundle parameters) {
    }
}
