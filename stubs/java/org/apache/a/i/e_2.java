// Stands in for Apache HttpCore's HttpProtocolParams (scrambled as org.apache.a.i.e_2).
package org.apache.a.i;

import org.apache.http.params.HttpProtocolParams;

@SuppressWarnings("deprecation")
public final class e_2 {
    private e_2() {
    }

    /** setUseExpectContinue */
    public static void a(d_2 params, boolean useExpectContinue) {
        HttpProtocolParams.setUseExpectContinue(params.params, useExpectContinue);
    }
}
