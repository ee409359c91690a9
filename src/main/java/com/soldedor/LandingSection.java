/*
 * Gson model for one landing section, holding its type, header and footer text as read from JSON
 * or passed to the constructor.
 */
package com.soldedor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LandingSection {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("header")
    @Expose
    private String header;
    /**
     * The footer's JSON key is capitalised, unlike the other two, and Gson matches names
     * case-sensitively.
     */
    @SerializedName("Footer")
    @Expose
    private String footer;

    public LandingSection(String type, String header, String footer) {
        this.type = type;
        this.footer= footer;
        this.header = header;
    }

    public String getType() {
        return type;
    }

    public String getHeader() {
        return header;
    }

    public String getFooter() {
        return footer;
    }
}
