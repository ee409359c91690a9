// Stands in for Apache HttpClient's DefaultHttpClient (scrambled as org.apache.a.f.b.h): the real
// org.apache.http.impl.client.DefaultHttpClient, its answers handed out as the stand-in r.
package org.apache.a.f.b;

import java.io.IOException;

import org.apache.a.b.a.c_2;
import org.apache.a.b.a.e_2;
import org.apache.a.b.m;
import org.apache.a.i.d_2;
import org.apache.a.r;
import org.apache.http.impl.client.DefaultHttpClient;

@SuppressWarnings("deprecation")
public class h extends DefaultHttpClient {
    /** getParams */
    public d_2 q() {
        return new d_2(getParams());
    }

    /** execute */
    public r a(c_2 request) throws IOException {
        return new r(execute(request));
    }

    /** execute with a response handler */
    public String a(e_2 request, m handler) throws IOException {
        return (String) execute(request, response -> handler.b(new r(response)));
    }

    /** getConnectionManager */
    public ConnectionManager r() {
        return new ConnectionManager();
    }

    /** ClientConnectionManager */
    public final class ConnectionManager {
        /** shutdown */
        public void b() {
            getConnectionManager().shutdown();
        }
    }
}
