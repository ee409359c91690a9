/*
 * Holds one search hit: the keyword, the class, subject and chapter it belongs to, and display
 * names for the subject, chapter and topic. Gson fills it from JSON through the @SerializedName
 * keys. SearchObjectDao stores it through the ForDao getters and reads it back through the
 * seven-argument constructor.
 */
package com.soldedor.eclasslanding.search;

import com.google.gson.annotations.SerializedName;

public class SearchObject {

    @SerializedName("chapterid")
    private String chapterId;

    @SerializedName("subjectid")
    private String subjectId;

    @SerializedName("classid")
    private String classId;

    @SerializedName("word")
    private String word;

    @SerializedName("chaptername")
    private String chapterName;

    @SerializedName("subjectname")
    private String subjectName;

    @SerializedName("topicname")
    private String topicName;

    /**
     * The arguments come in the column order that SearchObjectDao.readEntity passes: chapter id,
     * subject id, class id, word, chapter name, subject name, topic name.
     */
    public SearchObject(String chapterid, String subjectid, String classid, String word, String chaptername, String subjectname, String topicname) {
        this.chapterId = chapterid;
        this.subjectId = subjectid;
        this.classId = classid;
        this.word = word;
        this.chapterName = chaptername;
        this.subjectName = subjectname;
        this.topicName = topicname;

    }

    /**
     * Leaves every field null; the class has no setters, so values come from the other constructor
     * or from reflection such as Gson.
     */
    public SearchObject() {

    }

    public String getChapterId() {
        return chapterId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getWord() {
        return word;
    }

    /**
     * These return the same fields as the plain getters, and SearchObjectDao binds its columns
     * through them.
     */
    public String getChapterIdForDao() {
        return chapterId;
    }

    public String getSubjectIdForDao() {
        return subjectId;
    }

    public String getWordForDao() {
        return word;
    }

    public String getClassId() {
        return classId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getChapterNameForDao() {
        return chapterName;
    }

    public String getSubjectNameForDao() {
        return subjectName;
    }

    public String getTopicNameForDao() {
        return topicName;
    }
}
