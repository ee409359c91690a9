// Stands in for the Pusher Java client's SubscriptionEventListener.
package com.pusher.client.channel;

public interface SubscriptionEventListener {
    void onEvent(String channelName, String eventName, String data);
}
