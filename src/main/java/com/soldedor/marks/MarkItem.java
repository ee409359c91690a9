/*
 * Holds one subject's marks: Gson fills the subject name, theory mark and practical mark from
 * their JSON keys.
 */
package com.soldedor.marks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MarkItem {
    /**
     * Has no serialized name, so it is not filled from those keys; MarksAdapter compares it with
     * "load" to tell a loading row from a mark row.
     */
    String uid;
    @Expose
    @SerializedName("subjectname")
    private String subjectName;
    @Expose
    @SerializedName("theorymark")
    private String theoryMark;
    @Expose
    @SerializedName("practicalmark")
    private String practicalMark;

    public String getSubjectName() {
        return subjectName;
    }

    public String getTheoryMark() {
        return theoryMark;
    }

    public String getPracticalMark() {
        return practicalMark;
    }

    public String getUid() {
        return uid;
    }


}
