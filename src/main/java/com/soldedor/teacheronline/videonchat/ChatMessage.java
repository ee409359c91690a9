/*
 * Holds one chat entry as parsed from JSON by Gson, each annotated field mapped to a lowercase key
 * such as "senderuserid". The kind field carries no annotations, can be set through setKind, and
 * is what MessageAdapter reads to pick a row layout.
 */
package com.soldedor.teacheronline.videonchat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatMessage {

    @Expose
    @SerializedName("displayname")
    private String displayName;
    @Expose
    @SerializedName("messagetype")
    private String messageType;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("senderuserid")
    private String senderUserId;
    @Expose
    @SerializedName("sendertype")
    private String senderType;
    @Expose
    @SerializedName("dataposteddatetime")
    private String dataPostedDateTime;
    /**
     * Of the two time fields, only postedTime is shown by the row holders; dataPostedDateTime is
     * read only through its getter.
     */
    @Expose
    @SerializedName("postedtime")
    private String postedTime;
    public String getPostedTime() {
        return postedTime;
    }

    public void setPostedTime(String postedTime) {
        this.postedTime = postedTime;
    }

    @Expose
    @SerializedName("displayimage")
    private String displayImage;
    public String getDisplayImage() {
        return displayImage;
    }
    /**
     * Defaults to an empty string rather than null, so MessageAdapter's switch on it falls to the
     * loading row instead of throwing when setKind is never called.
     */
    String kind="";

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getDisplayName() {
        return displayName;
    }


    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSenderUserId() {
        return senderUserId;
    }


    public String getSenderType() {
        return senderType;
    }


    public String getDataPostedDateTime() {
        return dataPostedDateTime;
    }

}
