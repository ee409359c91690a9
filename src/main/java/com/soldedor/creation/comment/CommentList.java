/*
 * Gson wrapper for the "comments" array. getComments returns null when the key is absent, because
 * the field starts as null.
 */
package com.soldedor.creation.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentList {

    @Expose
    @SerializedName("comments")
    private List<CommentItem> comments = null;

    public List<CommentItem> getComments() {
        return comments;
    }
}
