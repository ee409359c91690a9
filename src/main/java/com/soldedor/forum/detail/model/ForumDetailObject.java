/*
 * Holds one forum answer, either parsed from JSON by Gson or stored in the FORUM_DETAIL_OBJECT
 * table. Gson fills the @Expose/@SerializedName fields by key using the no-argument constructor.
 * The DAO rebuilds instances through the full constructor, passing columns in a fixed order, and
 * writes them back through the getters. Only likes, postliked, uid and speakings have setters, so
 * any other field changes only by building a new instance. uid and speakings have no JSON mapping
 * and are set locally.
 */
package com.soldedor.forum.detail.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForumDetailObject {

    @Expose
    @SerializedName("questionsofstudentsid")
    private String questionsofstudentsid;

    @Expose
    @SerializedName("answerstoquestionsid")
    private String answerstoquestionsid;

    @Expose
    @SerializedName("mediatype")
    private String mediatype;

    @Expose
    @SerializedName("answertext")
    private String answertext;

    @Expose
    @SerializedName("answerimage")
    private String answerimage;

    @Expose
    @SerializedName("answervideolink")
    private String answervideolink;

    @Expose
    @SerializedName("qplaintext")
    private String qplaintext;

    @Expose
    @SerializedName("answerbytype")
    private String answerbytype;

    @Expose
    @SerializedName("answerbyid")
    private String answerbyid;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("averagerating")
    private String averagerating;

    @Expose
    @SerializedName("totalrating")
    private String totalrating;

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("organizationname")
    private String organizationname;

    @Expose
    @SerializedName("classname")
    private String classname;

    @Expose
    @SerializedName("dataposteddatetime")
    private String dataposteddatetime;

    @Expose
    @SerializedName("lastdate")
    private String lastdate;

    /**
     * A primitive, so it is 0 when the JSON lacks the key and can never be null. The DAO stores it
     * in the table's only NOT NULL column.
     */
    @Expose
    @SerializedName("likes")
    private int likes;

    @Expose
    @SerializedName("postliked")
    private String postliked;

    /**
     * Package-private and not exposed to JSON. It starts as a single space rather than null, so
     * the DAO writes that text to the UID column even when nothing sets it.
     */
    String uid = " ";

    @Expose
    @SerializedName("userimage")
    private String userimage;

    @Expose
    @SerializedName("videotype")
    private String videotype;

    @Expose
    @SerializedName("thumburl")
    private String thumburl;

    @Expose
    @SerializedName("answeraudio")
    private String answeraudio;

    @Expose
    @SerializedName("topicname")
    private String topicname;

    @Expose
    @SerializedName("topicpattern")
    private String topicpattern;

    @Expose
    @SerializedName("isnepali")
    private String isnepali;

    @Expose
    @SerializedName("vsourcetype")
    private String vsourcetype;

    /**
     * Starts as false and has no JSON mapping. The full constructor and setSpeakings can still
     * make it null, which is what happens when the DAO reads a NULL SPEAKINGS column.
     */
    private Boolean speakings =false;

    /**
     * Gson uses this constructor when one exists, so parsed objects keep uid as a single space and
     * speakings as false, while every exposed field is filled from JSON or left at its default.
     */
    public ForumDetailObject() {

    }


    /**
     * Sets only uid. Every other String starts null, likes starts at 0 and speakings at false.
     */
    public ForumDetailObject(String uid) {

        this.uid = uid;
    }

    /**
     * Parameter order matches the DAO's column order, from uid at column 0 to speakings at column
     * 28. The DAO's readEntity passes cursor values by position, so reordering parameters here
     * would silently put columns into the wrong fields without any compile error, since nearly all
     * of them are Strings.
     */
    public ForumDetailObject(String uid, String questionsofstudentsid, String answerstoquestionsid, String mediatype,
            String answertext, String answerimage, String answervideolink, String qplaintext, String answerbytype,
            String answerbyid, String status, String averagerating, String totalrating, String username,
            String organizationname, String classname, String dataposteddatetime, String lastdate, int likes,
            String postliked, String userimage, String videotype, String thumburl, String answeraudio, String topicname,
            String topicpattern, String isnepali, String vsourcetype, Boolean speakings) {


        this.uid = uid;
        this.questionsofstudentsid = questionsofstudentsid;
        this.answerstoquestionsid = answerstoquestionsid;
        this.mediatype = mediatype;
        this.answertext = answertext;
        this.answerimage = answerimage;
        this.answervideolink = answervideolink;
        this.qplaintext = qplaintext;
        this.answerbytype = answerbytype;
        this.answerbyid = answerbyid;
        this.status = status;
        this.averagerating = averagerating;
        this.totalrating = totalrating;
        this.username = username;
        this.organizationname = organizationname;
        this.classname = classname;
        this.dataposteddatetime = dataposteddatetime;
        this.lastdate = lastdate;
        this.likes = likes;
        this.postliked = postliked;
        this.userimage = userimage;
        this.videotype = videotype;
        this.thumburl = thumburl;
        this.answeraudio = answeraudio;
        this.topicname = topicname;
        this.topicpattern = topicpattern;
        this.isnepali = isnepali;
        this.vsourcetype = vsourcetype;
        this.speakings = speakings;
    }

    public String getVsourcetype() {
        return this.vsourcetype;
    }

    /**
     * Reads the same field as getSpeakings. The value can be null when set through a constructor
     * or setter, so unboxing it to boolean needs a null check.
     */
    public Boolean getSpeakingFlag() {
        return speakings;
    }

    public void setSpeakings(Boolean speakings) {
        this.speakings = speakings;
    }

    public String getAnswerstoquestionsid() {
        return answerstoquestionsid;
    }

    public String getQplaintext() {
        return qplaintext;
    }

    public String getUserimage() {
        return userimage;
    }

    public String getQuestionsofstudentsid() {
        return questionsofstudentsid;
    }

    public String getMediatype() {
        return mediatype;
    }

    public String getAnswertext() {
        return answertext;
    }

    public String getAnswerimage() {
        return answerimage;
    }

    public String getAnswervideolink() {
        return answervideolink;
    }

    public String getAnswerbytype() {
        return answerbytype;
    }

    public String getAnswerbyid() {
        return answerbyid;
    }

    public String getStatus() {
        return status;
    }


    public String getUsername() {
        return username;
    }

    public String getOrganizationname() {
        return organizationname;
    }

    public String getClassname() {
        return classname;
    }

    public String getDataposteddatetime() {
        return dataposteddatetime;
    }

    public String getLastdate() {
        return lastdate;
    }

    public int getLikes() {
        return likes;
    }

    /**
     * Changes only this object. The stored row changes only when the entity is written through the
     * DAO again.
     */
    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getPostliked() {
        return postliked;
    }


    public void setPostliked(String postliked) {
        this.postliked = postliked;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    public String getVideotype() {
        return videotype;
    }

    public String getThumburl() {
        return thumburl;
    }

    public String getAnsweraudio() {
        return answeraudio;
    }

    public String getTopicname() {
        return topicname;
    }

    public String getTopicpattern() {
        return topicpattern;
    }

    /**
     * Both ratings are kept as the strings received, so they must be parsed before any arithmetic
     * or numeric comparison.
     */
    public String getAveragerating() {
        return averagerating;
    }

    public String getTotalrating() {
        return totalrating;
    }

    public String getIsnepali() {
        return isnepali;
    }

    public Boolean getSpeakings() {
        return speakings;
    }

    /** Who wrote the answer ("student", "teacher", ...). */
    public String getUsertype() {
        // Returns the answerbytype field, so this and getAnswerbytype always give the same value.
        return answerbytype;
    }
}
