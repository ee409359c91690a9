/*
 * Holds one chapter that Gson parses from the JSON keys chapterid and chaptername, and the chapter
 * list reads it back through the two getters.
 */
package com.soldedor.teacherlanding.tlanding.chapterlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Chapter {

    @Expose
    @SerializedName("chapterid")
    private String chapterId;

    @Expose
    @SerializedName("chaptername")
    private String  chapterName;

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }
}
