// Stands in for the location helper's CurrentLocationReceiver (br.com.safety.locationlistenerhelper,
// not served): hands each location fix, or the denial, to its listener.
package br.com.safety.locationlistenerhelper.core;

public class CurrentLocationReceiver {
    final c_2 listener;

    public CurrentLocationReceiver(c_2 listener) {
        this.listener = listener;
    }
}
