// Stands in for the Pusher Java client's Connection (see Pusher).
package com.pusher.client.connection;

public interface Connection {
    /** null while not connected */
    String getSocketId();
}
