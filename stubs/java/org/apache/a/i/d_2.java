// Stands in for Apache HttpCore's HttpParams (scrambled as org.apache.a.i.d_2), holding the real
// org.apache.http.params.HttpParams of a client.
package org.apache.a.i;

import org.apache.http.params.HttpParams;

@SuppressWarnings("deprecation")
public final class d_2 {
    final HttpParams params;

    public d_2(HttpParams params) {
        this.params = params;
    }
}
