// Stands in for Apache HttpCore's HttpResponse (scrambled as org.apache.a.r), holding a real
// org.apache.http.HttpResponse.
package org.apache.a;

import org.apache.http.HttpResponse;

public final class r {
    private final HttpResponse response;

    public r(HttpResponse response) {
        this.response = response;
    }

    /** getEntity */
    public j_2 b() {
        return new j_2(response.getEntity());
    }
}
