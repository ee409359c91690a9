/*
 * Holds one subscription record parsed by Gson; it is the row type SubscriptionTableDao keeps in
 * SUBSCRIPTION_TABLE.
 */
package com.soldedor.tables;

import com.google.gson.annotations.SerializedName;

public class SubscriptionEntity {

    @SerializedName("classid")
    private String classId;
    /**
     * Both expiry values are primitive longs, so a record without these keys holds 0 rather than
     * null. The table declares their columns NOT NULL to match.
     */
    @SerializedName("expirydate")
    private long expiryDate;
    @SerializedName("nearexpirydate")
    private long nearExpiryDate;
    @SerializedName("subjectid")
    private String subjectId;
    @SerializedName("userid")
    private String userId;

    public SubscriptionEntity(String classId, long expiryDate, long nearExpiryDate, String subjectId, String userId) {
        this.classId = classId;
        this.expiryDate = expiryDate;
        this.nearExpiryDate = nearExpiryDate;
        this.subjectId = subjectId;
        this.userId = userId;
    }

    public SubscriptionEntity() {
    }

    public String getClassId() {
        return classId;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public long getNearExpiryDate() {
        return nearExpiryDate;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getUserId() {
        return userId;
    }

}
