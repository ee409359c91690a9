/*
 * Gson model of one like: who liked (name, image, user type, school) and when. Each getter returns
 * the raw, possibly null, string.
 */
package com.soldedor.creation.like;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikeItem {

    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("userimage")
    private String userImage;
    @Expose
    @SerializedName("likeddatetime")
    private String likedDateTime;
    @Expose
    @SerializedName("usertype")
    private String userType;
    @Expose
    @SerializedName("school")
    private String school;

    public String getSchool() {
        return school;
    }

    public String getUsername() {
        return username;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getLikedDateTime() {
        return likedDateTime;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Has no serialization annotations and no setter in this class; getLocalValue returns null
     * when it is unset, and LikeAdapter handles that by catching the NullPointerException.
     */
    String localValue;

    public String getLocalValue(){
        return localValue;
    }
}
