/*
 * Holds one recorded answer to a quiz question: when it was given, how long it took, whether it
 * was correct, and the chapter, subject and quiz type it belongs to. Gson maps most fields through
 * their SerializedName keys.
 */
package com.soldedor.offlinedownload;

import com.google.gson.annotations.SerializedName;

public class QuizAttempt {

    /**
     * Without SerializedName, Gson writes id and answered under their field names as they stand.
     */
    private Long id;

    @SerializedName("time")
    private String time;

    @SerializedName("duration")
    private long duration;

    @SerializedName("questionid")
    private String questionId;

    /**
     * Correctness is stored as text rather than a boolean, so comparisons must match the exact
     * string form the record carries.
     */
    @SerializedName("iscorrect")
    private String isCorrect;

    private boolean answered;

    @SerializedName("chapterid")
    private String chapterId;

    @SerializedName("subjectid")
    private String subjectId;

    @SerializedName("quiztype")
    private String quizType;

    /**
     * Arguments follow the field order, with id first and quizType last. id is a boxed Long and
     * may be null.
     */
    public QuizAttempt(Long id,String time, long duration, String questionId, String isCorrect, boolean answered, String chapterId, String subjectId,String quizType) {
        this.id = id;
        this.time = time;
        this.duration = duration;
        this.questionId = questionId;
        this.isCorrect = isCorrect;
        this.answered = answered;
        this.chapterId = chapterId;
        this.subjectId = subjectId;
        this.quizType = quizType;
    }

    /**
     * Leaves every field at its default, so the object can be filled through the setters or by
     * Gson.
     */
    public QuizAttempt() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(String isCorrect) {
        this.isCorrect = isCorrect;
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getQuizType() {
        return quizType;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }
}
