// Stands in for the Pusher Java client's PusherOptions. Pusher is a plain stand-in: it keeps no
// options and contacts no host.
package com.pusher.client;

public class PusherOptions {
    public PusherOptions setCluster(String cluster) {
        return this;
    }
}
