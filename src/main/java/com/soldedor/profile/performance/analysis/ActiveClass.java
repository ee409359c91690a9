/*
 * Plain Gson model of an active class; Gson fills the private fields, and only getters are
 * exposed.
 */
package com.soldedor.profile.performance.analysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One class a child is active in, as the performance analysis lists it, mapped by Gson from the
 * lowercase keys below.
 */
public class ActiveClass {

    @Expose
    @SerializedName("classid")
    private String classId;
    @Expose
    @SerializedName("classname")
    private String className;
    @Expose
    @SerializedName("image")
    private String image;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getImage() {
        return image;
    }
}
