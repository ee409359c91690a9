/*
 * Holds a post's rating average and total and its class, school and overall positions, which Gson
 * fills from the JSON keys named in each @SerializedName and which are read through getters only.
 */
package com.soldedor.creation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RatingSummary {

    /**
     * Values stay as the strings the server sends, with no numeric parsing, and a key missing from
     * the JSON leaves its field null.
     */
    @SerializedName("averagerating")
    @Expose
    private String averageRating;
    @SerializedName("totalrating")
    @Expose
    private String totalRating;
    @SerializedName("classposition")
    @Expose
    private String classPosition;
    @SerializedName("schoolposition")
    @Expose
    private String schoolPosition;
    @SerializedName("allposition")
    @Expose
    private String allPosition;


    public String getAverageRating() {
        return averageRating;
    }

    public String getTotalRating() {
        return totalRating;
    }

    public String getClassPosition() {
        return classPosition;
    }

    public String getSchoolPosition() {
        return schoolPosition;
    }

    public String getAllPosition() {
        return allPosition;
    }

}
