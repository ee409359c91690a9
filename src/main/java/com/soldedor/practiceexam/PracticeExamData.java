/*
 * Carries one practice exam or worksheet reply, filled by Gson from the JSON keys named in the
 * annotations; the class has only getters.
 */
package com.soldedor.practiceexam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PracticeExamData {
    @Expose
    @SerializedName(value = "classname")
    private String className;
    /**
     * html is the body fragment PracticeExamWebActivity renders, and practicemasterid becomes the
     * masterid it hands to the answer sheet.
     */
    @Expose
    @SerializedName(value = "html")
    private String html;
    @Expose
    @SerializedName(value = "practicemasterid")
    private String practiceMasterId;
    @Expose
    @SerializedName(value = "subjectname")
    private String subjectName;

    public String getClassName() {
        return this.className;
    }

    public String getSubjectName() {
        return this.subjectName;
    }

    public String getPracticeMasterId() {
        return this.practiceMasterId;
    }

    public String getHtml() {
        return this.html;
    }
}
