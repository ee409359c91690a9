/*
 * Gson model of one exam type, read from the keys examtypeid and examtype. The routine screens
 * turn each one into a slider tab.
 */
package com.soldedor.exam;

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
