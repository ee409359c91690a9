// Stands in for the eSewa SDK's ESewaConfiguration (vendor AAR, not served): only carries its values.
package com.esewa.android.sdk.payment;

import java.io.Serializable;

public class f_2 implements Serializable {
    String clientId;
    String secretKey;
    String environment;

    /** clientId */
    public f_2 a(String clientId) {
        this.clientId = clientId;
        return this;
    }

    /** secretKey */
    public f_2 b(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }

    /** environment */
    public f_2 c(String environment) {
        this.environment = environment;
        return this;
    }
}
