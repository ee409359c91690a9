// Stands in for Firebase Instance ID (needs Google services, which Robolectric lacks): the push token
// is made once in the app and registered nowhere; getInstanceId() answers with the real Task type.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    /**
     * A new random token at each process start; the real one is kept across launches until reset.
     */
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        InstanceIdResult result = () -> token;
        return Tasks.forResult(result);
    }

    public String getToken() {
        return token;
    }
}
