/*
 * Gson model for one class's billing summary. The amounts and counts stay as strings exactly as
 * the JSON sends them, and TBillingAdapter parses them to integers when it binds a row.
 */
package com.soldedor.teacherlanding.teacherbilling;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.soldedor.teacherlanding.sections.SectionItem;

import java.util.List;

public class BillingItem {
    @Expose
    @SerializedName("classid")
    String classId;
    @Expose
    @SerializedName("classname")
    String className;
    @Expose
    @SerializedName("billamount")
    String billAmount;
    @Expose
    @SerializedName("receivedamount")
    String receivedAmount;
    /**
     * TBillingAdapter adds this to paid to get the row total, so it must hold an integer string.
     */
    @Expose
    @SerializedName("unpaid")
    String unpaid;
    /**
     * Used as the filled part of the row's progress bar and as the left side of the "paid/total"
     * text.
     */
    @Expose
    @SerializedName("paid")
    String paid;

    /**
     * Parsed from JSON when present and stays null otherwise. No getter here exposes it.
     */
    @Expose
    @SerializedName("sections")
    private List<SectionItem> sections = null;


    public String getClassId() {
        return classId;
    }

    public String getUnpaid() {
        return unpaid;
    }

    public String getPaid() {
        return paid;
    }

    public String getClassName() {
        return className;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getReceivedAmount() {
        return receivedAmount;
    }


}
