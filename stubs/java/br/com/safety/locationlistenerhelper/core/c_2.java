// Stands in for the location helper's CurrentLocationListener (br.com.safety.locationlistenerhelper,
// not served): a(location) = onCurrentLocation, a() = onPermissionDiened.
package br.com.safety.locationlistenerhelper.core;

import android.location.Location;

public interface c_2 {
    void a(Location location);

    void a();
}
