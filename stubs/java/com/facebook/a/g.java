// Stands in for the scrambled name of the Facebook SDK's AppEventsLogger (facebook-core is
// pre-AndroidX and can't run here): app events are taken and recorded nowhere outside the app.
package com.facebook.a;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class g {

    /** newLogger */
    public static g a(Context context) {
        return new g();
    }

    /** activateApp */
    public static void a(Application application) {
    }

    /** setPushNotificationsRegistrationId */
    public static void b(String registrationId) {
    }

    /** logEvent */
    public void a(String eventName, Bundle parameters) {
    }
}
