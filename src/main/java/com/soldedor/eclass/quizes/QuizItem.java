/*
 * Holds one chapter-level quiz or learning entry, with fields mapped from lowercase JSON keys
 * through Gson's @SerializedName and marked @Expose for serialization. The constructor sets the
 * chapter id, title, progress counts, type, offline flag, chapter code and file count. It leaves
 * the attempt scores and image unset. Afterwards, only total and completed can be changed, through
 * their setters.
 */
package com.soldedor.eclass.quizes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizItem {
    @Expose
    @SerializedName("chapterid")
    private String chapterId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("attempted")
    private float attempted;
    @Expose
    @SerializedName("total")
    private float total;
    @Expose
    @SerializedName("completed")
    private float completed;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("firstattempt")
    private float firstAttempt;
    @Expose
    @SerializedName("secondattempt")
    private float secondAttempt;
    @Expose
    @SerializedName("image")
    private String image;

    /**
     * Kept as text rather than a boolean. The list adapter treats it as enabled only when it reads
     * "y" in any case.
     */
    @Expose
    @SerializedName("isoffline")
    private String isOffline;

    @Expose
    @SerializedName("chaptercode")
    private String chapterCode;

    /**
     * Number of files expected in the chapter's offline folder. The adapter compares it with the
     * number of entries actually in that folder.
     */
    @Expose
    @SerializedName("filecount")
    private int fileCount;



    public int getFileCount() {
        return fileCount;
    }



    public String getChapterCode() {
        return chapterCode;
    }

    public String getIsOffline() {
        return isOffline;
    }

    public String getImage() {
        return image;
    }

    /**
     * Carries no Gson annotations and is not set by the constructor, so it stays null unless it is
     * assigned elsewhere in this package.
     */
    String quizId;

    public QuizItem(String chapterId, String title, float total, float completed,String type,String isoffline,String chaptercode,int filecount) {
        this.chapterId = chapterId;
        this.title = title;
        this.total = total;
        this.completed = completed;
        this.type = type;
        this.isOffline=isoffline;
        this.chapterCode=chaptercode;
        this.fileCount = filecount;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getTitle() {
        return title;
    }

    public float getTotal() {
        return total;
    }

    public float getCompleted() {
        return completed;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public void setCompleted(float completed) {
        this.completed = completed;
    }

    public String getType() {
        return type;
    }

    public String getChapterId() {
        return chapterId;
    }

    public float getAttempted() {
        return attempted;
    }

    public float getFirstAttempt() {
        return firstAttempt;
    }

    public float getSecondAttempt() {
        return secondAttempt;
    }
}
