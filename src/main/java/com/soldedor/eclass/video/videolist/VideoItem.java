/*
 * Holds one video entry as read from JSON by Gson, where each @SerializedName maps a lowercase key
 * such as "slidescontentid" or "dataposteddatetime" to a field. VideoListAdapter reads these
 * values through the getters. The type field picks a loading row or a video row, and source picks
 * the player. The link, sourceType, title and slidesContentId fields feed playback and download. A
 * missing string key leaves its field null, and a missing views key leaves 0.
 */
package com.soldedor.eclass.video.videolist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoItem {
    @SerializedName("slidescontentid")
    @Expose
    private  String  slidesContentId;

    @SerializedName("link")
    @Expose
    private  String  link;

    @SerializedName("title")
    @Expose
    private  String  title;

    @SerializedName("description")
    @Expose
    private  String  description;

    @SerializedName("source")
    @Expose
    private  String  source;

    @SerializedName("duration")
    @Expose
    private  String  duration;

    @SerializedName("dataposteddatetime")
    @Expose
    private  String  postedDateTime;

    @SerializedName("thumb")
    @Expose
    private  String  thumb;

    @SerializedName("views")
    @Expose
    private  int  views;

    String type = " ";

    @SerializedName("isviewed")
    @Expose
    private String isViewed;

    @SerializedName("vsourcetype")
    @Expose
    private String sourceType;
    @SerializedName("classid")
    @Expose
    private String classId;
    @SerializedName("subjectid")
    @Expose
    private String subjectId;
    @SerializedName("chapterid")
    @Expose
    private String chapterId;
    @SerializedName("publisheddate")
    @Expose
    private String publishedDate;
    /**
     * Gson can build through this constructor, which lets the type initializer run before the
     * other fields are filled.
     */
    public VideoItem() {
    }

    /**
     * Arguments are positional and all are strings except views, so callers must keep this exact
     * order; passing "load" as type is how a caller makes a placeholder row.
     */
    public VideoItem(String slidesContentId, String link, String title, String description, String source, String duration, String postedDateTime, String thumb, int views, String type, String isViewed,String sourceType,String classId, String subjectId,String chapterId,String publishedDate) {
        this.slidesContentId = slidesContentId;
        this.link = link;
        this.title = title;
        this.description = description;
        this.source = source;
        this.duration = duration;
        this.postedDateTime = postedDateTime;
        this.thumb = thumb;
        this.views = views;
        this.type = type;
        this.isViewed = isViewed;
        this.sourceType = sourceType;
        this.classId = classId;
        this.subjectId = subjectId;
        this.chapterId = chapterId;
        this.publishedDate = publishedDate;
    }

    public String getIsViewed() {
        return isViewed;
    }

    public String getSourceType() {
        return sourceType;
    }

    public int getViews() {
        return views;
    }

    public String getDuration() {
        return duration;
    }

    public String getPostedDateTime() {
        return postedDateTime;
    }

    public String getThumb() {
        return thumb;
    }

    public String getSlidesContentId() {
        return slidesContentId;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return source;
    }
    public  String getClassId(){
        return classId;
    }
    public  String getSubjectId(){
        return subjectId;
    }
    public  String getChapterId(){
        return chapterId;
    }
    public String getPublishedDate() {
        return publishedDate;
    }

}
