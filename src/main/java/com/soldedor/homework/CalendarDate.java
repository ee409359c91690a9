/*
 * Holds one date entry read from JSON by Gson, each field filled from the key named in its
 * SerializedName; the three strings are only read back through getters, which the slider screens
 * join into a page label.
 */
package com.soldedor.homework;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CalendarDate {

    @Expose
    @SerializedName("bsdate")
    private String bsDate;

    @Expose
    @SerializedName("addate")
    private String addDate;

    @Expose
    @SerializedName("weekday")
    private String weekday;

    public CalendarDate(){}

    public CalendarDate(String addDate, String bsDate, String weekday){
        this.addDate = addDate;
        this.bsDate = bsDate;
        this.weekday = weekday;
    }

    public String getBsDate() {
        return bsDate;
    }

    public String getAddDate() {
        return addDate;
    }

    public String getWeekday(){return weekday;}
}
