/*
 * Maps the app code from AppConfig to a fixed key string, and tells whether that code counts as a
 * tutorial category.
 */
package com.soldedor.util;

public class CategoryHashes {

    /**
     * Several codes share a key: ST, CT and T share one, K and C share another, and P returns the
     * same one as SS. An unknown code gets a single space.
     */
    public static String getCategoryIconHash() {
        switch (AppConfig.getAppCode()) {
            case "S":
                return "APP_KEY_PLACEHOLDER_1";
            case "SS":
                return "APP_KEY_PLACEHOLDER_2";
            case "ST":
            case "CT":
            case "T":
                return "APP_KEY_PLACEHOLDER_3";
            case "P":
                return "APP_KEY_PLACEHOLDER_2";
            case "K":
            case "C":
                return "APP_KEY_PLACEHOLDER_4";
            default:
                return " ";
        }
    }

    /**
     * Returns a boxed Boolean, true only for exactly T or CT.
     */
    public static Boolean isTutorialCategory() {
        switch (AppConfig.getAppCode()) {
            case "T":
            case "CT":
                return true;
            default:
                return false;
        }
    }


}
