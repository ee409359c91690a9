/*
 * Gson model for one question item: each field is filled from the JSON key in its SerializedName
 * and read through a getter, with no setters or other logic. The fragment uses question and answer
 * as HTML for display, plainquestion and plainanswer for speech, and hasaudio as a "y" flag. A key
 * missing from the JSON leaves its field null.
 */
package com.soldedor.eclass.questionandanswer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionAnswerModel
{

	@SerializedName(value="questionid")
	@Expose
	private String questionId;
	@SerializedName(value="question")
	@Expose
	private String question;
	@SerializedName(value="answer")
	@Expose
	private String answer;
	@SerializedName(value="chapterid")
	@Expose
	private String chapterId;
	@SerializedName(value="reason")
	@Expose
	private String reason;
	@SerializedName(value="questionaudio")
	@Expose
	private String questionAudio;
	@SerializedName(value="iscorrectaudio")
	@Expose
	private String correctAudio;
	@SerializedName(value="isincorrectaudio")
	@Expose
	private String incorrectAudio;
	@SerializedName(value="status")
	@Expose
	private String status;
	/**
	 * The fragment trims this value and compares it to "y" ignoring case, so a missing key makes
	 * those calls throw.
	 */
	@SerializedName(value="hasaudio")
	@Expose
	private String hasAudio;
	@SerializedName(value="plainanswer")
	@Expose
	private String plainAnswer;
	@SerializedName(value="plainquestion")
	@Expose
	private String plainQuestion;

	public String getStatus() {
		return status;
	}

	public String getHasAudio() {
		return hasAudio;
	}

	public String getPlainAnswer() {
		return plainAnswer;
	}

	public String getPlainQuestion() {
		return plainQuestion;
	}

	public String getQuestion()
	{
		return question;
	}

	public String getAnswer()
	{
		return answer;
	}

	public String getReason()
	{
		return reason;
	}

	public String getQuestionAudio()
	{
		return questionAudio;
	}

	public String getCorrectAudio()
	{
		return correctAudio;
	}

	public String getIncorrectAudio()
	{
		return incorrectAudio;
	}

	public String getChapterId() {
		return chapterId;
	}

	public String getQuestionId() {
		return questionId;
	}
}
