/*
 * Payload of one page of videos: that page's entries plus the total count that the search screen
 * compares its offset against.
 */
package com.soldedor.teacheronline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeacheOnlineListResponse {
    @SerializedName("videos")
    @Expose
    private List<TeacheOnlineItem> videos = null;

    @SerializedName("count")
    @Expose
    private Integer count;

    public List<TeacheOnlineItem> getVideos() {
        return videos;
    }

    public Integer getCount() {
        return count;
    }

}
