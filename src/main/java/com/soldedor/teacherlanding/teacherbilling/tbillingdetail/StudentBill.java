/*
 * Gson model for one student's bill in the class billing detail. The JSON keys studentname, image,
 * billamount and paid map to the four read-only fields.
 */
package com.soldedor.teacherlanding.teacherbilling.tbillingdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentBill {
    @SerializedName("studentname")
    @Expose
    private String studentName;
    @SerializedName("image")
    @Expose
    private String imageUrl;
    @SerializedName("billamount")
    @Expose
    private String billAmount;
    /**
     * Kept as a string; buildRows groups students on an exact match with "Y".
     */
    @SerializedName("paid")
    @Expose
    private String paid;

    public String getStudentName() {
        return studentName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getPaid() {
        return paid;
    }
}
