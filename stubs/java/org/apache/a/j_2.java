// Stands in for Apache HttpCore's HttpEntity (scrambled as org.apache.a.j_2): a real
// org.apache.http.HttpEntity wrapping the one a response carries.
package org.apache.a;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

public final class j_2 extends HttpEntityWrapper {
    j_2(HttpEntity entity) {
        super(entity);
    }

    /** getContent */
    public InputStream f() throws IOException {
        return getContent();
    }
}
