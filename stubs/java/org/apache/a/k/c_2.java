// Stands in for Apache HttpCore's EncodingUtils (scrambled as org.apache.a.k.c_2).
package org.apache.a.k;

import org.apache.http.util.EncodingUtils;

public final class c_2 {
    private c_2() {
    }

    /** getBytes */
    public static byte[] a(String data, String charset) {
        return EncodingUtils.getBytes(data, charset);
    }
}
