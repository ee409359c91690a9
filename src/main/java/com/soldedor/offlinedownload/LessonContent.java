/*
 * Gson model for one lesson's forum questions and answers, plus lists of image, audio and video
 * paths. A field stays null when its JSON key is missing, so callers must null-check what the
 * getters return.
 */
package com.soldedor.offlinedownload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.soldedor.forum.ForumQuestion;
import com.soldedor.forum.detail.model.ForumDetailObject;

import java.util.List;

public class LessonContent {

    /**
     * The Expose annotations matter only when the Gson instance is built to exclude fields that
     * lack them.
     */
    @Expose
    @SerializedName("questions")
    private List<ForumQuestion> questions = null;

    @Expose
    @SerializedName("answers")
    private List<ForumDetailObject> answers = null;

    @Expose
    @SerializedName("imagepath")
    private List<String> imagePaths = null;

    @Expose
    @SerializedName("audiopath")
    private List<String> audioPaths = null;

    @Expose
    @SerializedName("videopath")
    private List<String> videoPaths = null;


    public List<ForumQuestion> getQuestions() {
        return questions;
    }


    public List<ForumDetailObject> getAnswers() {
        return answers;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public List<String> getAudioPaths() {
        return audioPaths;
    }

    public List<String> getVideoPaths() {
        return videoPaths;
    }

}
