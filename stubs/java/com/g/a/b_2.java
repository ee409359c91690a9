// Stands in for Pusher's Pusher client (scrambled as com.g.a.b_2). A plain stand-in: it never
// connects, so no channel event arrives and there is no socket id.
package com.g.a;

import com.g.a.a.a_2;

public class b_2 {
    private final Connection connection = new Connection();

    public b_2(String apiKey) {
    }

    public b_2(String apiKey, c_2 options) {
    }

    /** getConnection */
    public Connection a() {
        return connection;
    }

    /** subscribe */
    public a_2 a(String channelName) {
        return new a_2();
    }

    /** connect */
    public void b() {
    }

    /** disconnect */
    public void c() {
    }

    /** Pusher's Connection. */
    public static class Connection {
        /** getSocketId: null while not connected */
        public String c() {
            return null;
        }
    }
}
