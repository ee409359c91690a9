// Stands in for Pusher's Channel (scrambled as com.g.a.a.a_2). Plain: the client stand-in never
// connects, so bound listeners are never called.
package com.g.a.a;

public class a_2 {
    /** bind */
    public void a(String eventName, e_2 listener) {
    }
}
