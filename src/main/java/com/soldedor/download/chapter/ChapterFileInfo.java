/*
 * Holds one downloadable file entry from the chapter-videos response, filled by Gson from the
 * lowercase JSON keys in the @SerializedName annotations. The class has no setters, so its values
 * are the parsed ones, read by the download screen.
 */
package com.soldedor.download.chapter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChapterFileInfo {

    @SerializedName("chaptertopicid")
    @Expose
    private String chapterTopicId;
    @SerializedName("chaptertopiccode")
    @Expose
    private String chapterTopicCode;
    @SerializedName("fileurl")
    @Expose
    private String fileUrl;

    public String getSubjectCode() {
        return subjectCode;
    }

    @SerializedName("subjectcode")
    @Expose
    private String subjectCode;

    public float getFileSize() {
        return fileSize;
    }

    /**
     * Size as a float; downloadChapter casts it to int and compares it with the length of the file
     * already on disk to decide whether to skip the download.
     */
    @SerializedName("filesize")
    @Expose
    private float fileSize;
    @SerializedName("flashid")
    @Expose
    private String flashId;

    public String getChapterTopicCode() {
        return chapterTopicCode;
    }

    public String getFlashId() {
        return flashId;
    }


    public String getChapterTopicId() {
        return chapterTopicId;
    }

    public String getFileUrl() {
        return fileUrl;
    }


}
