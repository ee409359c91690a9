package com.soldedor.subjectpackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentRequest {

    @Expose

    @SerializedName("callingid")
    private String callingId;
    @Expose

    @SerializedName("txncode")
    private String txnCode;
    @Expose

    @SerializedName("busicode")
    private String busiCode;
    /**
     * Holds the nested "paycred" object, parsed as PaymentConfig.
     */
    @Expose

    @SerializedName("paycred")
    private PaymentConfig payCred;
    /**
     * Stays null unless the JSON supplies "subjectname". It has no getter here.
     */
    @Expose

    @SerializedName("subjectname")
    private List<String> subjectName = null;

    public String getCallingId() {
        return callingId;
    }

    public String getTxnCode() {
        return txnCode;
    }

    public String getBusiCode() {
        return busiCode;
    }



    public PaymentConfig getPayCred() {
        return payCred;
    }

    /**
     * IME Pay credentials of the request.
     */
    @Expose
    @SerializedName("imepay")
    private PaymentConfig imePay;

    public PaymentConfig getImePay() {
        return imePay;
    }

    /** The business code to send to Ncell; the request carries one busicode for the telecom. */
    public String getNcellBusiCode() {
        return busiCode;
    }

    /** The business code to send to NTC; the request carries one busicode for the telecom. */
    public String getNtcBusiCode() {
        return busiCode;
    }
}
