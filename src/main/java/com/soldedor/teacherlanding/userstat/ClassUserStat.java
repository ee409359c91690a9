/*
 * Gson model for one class's portal usage: active users, total users and the class name, read from
 * the JSON keys in the annotations.
 */
package com.soldedor.teacherlanding.userstat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassUserStat {

    /**
     * Both counts are strings that the fragment and the row view pass to Float.parseFloat, so a
     * non-numeric value throws NumberFormatException there.
     */
    @SerializedName("activeusers")
    @Expose
    private String activeUsers;
    @SerializedName("totalusers")
    @Expose
    private String totalUsers;
    @SerializedName("classname")
    @Expose
    private String className;

    public String getActiveUsers() {
        return activeUsers;
    }

    public String getTotalUsers() {
        return totalUsers;
    }

    public String getClassName() {
        return className;
    }


}
