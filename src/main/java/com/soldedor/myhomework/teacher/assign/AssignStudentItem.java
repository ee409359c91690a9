/*
 * Holds one student row parsed from the server with Gson, plus a local type marker and selection
 * flag. A "load" item made through the constructor stands for the loading row.
 */
package com.soldedor.myhomework.teacher.assign;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssignStudentItem {


    @Expose
    @SerializedName("studentfirstname")
    private String firstName;

    @Expose
    @SerializedName("studentlastname")
    private String lastName;

    @Expose
    @SerializedName("studentimage")
    private String imageUrl;

    @Expose
    @SerializedName("userid")
    private String userId;

    /**
     * These two fields are not mapped from JSON. Gson can build objects without running
     * initializers, so they may be null; the getters map null to blank and false.
     */
    String type = " ";
    Boolean selected = false;


    public AssignStudentItem(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean isSelected() {
        return selected==null ? false :selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getType() {
        return type == null ? " " : type;
    }


    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
