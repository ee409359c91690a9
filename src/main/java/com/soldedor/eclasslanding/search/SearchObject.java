package com.soldedor.eclasslanding.search;

import com.google.gson.a.c_2;

public class SearchObject {

    @c_2(a = "chapterid")
    private String chapterId;

    @c_2(a = "subjectid")
    private String subjectId;

    @c_2(a = "classid")
    private String classId;

    @c_2(a = "word")
    private String word;

    @c_2(a = "chaptername")
    private String chapterName;

    @c_2(a = "subjectname")
    private String subjectName;

    @c_2(a = "topicname")
    private String topicName;

    /**
     * SearchObjectDao calls this constructor positionally in column order 0 to 6. All parameters
     * are Strings, so reordering them compiles but swaps stored values.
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
     * Allows creating instances without arguments, which Gson uses when such a constructor is
     * present.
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
     * The ForDao getters return the same fields as the plain getters. The DAO binds through these,
     * and the adapter displays through the plain ones.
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
