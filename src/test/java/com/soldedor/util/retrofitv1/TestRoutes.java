/*
 * Gives the foundation's tests URLs on the shared StubServer under the /f/ prefix, registering
 * each route name the first time it is used.
 */
package com.soldedor.util.retrofitv1;

import stubserver.StubServer;

/** Routes of the foundation's tests on the stand-in server, under /f/ (no app path). */
public final class TestRoutes {

    private TestRoutes() {
    }

    /** The full URL of the route (registered once a JVM), for ApiService1's @Url calls. */
    public static String url(String name, StubServer.Route route) {
        StubServer server = StubServer.start();
        try {
            // Registering a path that already exists throws IllegalStateException. That is caught,
            // so later tests reuse the first registration and the handler they pass is not
            // installed.
            server.route("/f/" + name, route);
        } catch (IllegalStateException alreadyRegistered) {
            // an earlier test of this JVM registered it
        }
        // The route is registered as "/f/" plus the name, so the server's url already ends in a
        // slash before "f/" is appended.
        return server.url() + "f/" + name;
    }
}
