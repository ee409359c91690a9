package com.soldedor.offlineeclass.truefalse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reads JSON keys "answer" and "chapterid". The answer stays null when its key is absent.
 */
public class OfflineTrueFalseAnswer {
    @Expose
    @SerializedName("answer")
    private String answer = null;
    @Expose
    @SerializedName("chapterid")
    private String chapterId;

    public String getChapterId() {
        return chapterId;
    }
}
