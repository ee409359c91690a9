/*
 * Gson model of one question as the server sends it, with its choices as the nested Option list
 * under the answer key. Every server value arrives as a String, flags included. Fields marked
 * @Expose are filled from JSON. Option's value, selected and selection carry no annotation and
 * hold screen state set through their setters. Pairs of getters return the same field under two
 * names, so callers using either name read one value.
 */
package com.soldedor.eclass.fillintheblank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Question {

    @SerializedName("questionid")
    @Expose
    private String questionId;
    @SerializedName("chapterid")
    @Expose
    private String chapterId;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("questionaudio")
    @Expose
    private String questionAudio;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("hasaudio")
    @Expose
    private String hasAudio;
    @SerializedName("plainquestion")
    @Expose
    private String plainQuestion;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null when the JSON has no answer key, so getAnswers and getOptions then return null.
     */
    @SerializedName("answer")
    @Expose
    private List<Option> answers = null;


    public String getStatus() {
        return status;
    }

    public String getHasAudio() {
        return hasAudio;
    }

    public String getPlainQuestion() {
        return plainQuestion;
    }

    public String getQuestionAudio() {
        return questionAudio;
    }

    public String getReason() {
        return reason;
    }

    public String getQuestion() {
        return question;
    }

    public List<Option> getAnswers() {
        return answers;
    }

    public String getImage() {
        return image;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getChapterId() {
        return chapterId;
    }

    /** The homework screens' names for questionAudio, reason and answers. */
    public String getAudioUrl() {
        return questionAudio;
    }

    public String getHint() {
        return reason;
    }

    public List<Option> getOptions() {
        return answers;
    }

    /**
     * Non-static inner class, so each Option holds a reference to an enclosing Question.
     */
    public class Option {

        @SerializedName("optionid")
        @Expose
        private String optionId;
        @SerializedName("optionaudio")
        @Expose
        private String optionAudio;
        @SerializedName("option")
        @Expose
        private String option;
        @SerializedName("hint")
        @Expose
        private String hint;
        /**
         * Stored as a String and settable, so code that rewrites it changes what later calls to
         * getIsCorrect return.
         */
        @SerializedName("iscorrect")
        @Expose
        private String isCorrect;
        /**
         * Not tied to any JSON key; getValue and getResult both read it, and only setValue writes
         * it.
         */
        String value;

        public String getOptionId() {
            return optionId;
        }

        public String getOptionAudio() {
            return optionAudio;
        }

        /**
         * Written by setSelected but read by no getter in this class.
         */
        Boolean selected;

        public void setSelected(Boolean selected) {
            this.selected = selected;
        }

        public String getValue() {
            return value;
        }

        public String getIsCorrect() {
            return isCorrect;
        }

        public void setIsCorrect(String isCorrect) {
            this.isCorrect = isCorrect;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getOption() {
            return option;
        }

        /**
         * Reads the option's own hint key, unlike Question.getHint, which returns the question's
         * reason.
         */
        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        /** The homework screens' names for optionId and option. */
        public String getId() {
            return optionId;
        }

        public String getText() {
            return option;
        }

        /** The value stored for this option when the answer was checked. */
        public String getResult() {
            return value;
        }

        /** "d" while the option is chosen on the homework screen; "" before it is touched. */
        String selection;

        /**
         * Maps null to the empty string, so callers can compare the result without a null check.
         */
        public String getSelection() {
            return selection == null ? "" : selection;
        }

        public void setSelection(String selection) {
            this.selection = selection;
        }
    }

}
