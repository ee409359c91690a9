/*
 * Holds one chapter record as parsed from JSON by Gson, with each annotated field filled from the
 * lower-case key named in its @SerializedName. Every field has a getter, and rowId alone also has
 * a setter. The thirteen-argument constructor lets code build a fully set chapter directly instead
 * of through Gson.
 */
package com.soldedor.tables;

import com.google.gson.annotations.SerializedName;

public class ChapterEntity {

    @SerializedName("chaptercode")
    private String chapterCode;
    @SerializedName("chapterid")
    private String chapterId;
    @SerializedName("chaptername")
    private String chapterName;
    /**
     * Boxed, so a record without this key keeps null rather than 0; code that unboxes it into an
     * int throws NullPointerException on such a record, and the same holds for topicCount.
     */
    @SerializedName("chapterno")
    private Integer chapterNo;
    @SerializedName("classid")
    private String classId;
    /**
     * Flags such as this and offlineQuiz are kept as the raw strings received, so callers compare
     * text rather than test a boolean.
     */
    @SerializedName("haschild")
    private String hasChild;
    @SerializedName("offlinequiz")
    private String offlineQuiz;
    @SerializedName("subjectid")
    private String subjectId;
    @SerializedName("topiccount")
    private Integer topicCount;
    @SerializedName("messagetext")
    private String messageText;
    @SerializedName("chaptertype")
    private String chapterType;
    @SerializedName("image_path")
    private String imagePath;
    long rowId;

    public ChapterEntity(String chapterCode, String chapterId, String chapterName, Integer chapterNo, String classId, String hasChild, String offlineQuiz, String subjectId, Integer topicCount, String messageText, String chapterType, String imagePath, long rowId) {
        this.chapterCode = chapterCode;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.chapterNo = chapterNo;
        this.classId = classId;
        this.hasChild = hasChild;
        this.offlineQuiz = offlineQuiz;
        this.subjectId = subjectId;
        this.topicCount = topicCount;
        this.messageText = messageText;
        this.chapterType = chapterType;
        this.imagePath = imagePath;
        this.rowId = rowId;
    }

    /**
     * Gson can build through this no-argument constructor; every field then starts null, and rowId
     * 0, until the parser fills it.
     */
    public ChapterEntity() {
    }

    public String getChapterCode() {
        return chapterCode;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public Integer getChapterNo() {
        return chapterNo;
    }

    public String getClassId() {
        return classId;
    }

    public String getHasChild() {
        return hasChild;
    }

    public String getOfflineQuiz() {
        return offlineQuiz;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public Integer getTopicCount() {
        return topicCount;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getChapterType() {
        return chapterType;
    }

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public String getImagePath() {
        return imagePath;
    }

}
