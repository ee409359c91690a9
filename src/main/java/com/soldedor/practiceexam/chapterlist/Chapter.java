/*
 * Holds one chapter as parsed by Gson from the chapter list response, plus a selected flag that
 * the list screen and its adapter flip as the student ticks rows.
 */
package com.soldedor.practiceexam.chapterlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Chapter {

    @SerializedName("chapterid")
    @Expose
    private String chapterId;
    @SerializedName("chaptername")
    @Expose
    private String chapterName;
    /**
     * Read as a code: "0" marks chapters gathered by the all-chapters button, and "2" makes the
     * adapter show the row as locked.
     */
    @SerializedName("chaptertype")
    @Expose
    private String chapterType;

    @SerializedName("subjectid")
    @Expose
    private String subjectId;

    /**
     * Compared against the tempSel preference; a chapter whose array contains that value is left
     * off the list screen.
     */
    @SerializedName("hiddenin")
    @Expose
    private String[] hiddenIn;


    private String type;

    /**
     * Has no JSON name annotation; it starts false and is reset to false for every chapter kept
     * after a load.
     */
    private boolean selected;

    public String getSubjectId() {
        return subjectId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }
    public String getChapterType() {
        return chapterType;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean isSelected() {
        return selected;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public String getType() {
        return type;
    }

    public String[] getHiddenIn() {
        return hiddenIn;
    }
}
