/*
 * Gson model for one comment record returned by the API. Each field with @Expose and
 * @SerializedName maps a lowercase JSON key to a String, and each getter returns that String
 * unchanged, so a key missing from the JSON comes back as null. localValue is the one field with
 * no serialization annotations, and only its getter swaps null for an empty string.
 */
package com.soldedor.creation.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentItem {

    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("userimage")
    private String userImage;
    @Expose
    @SerializedName("commentid")
    private String commentId;
    @Expose
    @SerializedName("comment")
    private String comment;
    @Expose
    @SerializedName("commenteddatetime")
    private String commentedDateTime;
    @Expose
    @SerializedName("usertype")
    private String userType;
    @Expose
    @SerializedName("school")
    private String school;
    @Expose
    @SerializedName("mediatype")
    private String mediaType;
    @Expose
    @SerializedName("postimagefile")
    private String postImageFile;
    @Expose
    @SerializedName("postsoundfile")
    private String postSoundFile;
    @Expose
    @SerializedName("postvideofile")
    private String postVideoFile;
    @Expose
    @SerializedName("thumburl")
    private String thumbUrl;
    @Expose
    @SerializedName("source")
    private String source;
    /**
     * Holds the JSON key "vsourcetype"; it is read back through getVSourceType with an upper-case
     * V.
     */
    @Expose
    @SerializedName("vsourcetype")
    private String vSourceType;

    public String getVSourceType() {
        return vSourceType;
    }

    public String getSchool() {
        return school;
    }

    /**
     * Declared after the first getters, but it is still mapped from "commentedbyuserid" like the
     * fields above.
     */
    @Expose
    @SerializedName("commentedbyuserid")
    private String commentedByUserId;

    public String getUsername() {
        return username;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentedDateTime() {
        return commentedDateTime;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Package-private, with no serialization annotations and no setter in this class, so any value
     * comes from code in the same package.
     */
    String localValue;

    /**
     * Returns "" instead of null, so callers can call string methods such as toLowerCase without a
     * null check; LikeItem.getLocalValue does not do this.
     */
    public String getLocalValue(){
        if(localValue == null){
            return "";
        }
        return localValue;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getPostImageFile() {
        return postImageFile;
    }

    public String getPostSoundFile() {
        return postSoundFile;
    }

    public String getPostVideoFile() {
        return postVideoFile;
    }

    public String getSource() {
        return source;
    }

    public String getCommentedByUserId() {
        return commentedByUserId;
    }
}
