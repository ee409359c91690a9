/*
 * Represents one calendar event that Sugar ORM persists as a SugarRecord subclass and that Gson
 * fills from JSON, using the keys in the @SerializedName annotations. Every value is kept as a
 * String, including month, year and day. orgid is the one field with no JSON mapping and is filled
 * through setOrgid.
 */
package com.soldedor.sugarrecord;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.dsl.Unique;
import com.orm.SugarRecord;

/**
 * Sugar entity class for calendar events
 */

public class CalendarEventObject extends SugarRecord {
    @Expose
    @SerializedName("type")
    String type;
    @Unique
    @Expose
    @SerializedName("eventid")
    String e_id;
    @Expose
    @SerializedName("eventmonth")
    String datemnth;
    @Expose
    @SerializedName("eventyear")
    String dateyr;

    @Expose
    @SerializedName("eventtitle")
    String title;
    @Expose
    @SerializedName("eventdescription")
    String desc;
    @Expose
    @SerializedName("eventdate")
    String fulldate;
    @Expose
    @SerializedName("weekday")
    String day;
    @Expose
    @SerializedName("isactive")
    String flag;
    @Expose
    @SerializedName("eventday")
    String date;

    String orgid;

    /**
     * Empty constructor that Sugar ORM uses when it builds events from database rows.
     */
    public CalendarEventObject(){}

    public CalendarEventObject(String e_id) {
        this.e_id = e_id;
    }

    /**
     * The parameters start with month and year and then the id, which differs from the field
     * order, so swapped arguments of the same type still compile; type and orgid stay null here.
     */
    public CalendarEventObject(String datemnth, String dateyr, String e_id, String title, String desc,
                               String fulldate, String day, String flag, String date) {
        this.datemnth = datemnth;
        this.dateyr = dateyr;
        this.e_id = e_id;
        this.title = title;
        this.desc = desc;
        this.fulldate = fulldate;
        this.day = day;
        this.flag = flag;
        this.date = date;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDateyr() {
        return dateyr;
    }

    public void setDateyr(String dateyr) {
        this.dateyr = dateyr;
    }

    public void setE_id(String e_id) {
        this.e_id = e_id;
    }

    public String getDatemnth() {
        return datemnth;
    }

    public void setDatemnth(String datemnth) {
        this.datemnth = datemnth;
    }

    public String getE_id() {
        return e_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFulldate() {
        return fulldate;
    }

    public void setFulldate(String fulldate) {
        this.fulldate = fulldate;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
