/*
 * Models one topic record that Gson fills from JSON keys such as "topicid" and "flasharr", or that
 * callers build directly through the full constructor. Its attached files come from the JSON array
 * when that array was present. Otherwise they are loaded lazily from the MFILE table, through the
 * session given to attachDaoSession or setDaoSession. A session must be attached before the first
 * getFlashFiles call on an instance whose list is still null. Once the list is set, every later
 * call returns that same list.
 */
package com.soldedor.download.topic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import com.soldedor.allinone.customizedlessions.models.DaoSession;
import com.soldedor.download.topic.data.TopicFile;
import org.greenrobot.greendao.DaoException;

public class Topic implements Serializable {

    /**
     * Fixed stream version for Java serialization. The transient session fields below are left out
     * of the serialized form, so a deserialized Topic starts detached and must be attached again
     * before it can load files.
     */
    private static final long serialVersionUID = 536871008L;
    /**
     * Used for active entity operations.
     */
    private transient DaoSession daoSession;
    private transient TopicObjectDao topicDao;


    /**
     * Carries no JSON annotations and is set only through the full constructor.
     */
    public String rowId;

    @SerializedName("chaptertopicid")
    @Expose
    private String chapterTopicId;
    @SerializedName("topicid")
    @Expose
    private String topicId;
    @SerializedName("subjectid")
    @Expose
    private String subjectId;
    @SerializedName("chapterid")
    @Expose
    private String chapterId;
    @SerializedName("chapterno")
    @Expose
    private String chapterNo;
    @SerializedName("topicno")
    @Expose
    private String topicNo;
    @SerializedName("isactive")
    @Expose
    private String isActive;
    @SerializedName("dataposteddatetime")
    @Expose
    private String dataPostedDateTime;
    @SerializedName("datapostedby")
    @Expose
    private String dataPostedBy;
    @SerializedName("classid")
    @Expose
    private String classId;
    @SerializedName("chaptertopiccode")
    @Expose
    private String chapterTopicCode;
    @SerializedName("subjectcode")
    @Expose
    private String subjectCode;
    @SerializedName("topicname")
    @Expose
    private String topicName;
    /**
     * The numeric fields stay 0 when their JSON key is missing, because Gson leaves a primitive at
     * its default.
     */
    @SerializedName("videocount")
    @Expose
    private int videoCount;
    @SerializedName("progress")
    @Expose
    private int progress;
    @SerializedName("downloaded")
    @Expose
    private String downloaded;


    /**
     * Both constructors leave this null. It becomes non-null either from the JSON array or from
     * the first getFlashFiles call.
     */
    @SerializedName("flasharr")
    @Expose
    private List<TopicFile> flashFiles;

    public Topic(String rowId, String chapterTopicId, String topicId, String subjectId, String chapterId, String chapterNo, String topicNo, String isActive, String dataPostedDateTime, String dataPostedBy, String classId, String chapterTopicCode, String subjectCode, String topicName, int videoCount, int progress, String downloaded) {
        this.rowId = rowId;
        this.chapterTopicId = chapterTopicId;
        this.topicId = topicId;
        this.subjectId = subjectId;
        this.chapterId = chapterId;
        this.chapterNo = chapterNo;
        this.topicNo = topicNo;
        this.isActive = isActive;
        this.dataPostedDateTime = dataPostedDateTime;
        this.dataPostedBy = dataPostedBy;
        this.classId = classId;
        this.chapterTopicCode = chapterTopicCode;
        this.subjectCode = subjectCode;
        this.topicName = topicName;
        this.videoCount = videoCount;
        this.progress = progress;
        this.downloaded = downloaded;
    }

    public Topic() {
    }

    public String getRowId() {
        return rowId;
    }

    public String getChapterTopicId() {
        return chapterTopicId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterNo() {
        return chapterNo;
    }

    public String getTopicNo() {
        return topicNo;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getDataPostedDateTime() {
        return dataPostedDateTime;
    }

    public String getDataPostedBy() {
        return dataPostedBy;
    }

    public String getClassId() {
        return classId;
    }

    public String getChapterTopicCode() {
        return chapterTopicCode;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getProgress() {
        return progress;
    }

    public String getDownloaded() {
        return downloaded;
    }

    public List<TopicFile> getFlashFiles() {
        if (flashFiles == null) {
            DaoSession session = daoSession;
            // Without a session there is no DAO to query, so a detached instance whose list is
            // still null fails with DaoException instead of returning null.
            if (session == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads calling at the same time may both
            // hit the database.
            List<TopicFile> flashFilesNew = session.getMFileDao()._queryTopic_FlashFiles(chapterTopicId);
            // The re-check under the lock keeps whichever list was stored first, so both racing
            // callers end up returning that same list.
            synchronized (this) {
                if(flashFiles == null) {
                    flashFiles = flashFilesNew;
                }
            }
        }
        return flashFiles;
    }

    public void attachDaoSession(DaoSession daoSession) {

        this.daoSession = daoSession;
        // Passing null detaches the entity by clearing both the session and its topic DAO.
        topicDao = daoSession != null ? daoSession.getTopicObjectDao() : null;
    }

    /** Same as attachDaoSession; TopicObjectDao calls it when it attaches a loaded entity. */
    public void setDaoSession(DaoSession daoSession) {
        attachDaoSession(daoSession);
    }
}
