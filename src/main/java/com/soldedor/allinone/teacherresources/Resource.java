/*
 * Plain data holder that Gson fills from a JSON object. Each field takes the value under its
 * @SerializedName key, and the getters return it unchanged, or null when the key was absent.
 */
package com.soldedor.allinone.teacherresources;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One teaching resource (a file or a link) shared with the class, mapped by Gson from the
 * lowercase keys below.
 */
public class Resource {

    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("filename")
    private String fileName;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }
}
