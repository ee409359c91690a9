package com.soldedor.offlineeclass.truefalse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reads the JSON keys that the offline true/false player reads back (questionid, question,
 * answer, chapterid and the audio links). The answer stays null when its key is absent.
 */
public class OfflineTrueFalseAnswer {
    @Expose
    @SerializedName("questionid")
    private String questionId;
    @Expose
    @SerializedName("question")
    private String question;
    @Expose
    @SerializedName("answer")
    private String answer = null;
    @Expose
    @SerializedName("chapterid")
    private String chapterId;
    @Expose
    @SerializedName("questionaudio")
    private String questionAudio;
    @Expose
    @SerializedName("iscorrectaudio")
    private String correctAudio;
    @Expose
    @SerializedName("isincorrectaudio")
    private String incorrectAudio;

    public String getChapterId() {
        return chapterId;
    }
}
