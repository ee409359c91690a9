/*
 * Holds the ids of one topic video queued for download. Gson writes them under the chaptertopicid,
 * flashid and userid keys when the activity serializes its download queue for tracking.
 */
package com.soldedor.download.downloader;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopicDownloadRequest {
    @SerializedName("chaptertopicid")
        @Expose
    private String chapterTopicId;
    @SerializedName("flashid")
        @Expose
    private String flashId;
    @SerializedName("userid")
        @Expose
    private String userId;

    public void setChapterTopicId(String chapterTopicId) {
        this.chapterTopicId = chapterTopicId;
    }

    public void setFlashId(String flashId) {
        this.flashId = flashId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
