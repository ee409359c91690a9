/*
 * Holds one exam type's id and display name, which Gson fills from the JSON keys examtypeid and
 * examtype; the getters only read them back.
 */
package com.soldedor.marks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamType {
    @Expose
    @SerializedName("examtypeid")
    private String examTypeId;
    @Expose
    @SerializedName("examtype")
    private String examType;

    public String getExamTypeId() {
        return examTypeId;
    }

    public String getExamType() {
        return examType;
    }
}
