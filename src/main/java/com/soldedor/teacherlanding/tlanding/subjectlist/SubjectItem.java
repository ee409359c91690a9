/*
 * Gson model of one subject: the JSON keys "subjectid" and "subjectname" fill its two fields,
 * which have getters and no setters.
 */
package com.soldedor.teacherlanding.tlanding.subjectlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectItem {
    @Expose
    @SerializedName("subjectid")
    private String subjectId;
    @Expose
    @SerializedName("subjectname")
    private String subjectName;

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
