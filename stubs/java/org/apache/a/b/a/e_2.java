// Stands in for Apache HttpClient's HttpPost (scrambled as org.apache.a.b.a.e_2): the real
// org.apache.http.client.methods.HttpPost.
package org.apache.a.b.a;

import org.apache.a.e.f_2;
import org.apache.http.client.methods.HttpPost;

public class e_2 extends HttpPost {
    public e_2(String uri) {
        super(uri);
    }

    /** setEntity */
    public void a(f_2 entity) {
        setEntity(entity);
    }

    /** setHeader */
    public void b(String name, String value) {
        setHeader(name, value);
    }
}
