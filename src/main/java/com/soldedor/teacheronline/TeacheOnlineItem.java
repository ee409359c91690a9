/*
 * Holds one video entry read from JSON by Gson, each field filled from the key named in its
 * SerializedName annotation and read only through getters.
 */
package com.soldedor.teacheronline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacheOnlineItem {
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("linksource")
    @Expose
    private String linkSource;
    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("studentqueriesid")
    @Expose
    private String studentQueryId;
    @SerializedName("dataposteddatetime")
    @Expose
    private String postedDateTime;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("vsourcetype")
    @Expose
    private String sourceType;
    /**
     * Has no SerializedName or Expose annotation and no setter here, so it keeps its default of a
     * single space unless set from inside the package; the adapter reads it to choose between a
     * content row and a loading row.
     */
    String type = " ";

    public String getSourceType() {
        return sourceType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getLinkSource() {
        return linkSource;
    }

    public String getHeading() {
        return heading;
    }

    public String getDescription() {
        return description;
    }

    public String getStudentQueryId() {
        return studentQueryId;
    }

    public String getPostedDateTime() {
        return postedDateTime;
    }

}
