/*
 * Builds the request body for an upload. Callers fill it through setters, and Gson turns it into
 * JSON under the names given in each @SerializedName. It has no getters, so its values are only
 * read back through serialization.
 */
package com.soldedor.download.topic.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadPayload {

    /**
     * The JSON keys must match exactly, including case. The current* keys mix camel case with a
     * lower-case "id", as in "currentUserid" and "currentSubjectid".
     */
    @SerializedName("classname")
    @Expose
    private String className;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("currentclassid")
    @Expose
    private String currentClassId;
    @SerializedName("subjectcode")
    @Expose
    private String subjectCode;
    @SerializedName("chaptertopiccode")
    @Expose
    private String chapterTopicCode;
    @SerializedName("chaptertopicid")
    @Expose
    private String chapterTopicId;
    @SerializedName("currentUserid")
    @Expose
    private String currentUserId;
    @SerializedName("currentSubjectid")
    @Expose
    private String currentSubjectId;
    @SerializedName("currentChapterid")
    @Expose
    private String currentChapterId;
    /**
     * Starts null. With Gson's default settings a null list is left out of the JSON entirely,
     * while an empty list is written as []. Each TopicFile inside is written under its own
     * serialized names.
     */
    @SerializedName("files")
    @Expose
    private List<TopicFile> files = null;

    /**
     * 
     * @param className
     *     The classname
     */
    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * 
     * @param username
     *     The username
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 
     * @param currentClassId
     *     The currentclassid
     */
    public void setCurrentClassId(String currentClassId) {
        this.currentClassId = currentClassId;
    }

    /**
     * 
     * @param subjectCode
     *     The subjectcode
     */
    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    /**
     * 
     * @param chapterTopicCode
     *     The chaptertopiccode
     */
    public void setChapterTopicCode(String chapterTopicCode) {
        this.chapterTopicCode = chapterTopicCode;
    }

    /**
     * 
     * @param chapterTopicId
     *     The chaptertopicid
     */
    public void setChapterTopicId(String chapterTopicId) {
        this.chapterTopicId = chapterTopicId;
    }

    /**
     * 
     * @param currentUserId
     *     The currentUserid
     */
    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * 
     * @param currentSubjectId
     *     The currentSubjectid
     */
    public void setCurrentSubjectId(String currentSubjectId) {
        this.currentSubjectId = currentSubjectId;
    }

    /**
     * 
     * @param currentChapterId
     *     The currentChapterid
     */
    public void setCurrentChapterId(String currentChapterId) {
        this.currentChapterId = currentChapterId;
    }

    /**
     * 
     * @param files
     *     The files
     */
    public void setFiles(List<TopicFile> files) {
        // The list is kept by reference, so later changes the caller makes to it show up in the
        // next serialization.
        this.files = files;
    }

}
