// Stands in for the location helper's CurrentLocationReceiver (br.com.safety.locationlistenerhelper,
// not served): hands each location fix, or the denial, to its listener.
package br.com.safety.locationlistenerhelper.core;

public class CurrentLocationReceiver {
    final CurrentLocationListener listener;

    public CurrentLocationReceiver(CurrentLocationListener listener) {
        this.listener = listener;
    }
}
