/*
 * Holds a subscription's expiry and near-expiry values, their messages and its type. Gson fills
 * the private fields from the JSON names in @SerializedName, and the getters only read them.
 */
package com.soldedor.util;

import com.google.gson.annotations.SerializedName;

public class SubscriptionInfo {

    /**
     * Boxed Long, so a key missing from the JSON leaves the field null; unbox it only after a null
     * check.
     */
    @SerializedName("expirydate")
    private Long expiryDate;

    @SerializedName("expirydatemsg")
    private String expiryDateMsg;

    @SerializedName("nearexpirydate")
    private Long nearExpiryDate;

    @SerializedName("nearexpirydatemsg")
    private String nearExpiryDateMsg;

    @SerializedName("subscriptiontype")
    private String subscriptionType;

    public Long getExpiryDate() {
        return expiryDate;
    }

    public String getExpiryDateMsg() {
        return expiryDateMsg;
    }

    public Long getNearExpiryDate() {
        return nearExpiryDate;
    }

    public String getNearExpiryDateMsg() {
        return nearExpiryDateMsg;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }
}
