/*
 * Holds one reward level. Gson fills it from the server's JSON through the no-argument
 * constructor. LevelModelDao.readEntity builds it from a table row through the five-argument
 * constructor. After that its fields are only read.
 */
package com.soldedor.pointnreward;

import com.google.gson.annotations.SerializedName;

public class LevelModel {

    @SerializedName("levelname")
    private String levelName;
    @SerializedName("levelid")
    private int level;
    @SerializedName("levelicon")
    private String levelIcon;
    /**
     * Points are kept as text, both in JSON and in the TEXT column, and not as a number.
     */
    @SerializedName("levelpoint")
    private String levelPoints;
    /**
     * This field has no SerializedName, so under Gson's default naming it matches only a JSON key
     * spelled lastUpdatedDate.
     */
    private  String lastUpdatedDate;

    public LevelModel(String levelName, int level, String levelIcon, String levelPoints, String lastUpdatedDate) {
        this.levelName = levelName;
        this.level = level;
        this.levelIcon = levelIcon;
        this.levelPoints = levelPoints;
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public LevelModel() {
    }

    public String getLevelName() {
        return levelName;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getLevelPoints() {
        return levelPoints;
    }

    public String getLastUpdatedDate() {
        return lastUpdatedDate;
    }
}
