/*
 * Holds one answer of a test: question id, quiz type, question text, answer text and time spent,
 * tied to a test id. It is carried as JSON under the SerializedName keys and stored by
 * TestResultAnswerListObjectDao.
 */
package com.soldedor.allinone.testmain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TestResultAnswerListObject {

    @SerializedName("testid")
    @Expose
    private Long testId;

    @SerializedName("questionid")
    @Expose
    private String questionId;

    @SerializedName("quiztype")
    @Expose
    private String quizType;

    @SerializedName("question")
    @Expose
    private String question;

    /**
     * TestMainActivity treats the value noattempt as a skipped question that keeps the slider on
     * its current page.
     */
    @SerializedName("answer")
    @Expose
    private String answer;

    @SerializedName("timetakenperque")
    @Expose
    private String timeTakenPerQuestion;
    /**
     * The argument order matches the column order that TestResultAnswerListObjectDao.readEntity
     * reads, with testid first.
     */
    public TestResultAnswerListObject(Long testId, String questionId,
            String quizType, String question, String answer,
            String timeTakenPerQuestion) {
        this.testId = testId;
        this.questionId = questionId;
        this.quizType = quizType;
        this.question = question;
        this.answer = answer;
        this.timeTakenPerQuestion = timeTakenPerQuestion;
    }
    /**
     * No-argument form for code that fills the fields one at a time, as the DAO's in-place
     * readEntity does.
     */
    public TestResultAnswerListObject() {
    }
    public Long getTestId() {
        return this.testId;
    }
    public void setTestId(Long testId) {
        this.testId = testId;
    }
    public String getQuestionId() {
        return this.questionId;
    }
    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
    public String getQuizType() {
        return this.quizType;
    }
    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }
    public String getAnswer() {
        return this.answer;
    }
    public void setAnswer(String answer) {
        this.answer = answer;
    }
    public String getTimeTakenPerQuestion() {
        return this.timeTakenPerQuestion;
    }
    public void setTimeTakenPerQuestion(String timeTakenPerQuestion) {
        this.timeTakenPerQuestion = timeTakenPerQuestion;
    }
    public String getQuestion() {
        return this.question;
    }
    public void setQuestion(String question) {
        this.question = question;
    }
}
