/*
 * Holds one ledger entry read from JSON: each field takes the value of the named key, and all
 * values stay strings, including amounts such as "1,250.00", which plain Double parsing would
 * reject because of the comma. Keys not listed here, such as startkey, are skipped on read.
 */
package com.soldedor.teacherlanding.teacherbilling.tbillingdetail.studentbills;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentBill {

    @Expose
    @SerializedName("voucherdate")
    private String voucherDate;
    @Expose
    @SerializedName("reciepttype")
    private String receiptType;
    @Expose
    @SerializedName("balance")
    private String balance;
    @Expose
    @SerializedName("dramount")
    private String debitAmount;
    @Expose
    @SerializedName("cramount")
    private String creditAmount;

    public String getVoucherDate() {
        return voucherDate;
    }

    public String getReceiptType() {
        return receiptType;
    }

    public String getBalance() {
        return balance;
    }

    public String getDebitAmount() { return debitAmount; }

    public String getCreditAmount() {
        return creditAmount;
    }
}
