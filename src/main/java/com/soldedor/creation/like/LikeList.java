/*
 * Gson wrapper for the "likes" array. getLikes returns null when the key is absent.
 */
package com.soldedor.creation.like;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LikeList {

    @Expose
    @SerializedName("likes")
    private List<LikeItem> likes = null;

    public List<LikeItem> getLikes() {
        return likes;
    }
}
