/*
 * Carries a title and a type that Gson reads from the keys "title" and "type"; with no setters,
 * only parsing fills it.
 */
package com.soldedor.auth;

import com.google.gson.annotations.SerializedName;

public class LandingMessage {
    @SerializedName("title")
    private String title;


    @SerializedName("type")
    private String type;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
