/*
 * Holds one bank entry that Gson fills from the JSON keys bankname and accountno, and exposes it
 * through read-only getters.
 */
package com.soldedor.eclass.unlock.bankingpartner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankAccount {

    @SerializedName("bankname")
    @Expose
    private String bankName;
    @SerializedName("accountno")
    @Expose
    private String accountNo;

    public String getBankName() {
        return bankName;
    }

    public String getAccountNo() {
        return accountNo;
    }
}
