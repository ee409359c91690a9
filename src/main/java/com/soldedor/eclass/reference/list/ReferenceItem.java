/*
 * Plain data for one chapter reference, filled by Gson reflection through the annotated keys; only
 * getters exist, so values stay as read and any missing key leaves its field null.
 */
package com.soldedor.eclass.reference.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One reference link of a chapter (a video or page with its thumbnail), mapped by Gson from the
 * lowercase keys below.
 */
public class ReferenceItem {

    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("thumbnail")
    private String thumbnail;
    @Expose
    @SerializedName("link")
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * A null link reaches YoutubeActivity as a null url, which it shows as an unplayable video.
     */
    public String getLink() {
        return link;
    }
}
