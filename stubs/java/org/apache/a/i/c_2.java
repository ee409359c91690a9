// Stands in for Apache HttpCore's HttpConnectionParams (scrambled as org.apache.a.i.c_2).
package org.apache.a.i;

import org.apache.http.params.HttpConnectionParams;

@SuppressWarnings("deprecation")
public final class c_2 {
    private c_2() {
    }

    /** setSoTimeout */
    public static void a(d_2 params, int timeout) {
        HttpConnectionParams.setSoTimeout(params.params, timeout);
    }

    /** setConnectionTimeout */
    public static void c(d_2 params, int timeout) {
        HttpConnectionParams.setConnectionTimeout(params.params, timeout);
    }
}
