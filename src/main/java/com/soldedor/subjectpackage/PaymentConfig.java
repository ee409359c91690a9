/*
 * Gson model of payment-provider credentials: merchant code, module, password, API user,
 * environment and merchant name, plus token, remarks, product code and transaction id fields. It
 * only holds values read from JSON and exposes them through getters; nothing in it validates or
 * combines them.
 */
package com.soldedor.subjectpackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentConfig {

    /**
     * No field has an initializer, so any key absent from the JSON leaves its getter returning
     * null.
     */
    @Expose

    @SerializedName("merchantcode")
    private String merchantCode;

    @Expose
    @SerializedName("module")
    private String module;
    @Expose
    @SerializedName("password")
    private String password;

    @Expose
    @SerializedName("apiuser")
    private String apiUser;

    @Expose
    @SerializedName("env")
    private String env;

    @Expose
    @SerializedName("merchantname")
    private String merchantName;

    public String getMerchantName() {
        return merchantName;
    }

    public String getEnv() {
        return env;
    }

    public String getApiUser() {
        return apiUser;
    }

    public String getPassword() {
        return password;
    }

    public String getModule() {
        return module;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    /*
     * The IME Pay credentials ("imepay" in PaymentRequest) come in the same shape, with the
     * fields below besides merchantcode and env.
     */
    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("remarks")
    private String remarks;
    @Expose
    @SerializedName("prodcode")
    private String prodCode;
    @Expose
    @SerializedName("transactionid")
    private String transactionId;

    /**
     * Reads the same env field as getEnv, so the two always return the same value.
     */
    public String getEnvironment() {
        return env;
    }

    public String getToken() {
        return token;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getProdCode() {
        return prodCode;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
