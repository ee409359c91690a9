// Stands in for Pusher's PusherOptions (scrambled as com.g.a.c_2). Pusher is a plain stand-in:
// it keeps no options and contacts no host.
package com.g.a;

public class c_2 {
    /** setCluster */
    public c_2 a(String cluster) {
        return this;
    }
}
