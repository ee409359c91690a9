/*
 * A stored test result that Gson can serialize (only the @Expose fields, under the lowercase keys
 * given) and that greenDAO can back with a DaoSession. The answer list is loaded lazily:
 * getAnswerList queries the answer DAO by testId the first time it is read. That query needs a
 * non-null session from setDaoSession, unless the list was already filled by setAnswerList or by
 * Gson. Both activities below read a record of this type and walk its answer list.
 */
package com.soldedor.allinone.testmain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.greenrobot.greendao.DaoException;

import com.soldedor.allinone.customizedlessions.models.DaoSession;

public class TestResultObject {

    /**
     * This id is both the JSON key "testid" and the key that getAnswerList passes to findByTestId.
     */
    @Expose
    @SerializedName("testid")
    private Long testId;

    @Expose
    @SerializedName("timetaken")
    private String timeTaken;

    @Expose
    @SerializedName("chapterid")
    private String chapterId;

    @Expose
    @SerializedName("subjectid")
    private String subjectId;

    @Expose
    @SerializedName("chaptername")
    private String chapterName;

    @Expose
    @SerializedName("subjectname")
    private String subjectName;

    @Expose
    @SerializedName("answerlist")
    private List<TestResultAnswerListObject> answerList;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("time")
    private String time;

    /**
     * Marked transient, so Gson neither writes nor reads it. It is set only through setDaoSession.
     */
    private transient DaoSession daoSession;

    /**
     * Derived in setDaoSession from the session, and null whenever the session is null.
     */
    private transient TestResultObjectDao testResultDao;

    /**
     * The answer list is left null here, so the first getAnswerList call loads it from the
     * database.
     */
    public TestResultObject(Long testId, String timeTaken, String chapterId,
            String subjectId, String chapterName, String subjectName, String date,
            String time) {
        this.testId = testId;
        this.timeTaken = timeTaken;
        this.chapterId = chapterId;
        this.subjectId = subjectId;
        this.chapterName = chapterName;
        this.subjectName = subjectName;
        this.date = date;
        this.time = time;
    }

    /**
     * The no-argument constructor leaves every field null.
     */
    public TestResultObject() {
    }

    public Long getTestId() {
        return testId;
    }

    public void setTestId(Long testId) {
        this.testId = testId;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public void setTimeTaken(String timeTaken) {
        this.timeTaken = timeTaken;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * A non-null list set here skips the lazy load, and getAnswerList then returns it without
     * touching the session.
     */
    public void setAnswerList(List<TestResultAnswerListObject> answerList) {
        this.answerList = answerList;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Loads the answers from the DAO session on first access.
     */
    public List<TestResultAnswerListObject> getAnswerList() {
        if (answerList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Reached only while the list is still unloaded and no session has been attached.
                throw new DaoException("Entity is detached from DAO context");
            }
            TestResultAnswerListObjectDao targetDao = daoSession.getTestResultAnswerListObjectDao();
            // The query runs outside the lock, so two threads may both query. The check inside the
            // block keeps only the first result, so every caller gets the same list instance.
            List<TestResultAnswerListObject> answerListNew = targetDao
                    .findByTestId(testId);
            synchronized (this) {
                if (answerList == null) {
                    answerList = answerListNew;
                }
            }
        }
        return answerList;
    }

    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        testResultDao = daoSession != null ? daoSession.getTestResultObjectDao()
                : null;
    }

}
