/*
 * Holds the answer to one question and is serialized by Gson into the list that PlayHomework
 * submits. It carries the question id and type together with the chosen options, the true/false
 * choice and the duration.
 */
package com.soldedor.myhomework.play;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Answer {

    @SerializedName("qid")
    @Expose
    private String qid;
    @SerializedName("qtype")
    @Expose
    private String qtype;
    @SerializedName("mcqcorrectanswer")
    @Expose
    private List<String> mcqCorrectAnswer;
    @SerializedName("mcqanswer")
    @Expose
    private List<String> mcqAnswer;
    @SerializedName("tfanswer")
    @Expose
    private Boolean tfAnswer;
    @SerializedName("duration")
    @Expose
    private String duration;

    public Answer(String qid,String qtype) {
        this.qid = qid;
        this.qtype = qtype;
    }

    /**
     * Flips one option in or out of the chosen list: toggling "B" on ["A"] gives ["A","B"], and
     * toggling it again gives ["A"].
     */
    public void toggleMcqAnswer(String mcqAnswer) {
        // While the list is null, contains throws, and the catch below replaces it with a new list
        // holding only this option.
        try {
            if (this.mcqAnswer.contains(mcqAnswer)) {
                this.mcqAnswer.remove(mcqAnswer);
            } else {
                this.mcqAnswer.add(mcqAnswer);
            }
        } catch (Exception x) {
            // List not created yet: start it with this answer
            this.mcqAnswer = new ArrayList<>();
            this.mcqAnswer.add(mcqAnswer);
        }
    }

    /**
     * Replaces the chosen options, e.g. with those of an earlier attempt.
     */
    public void setAnswers(List<String> mcqAnswer) {
        // Stores the given list itself, so later toggles change the caller's list, and passing
        // null sends the next toggle down the catch path.
        this.mcqAnswer = mcqAnswer;
    }

    public void setMcqCorrectAnswer(List<String> mcqAnswer) {
        this.mcqCorrectAnswer = mcqAnswer;
    }

    public void setTfAnswer(Boolean answer) {
        this.tfAnswer = answer;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
