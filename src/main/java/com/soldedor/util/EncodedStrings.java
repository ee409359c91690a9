/*
 * Two fixed encoded string constants, each returned unchanged by its getter; nothing here decodes
 * them.
 */
package com.soldedor.util;

public class EncodedStrings {
    public static String getFirstEncodedValue() {
        return "KDohNjJeSzExIFMpMiAhJSw3IlMkJzFJDjYcEhI6GggXChYYFQM=";
    }

    public static String getSecondEncodedValue() {
        return "BhwIWQwaDwQKSx4MEwAAGBEMARYLAw==";
    }
}
