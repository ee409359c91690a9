/*
 * Gson holder for a feed reply, mapping the JSON keys "creations" and "childposition" onto two
 * fields read through getters.
 */
package com.soldedor.creation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.soldedor.sugarrecord.FeedObject;

import java.util.List;

public class CreationFeedResponse {
    /**
     * Stays null unless the JSON carries "creations", so callers get null rather than an empty
     * list.
     */
    @SerializedName("creations")
    @Expose
    private List<FeedObject> creations = null;
    @Expose
    @SerializedName("childposition")
    private RatingSummary childPosition;
    public List<FeedObject> getCreations() {
        return creations;
    }

    public  RatingSummary getChildPosition() {
        return childPosition;
    }
}
