// Stands in for the Pusher Java client's Pusher (the served pusher-java-client 1.8.2 would open a
// websocket to Pusher's host on connect). A plain stand-in: it never connects, so no channel event
// arrives and there is no socket id.
package com.pusher.client;

import com.pusher.client.channel.Channel;
import com.pusher.client.connection.Connection;

public class Pusher {
    private final Connection connection = () -> null;

    public Pusher(String apiKey) {
    }

    public Pusher(String apiKey, PusherOptions options) {
    }

    public Connection getConnection() {
        return connection;
    }

    public Channel subscribe(String channelName) {
        return (eventName, listener) -> {
        };
    }

    public void connect() {
    }

    public void disconnect() {
    }
}
