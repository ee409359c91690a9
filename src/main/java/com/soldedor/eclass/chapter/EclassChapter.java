/*
 * Gson model for one chapter row. Each annotated field is read from the JSON key named in its
 * @SerializedName, and the class exposes only getters. itemType has neither annotation and no JSON
 * key of its own; the adapter checks it to decide whether a row is a loading spinner or a chapter.
 */
package com.soldedor.eclass.chapter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EclassChapter {


    @Expose
    @SerializedName("chapterid")
    private String chapterId;

    @Expose
    @SerializedName("chaptername")
    private String chapterName;
    @Expose
    @SerializedName("progress")
    private float progress;
    /**
     * The adapter treats the value "2" as a locked chapter: it shows a lock icon, and a tap opens
     * the purchase dialog.
     */
    @Expose
    @SerializedName("chaptertype")
    private String chapterType;

    @Expose
    @SerializedName("hiddenin")
    private String[] hiddenIn;
    String itemType;

    @Expose
    @SerializedName("subjectid")
    private String subjectId;

    @Expose
    @SerializedName("subjectcode")
    private String subjectCode;

    @Expose
    @SerializedName("videocount")
    private int videoCount;

    /**
     * Comma-separated folder names that the adapter splits to count downloaded files for the
     * secondary progress bar.
     */
    @Expose
    @SerializedName("chaptertopicarr")
    private String chapterTopicArr;

    public String getHasChildChapters() {
        return hasChildChapters;
    }

    /**
     * The adapter opens sub-chapters when this value, trimmed and upper-cased, equals "Y".
     */
    @Expose
    @SerializedName("haschildchapters")
    private String hasChildChapters;

    public String getSubjectCode() {
        return subjectCode;
    }

    public String getChapterTopicArr() {
        return chapterTopicArr;
    }

    public int getVideoCount() {
        return videoCount;
    }


    @Expose
    @SerializedName("chaptertext")
    private String chapterText;

    public String getChapterText() {
        return chapterText;
    }

    @Expose
    @SerializedName("gotoquiz")
    private String gotoQuiz;

    @Expose
    @SerializedName("topiccount")
    private Integer topicCount;

    @Expose
    @SerializedName("messagetext")
    private String messageText;

    public String getGotoQuiz() {
        return gotoQuiz;
    }

    public String getItemType() {
        return itemType;
    }

    //Getting the properties
    public String getSubjectId() {
        return subjectId;
    }
    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public float getProgress() {
        return progress;
    }

    public String getChapterType() {
        return chapterType;
    }

    public String[] getHiddenIn() {
        return hiddenIn;
    }

    public String getMessageText() {
        return messageText;
    }

    public Integer getTopicCount() {
        return topicCount;
    }
}
