// Stands in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging needs Google services):
// a message built from a Bundle of data, as the real one is.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        // Keeps every String entry, even reserved keys such as from that Firebase leaves out of
        // getData.
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) {
                data.put(key, (String) value);
            }
        }
    }

    public Map<String, String> getData() {
        return data;
    }
}
