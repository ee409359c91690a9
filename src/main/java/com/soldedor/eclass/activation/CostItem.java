/*
 * Plain Gson data row whose fields are filled by reflection from the annotated keys. The class has
 * getters only, so nothing in it alters or parses the strings, and absent keys leave them null.
 */
package com.soldedor.eclass.activation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One price of the activation cost list: the period in months, its amount, and the row type
 * ("load" marks the loading row).
 */
public class CostItem {

    @Expose
    @SerializedName("month")
    private String month;
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("type")
    private String type;

    public String getMonth() {
        return month;
    }

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
