// Stands in for the location helper's LocationTracker (br.com.safety.locationlistenerhelper, not
// served): location updates through the Android LocationManager, asking for the permission first.
package br.com.safety.locationlistenerhelper.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

public class LocationTracker {
    private static final int REQUEST_CODE = 1011;
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private long interval = 60000;
    private boolean gps = true;
    private boolean network = true;
    private CurrentLocationReceiver receiver;
    private Context context;
    private final LocationListener locationListener = location -> receiver.listener.onCurrentLocation(location);

    /** The action name the real tracker broadcasts under; fixes go straight to the receiver here. */
    public LocationTracker(String actionReceiver) {
    }

    /** in ms */
    public LocationTracker setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public LocationTracker setGps(boolean gps) {
        this.gps = gps;
        return this;
    }

    public LocationTracker setNetWork(boolean network) {
        this.network = network;
        return this;
    }

    public LocationTracker currentLocation(CurrentLocationReceiver receiver) {
        this.receiver = receiver;
        return this;
    }

    /** asks for the permission when it is missing, the answer comes to onRequestPermission */
    public LocationTracker start(Context context, Activity activity) {
        this.context = context.getApplicationContext();
        if (ActivityCompat.checkSelfPermission(context, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED) {
            startUpdates();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
        }
        return this;
    }

    public void onRequestPermission(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || receiver == null) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startUpdates();
        } else {
            receiver.listener.onPermissionDiened();
        }
    }

    public void stopLocationService(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(locationListener);
    }

    private void startUpdates() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (gps && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0, locationListener, Looper.getMainLooper());
        }
        if (network && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, interval, 0, locationListener, Looper.getMainLooper());
        }
    }
}
