/*
 * Gson model for a message payload with footer, header, menu name, text and status; each
 * @SerializedName gives the JSON key, e.g. "menuname" fills menuName. There are only getters, so
 * Gson fills the fields by reflection and a missing key leaves its field null.
 */
package com.soldedor.util;

import com.google.gson.annotations.SerializedName;

public class MessageContent {
    @SerializedName("footer")
    private String footer;

    @SerializedName("header")
    private String header;

    @SerializedName("menuname")
    private String menuName;

    @SerializedName("messagetext")
    private String messageText;

    @SerializedName("status")
    private String status;


    public String getFooter() {
        return footer;
    }


    public String getHeader() {
        return header;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getStatus() {
        return status;
    }
}
