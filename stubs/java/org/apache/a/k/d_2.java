// Stands in for Apache HttpCore's EntityUtils (scrambled as org.apache.a.k.d_2).
package org.apache.a.k;

import java.io.IOException;

import org.apache.a.j_2;
import org.apache.http.util.EntityUtils;

public final class d_2 {
    private d_2() {
    }

    /** toByteArray */
    public static byte[] b(j_2 entity) throws IOException {
        return EntityUtils.toByteArray(entity);
    }
}
