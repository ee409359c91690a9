// Stands in for the Pusher Java client's Channel. Plain: the client stand-in never connects, so
// bound listeners are never called.
package com.pusher.client.channel;

public interface Channel {
    void bind(String eventName, SubscriptionEventListener listener);
}
