// Stands in for Pusher's SubscriptionEventListener (scrambled as com.g.a.a.e_2).
package com.g.a.a;

public interface e_2 {
    /** onEvent */
    void a(String channelName, String eventName, String data);
}
