// Stands in for the location helper's CurrentLocationListener (br.com.safety.locationlistenerhelper,
// not served): onCurrentLocation(location), onPermissionDiened() (sic, as the library spells it).
package br.com.safety.locationlistenerhelper.core;

import android.location.Location;

public interface CurrentLocationListener {
    void onCurrentLocation(Location location);

    void onPermissionDiened();
}
