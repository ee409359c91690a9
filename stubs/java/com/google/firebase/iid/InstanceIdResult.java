// Stands in for Firebase Instance ID's InstanceIdResult (firebase-iid needs Google services).
package com.google.firebase.iid;

/**
 * Lacks getId; only the token is given.
 */
public interface InstanceIdResult {
    String getToken();
}
