/*
 * Holds one class and its section as received in JSON and as stored by ClassObjectDao; Gson maps
 * each field through its serialized name.
 */
package com.soldedor.auth.classlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassObject {
    @SerializedName("classname")
    @Expose
    private String className;
    @SerializedName("classcode")
    @Expose
    private String classCode;
    @SerializedName("sectionname")
    @Expose
    private String sectionName;
    @SerializedName("classid")
    @Expose
    private String classId;
    @SerializedName("sectionid")
    @Expose
    private String sectionId;
    /**
     * Has no column in ClassObjectDao and no constructor parameter, so only deserialization sets
     * it, and it is null on objects read from the database.
     */
    @Expose
    @SerializedName("hiddenin")
    private String[] hiddenIn;

    public ClassObject(String className, String classCode, String sectionName, String classId, String sectionId) {
        this.className = className;
        this.classCode = classCode;
        this.sectionName = sectionName;
        this.classId = classId;
        this.sectionId = sectionId;
    }

    /**
     * No-argument form for deserialization, which then fills the fields directly.
     */
    public ClassObject() {

    }

    public String getClassName() {
        return className;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getClassId() {
        return classId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String[] getHiddenIn() {
        return hiddenIn;
    }
}
