package com.soldedor.subjectpackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the "paycred" object inside PaymentRequest. Every field is a string taken as-is
 * from the response.
 */
public class PaymentConfig {

    @Expose

    @SerializedName("merchantcode")
    private String merchantCode;

    @Expose
    @SerializedName("module")
    private String module;
    /**
     * A credential value carried in the response. Avoid logging or persisting it.
     */
    @Expose
    @SerializedName("password")
    private String password;

    @Expose
    @SerializedName("apiuser")
    private String apiUser;

    /**
     * Passed through as text. No allowed values are checked here.
     */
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
}
