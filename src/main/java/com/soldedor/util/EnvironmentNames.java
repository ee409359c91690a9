/*
 * Fixed names for two environment modes, returned as string constants.
 */
package com.soldedor.util;

public class EnvironmentNames {
    public static String getProductionMode() {
        return "prod";
    }

    public static String getLiveMode() {
        return "live";
    }
}
