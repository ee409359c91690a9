/*
 * Holds the gateway environment shared by the payment code; it stays TEST until a b_2 client sets
 * it.
 */
package com.velvivan.imepaysdk;

/**
 * Gateway address of the environment the payment client was made for.
 */
public class ApiConfig {

    private static a_2 environment = a_2.TEST;

    static void setEnvironment(a_2 value) {
        environment = value;
    }

    public static String getBaseUrl() {
        return environment.baseUrl;
    }
}
