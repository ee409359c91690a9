/*
 * Handles "my.action" broadcasts that carry a Location under "LOCATION_DATA" and stores its
 * latitude and longitude as strings in shared preferences under "clat" and "clong".
 */
package com.soldedor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.soldedor.util.Logger;
import com.soldedor.util.SharedPrefs;

public class LocationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction().equals("my.action")) {
            Location locationData = intent.getParcelableExtra("LOCATION_DATA");
            Logger.log("Latitude: "+locationData.getLatitude()+"Longitude:"+locationData.getLongitude());

            // The values are stored via String.valueOf, so readers must parse them back into
            // doubles.
            saveLocationPreference(context, "clat", String.valueOf(locationData.getLatitude()));
            saveLocationPreference(context, "clong", String.valueOf(locationData.getLongitude()));

        }
    }

    public  void saveLocationPreference(Context context, String key, String value) {
        SharedPrefs.putString(context, key, value);
    }
}
