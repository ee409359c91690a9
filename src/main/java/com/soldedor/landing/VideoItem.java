/*
 * Holder for one video card: id, title, thumbnail and URL, set once in the constructor and read
 * through getters.
 */
package com.soldedor.landing;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoItem {
    String url;
    String id;
    @Expose
    @SerializedName("vidtitle")
    String title;
    Drawable thumbnail;

    /**
     * Arguments arrive as id, title, thumbnail, url, which differs from the field order.
     */
    public VideoItem(String card_id, String title, Drawable videoIcon, String card_url) {
        this.id = card_id;
        this.title = title;
        this.thumbnail = videoIcon;
        this.url = card_url;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getThumbnail() {
        return thumbnail;
    }
}
