/*
 * Activity base that asks a LocationTracker for the current location each time it starts and saves
 * the latitude and longitude as the string prefs "clat" and "clong". onStart replaces any earlier
 * tracker, the location callback stops the service after the first fix or a denied permission, and
 * onDestroy stops it again. Permission results are passed to the tracker before the activity's own
 * handling. Errors from the tracker are caught and ignored at each step.
 */
package com.soldedor.base;

import android.app.Activity;
import android.location.Location;

import br.com.safety.locationlistenerhelper.core.CurrentLocationReceiver;
import br.com.safety.locationlistenerhelper.core.LocationTracker;

public abstract class BaseTracker extends BaseActivity {
    LocationTracker locationHelper;
    /**
     * Set to false by showPurchaseDialogOnce; the location code here does not read it.
     */
    Boolean tracking = true;

    @Override
    protected void onStart() {
        super.onStart();

        try {
            // Stops the tracker from an earlier start, so a restart does not leave two location
            // services running.
            if (locationHelper != null) locationHelper.stopLocationService(getActivityContext());
            locationHelper = new LocationTracker("my.action").setInterval(500000L).setGps(true).setNetWork(false).currentLocation(new br.com.safety.locationlistenerhelper.core.CurrentLocationReceiver(new br.com.safety.locationlistenerhelper.core.CurrentLocationListener() {
                @Override
                public void onCurrentLocation(Location location) {
                    // Coordinates are stored as decimal strings from String.valueOf, for example
                    // 12.5 becomes "12.5".
                    setStringPref("clat", String.valueOf(location.getLatitude()));
                    setStringPref("clong", String.valueOf(location.getLongitude()));
                    try {
                        // Stopping after the first fix makes each onStart yield at most one saved
                        // location.
                        locationHelper.stopLocationService(getBaseContext());
                    } catch (Exception age) {
                    }
                }

                @Override
                public void onPermissionDiened() {
                    try {
                        locationHelper.stopLocationService(getBaseContext());
                    } catch (Exception age) {
                    }

                }
            })).start(getBaseContext(), this);
        } catch (Exception ex) {
        }
    }

    @Override
    public abstract Activity getActivityContext();

    Boolean locationDenied = false;

    @Override
    public void showPurchaseDialogOnce() {
        tracking = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // A null locationHelper throws here and is caught, so super still runs.
            locationHelper.onRequestPermission(requestCode, permissions, grantResults);
        } catch (Exception ex) {
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            locationHelper.stopLocationService(this);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
