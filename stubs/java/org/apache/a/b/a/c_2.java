// Stands in for Apache HttpClient's HttpGet (scrambled as org.apache.a.b.a.c_2): the real
// org.apache.http.client.methods.HttpGet.
package org.apache.a.b.a;

import org.apache.http.client.methods.HttpGet;

public class c_2 extends HttpGet {
    public c_2(String uri) {
        super(uri);
    }
}
