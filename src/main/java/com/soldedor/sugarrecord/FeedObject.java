/*
 * Models one feed post that Sugar ORM keeps as a table row and that Gson fills from JSON through
 * the annotated fields. Most values are stored as text, counts and ratings included; likes is the
 * only numeric field and is a boxed Integer. uid is not mapped from JSON, starts as an empty
 * string, and is set through the constructors or setUid. The class only holds and returns these
 * values, with no checks or conversion.
 */
package com.soldedor.sugarrecord;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.dsl.Unique;
import com.orm.SugarRecord;

/**
 * Sugar entity class for feed posts
 */

public class FeedObject extends SugarRecord {

    @Unique
    @Expose
    @SerializedName("mycreationsid")
    private String mycreationsid;
    /**
     * Ratings arrive and stay as strings, so any arithmetic on them needs a parse step that copes
     * with null or non-numeric text.
     */
    @Expose
    @SerializedName("totalrating")
    private String totalrating;
    @Expose
    @SerializedName("averagerating")
    private String averagerating;
    @Expose
    @SerializedName("rating")
    private String rating;
    /**
     * Approval and status are two separate text fields, and nothing here keeps them consistent
     * with each other.
     */
    @Expose
    @SerializedName("approved")
    private String approved;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("userid")
    private String userid;
    /**
     * Kept apart from posteddatetime below: the two JSON keys map to two separate fields, and
     * neither is derived from the other.
     */
    @Expose
    @SerializedName("dataposteddatetime")
    private String dataposteddatetime;
    @Expose
    @SerializedName("studentname")
    private String studentname;

    /**
     * The comment count is also text, unlike likes, so the two counters need different handling.
     */
    @Expose
    @SerializedName("commentcount")
    private String commentcount;
    @Expose
    @SerializedName("postliked")
    private String postliked;

    @Expose
    @SerializedName("gradeandsection")
    private String gradeandsection;

    @Expose
    @SerializedName("schoolname")
    private String schoolname;

    @Expose
    @SerializedName("schooldistrict")
    private String schooldistrict;

    @Expose
    @SerializedName("posttext")
    private String posttext;

    @Expose
    @SerializedName("studentid")
    private String studentid;

    /**
     * The profile image field and the post media fields below hold whatever strings the JSON
     * sends; the class does not check or resolve them.
     */
    @Expose
    @SerializedName("profileimage")
    private String profileimage;

    @Expose
    @SerializedName("postimagefile")
    private String postimagefile;

    @Expose
    @SerializedName("postsoundfile")
    private String postsoundfile;

    @Expose
    @SerializedName("postvideofile")
    private String postvideofile;

    /**
     * Boxed, so a missing JSON value stays null; unboxing it into an int without a null check
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("likes")
    private Integer likes;

    @Expose
    @SerializedName("displayto")
    private String displayto;

    @Expose
    @SerializedName("posteddatetime")
    private String posteddatetime;

    /**
     * Also set by the two-argument constructor, which is the only constructor that sets it.
     */
    @Expose
    @SerializedName("type")
    private String type;


    @Expose
    @SerializedName("creationcategory")
    private String creationcategory;

    @Expose
    @SerializedName("thumburl")
    private String thumburl;

    @Expose
    @SerializedName("source")
    private String source;

    @Expose
    @SerializedName("vsourcetype")
    private String vsourcetype;

    /**
     * Starts as an empty string rather than null, so getUid on an object built with the no-arg
     * constructor returns an empty string. It has no Gson annotations, so a Gson limited to
     * exposed fields does not read it.
     */
    String uid="";



    /**
     * Sugar ORM builds instances through this empty constructor, and uid keeps its empty-string
     * default.
     */
    public FeedObject() {
    }

    /**
     * Sets only uid; every JSON-backed field stays null until it is set.
     */
    public FeedObject(String uid) {
        this.uid = uid;
    }

    /**
     * Sets uid and type together; every other field stays null.
     */
    public FeedObject(String uid, String type) {
        this.uid = uid;
        this.type = type;
    }

    public String getVsourcetype() {
        return vsourcetype;
    }

    public void setVsourcetype(String vsourcetype) {
        this.vsourcetype = vsourcetype;
    }

    public String getTotalrating() {
        return totalrating;
    }

    public void setTotalrating(String totalrating) {
        this.totalrating = totalrating;
    }

    public String getAveragerating() {
        return averagerating;
    }

    public void setAveragerating(String averagerating) {
        this.averagerating = averagerating;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getApproved() {
        return approved;
    }

    public void setApproved(String approved) {
        this.approved = approved;
    }

    public String getStatus() {
        return status;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDataposteddatetime() {
        return dataposteddatetime;
    }

    public void setDataposteddatetime(String dataposteddatetime) {
        this.dataposteddatetime = dataposteddatetime;
    }

    public String getStudentname() {
        return studentname;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    public String getPostliked() {
        return postliked;
    }

    public void setPostliked(String postliked) {
        this.postliked = postliked;
    }

    public void setStudentname(String studentname) {
        this.studentname = studentname;
    }

    public String getMycreationsid() {
        return mycreationsid;
    }

    public void setMycreationsid(String mycreationsid) {
        this.mycreationsid = mycreationsid;
    }

    public String getGradeandsection() {
        return gradeandsection;
    }

    public void setGradeandsection(String gradeandsection) {
        this.gradeandsection = gradeandsection;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public String getSchooldistrict() {
        return schooldistrict;
    }

    public void setSchooldistrict(String schooldistrict) {
        this.schooldistrict = schooldistrict;
    }

    public String getPosttext() {
        return posttext;
    }

    public void setPosttext(String posttext) {
        this.posttext = posttext;
    }

    public String getStudentid() {
        return studentid;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public String getProfileimage() {
        return profileimage;
    }

    public void setProfileimage(String profileimage) {
        this.profileimage = profileimage;
    }

    public String getPostimagefile() {
        return postimagefile;
    }

    public String getPostsoundfile() {
        return postsoundfile;
    }

    public String getPostvideofile() {
        return postvideofile;
    }

    public Integer getLikes() {
        return likes;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public void setPostimagefile(String postimagefile) {
        this.postimagefile = postimagefile;
    }

    public void setPostsoundfile(String postsoundfile) {
        this.postsoundfile = postsoundfile;
    }

    public void setPostvideofile(String postvideofile) {
        this.postvideofile = postvideofile;
    }

    public String getDisplayto() {
        return displayto;
    }

    public void setDisplayto(String displayto) {
        this.displayto = displayto;
    }

    public String getPosteddatetime() {
        return posteddatetime;
    }

    public void setPosteddatetime(String posteddatetime) {
        this.posteddatetime = posteddatetime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns an empty string rather than null unless a constructor or setUid has assigned another
     * value.
     */
    public String getUid() {
        return uid;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCreationcategory() {
        return creationcategory;
    }

    public void setCreationcategory(String creationcategory) {
        this.creationcategory = creationcategory;
    }

    public String getThumburl() {
        return thumburl;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
