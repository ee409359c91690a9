/*
 * Holds one notification as parsed from JSON, each annotated field bound to its wire key by
 * @SerializedName and marked with @Expose. The adapter reads type to pick a row, requestStatus and
 * status for cod rows, chapter and subject ids to open lessons, and extraInfo to show a new label.
 * Any getter can return null; type and requestStatus are lowercased by the adapter, so they must
 * be present for the rows that read them.
 */
package com.soldedor.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationItem {

    @Expose
    @SerializedName("recordid")
    private String recordId;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Compared with "0" by the adapter to decide whether a cod row opens the consent dialog.
     */
    @Expose
    @SerializedName("reqstatus")
    private String requestStatus;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("datetime")
    private String dateTime;

    @Expose
    @SerializedName("datapostdatetime")
    private String postDateTime;

    @Expose
    @SerializedName("chaptername")
    private String chapterName;


    @Expose
    @SerializedName("chapterid")
    private String chapterId;

    @Expose
    @SerializedName("subjectid")
    private String subjectId;


    /**
     * Carries no JSON annotation and within this code is set only through setExtraInfo; the
     * adapter shows the new label when it equals "new".
     */
    private String extraInfo;


    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getRecordId() {
        return recordId;
    }
    public String getType() {
        return type;
    }
    public String getStatus() {
        return status;
    }
    public String getRequestStatus() {
        return requestStatus;
    }
    public String getTitle() {
        return title;
    }
    public String getDescription() {
        return description;
    }
    public String getImage() {
        return image;
    }
    public String getDateTime() {
        return dateTime;
    }
    public String getPostDateTime() {
        return postDateTime;
    }
    /**
     * Builds an item from type and title alone, leaving every other field null; a type of "load"
     * makes the adapter draw a loading row.
     */
    public NotificationItem(String type,String title ){
        this.type = type;
        this.title = title;
    }
    public String getChapterName() {
        return chapterName;
    }
    public String getChapterId() {
        return chapterId;
    }
    public String getSubjectId() {
        return subjectId;
    }
}
