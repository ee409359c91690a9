/*
 * Holds one file entry of a topic. Gson reads and writes it as JSON, and MFileDao stores it in the
 * MFILE table and rebuilds it from there.
 */
package com.soldedor.download.topic.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopicFile implements Serializable {

    private static final long serialVersionUID = 536871008L;

    @SerializedName("filename")
    @Expose
    private String fileName;
    @SerializedName("flashid")
    @Expose
    private String flashId;
    @SerializedName("chaptertopicid")
    private String chapterTopicId;
    @SerializedName("fileurl")
    private String fileUrl;
    @SerializedName("filetype")
    private String fileType;
    @SerializedName("displayname")
    private String displayName;
    @SerializedName("thumbnail")
    private String thumbnail;
    /**
     * Has no JSON name annotation and starts false. MFileDao persists it as IS_CHECKED (1 or 0).
     */
    private boolean checked = false;

    /**
     * The argument order matches the MFILE columns 0 to 7 that MFileDao.readEntity passes in.
     */
    public TopicFile(String fileName, String flashId, String chapterTopicId, String fileUrl, String fileType, String displayName, String thumbnail, boolean checked) {
        this.fileName = fileName;
        this.flashId = flashId;
        this.chapterTopicId = chapterTopicId;
        this.fileUrl = fileUrl;
        this.fileType = fileType;
        this.displayName = displayName;
        this.thumbnail = thumbnail;
        this.checked = checked;
    }

    public TopicFile() {
    }

    public String getFileName() {
        return fileName;
    }


    public String getFlashId() {
        return flashId;
    }

    public String getChapterTopicId() {
        return chapterTopicId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean b) {
        checked = b;
    }

}
