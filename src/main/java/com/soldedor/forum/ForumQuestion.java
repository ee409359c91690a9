/*
 * Holds one forum question. Gson fills the @Expose fields from the JSON keys named in
 * @SerializedName, the constructors build it directly, and the Parcelable members flatten it into
 * a 36-element string array so it can be passed between Android components. Only some fields take
 * part in the parcel. spacer, isChecked, isSelected, eclassId, similarity, comparision, lastDate,
 * subjectName, chapterName, topicName and excerciseQaId are never written, so after a round trip
 * they hold their initial values. The getters at the end expose the same fields again under second
 * names, so a change to a field has to be checked against both sets.
 */
package com.soldedor.forum;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForumQuestion implements Parcelable {

    String spacer = " ";
    @SerializedName("questionsofstudentsid")
    @Expose
    private String questionsOfStudentsId;
    @SerializedName("studentname")
    @Expose

    private String studentName;

    @SerializedName("studentimage")
    @Expose
    private String studentImage;

    @SerializedName("classname")
    @Expose
    private String className;
    @SerializedName("questiontext")
    @Expose
    private String questionText;

    @SerializedName("organizationname")
    @Expose
    private String organizationName;
    @SerializedName("dataposteddatetime")
    @Expose
    private String dataPostedDateTime;
    /**
     * Primitive counts like this one, comments and views stay 0 when the JSON lacks the key.
     */
    @SerializedName("likescount")
    @Expose
    private int likesCount;
    @SerializedName("comments")
    @Expose
    private int comments;
  @SerializedName("mediatype")
    @Expose
    private String mediaType;
   @SerializedName("questionimage")
    @Expose
    private String questionImage;
  @SerializedName("questionvideo")
    @Expose
    private String questionVideo;
    @SerializedName("status")
    @Expose
    private String status;
 @SerializedName("postedbyuserid")
    @Expose
    private String postedByUserId;

    @SerializedName("queueno")
    @Expose
    private String queueNo;
@SerializedName("hasanswer")
    @Expose
    private String hasAnswer;

    @SerializedName("views")
    @Expose
    private int views;

    @SerializedName("timer")
    @Expose
    private String timer;

    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("averagerating")
    @Expose
    private String averageRating;
    @SerializedName("totalrating")
    @Expose
    private String totalRating;

    @SerializedName("postliked")
    @Expose
    private String postLiked;
    @SerializedName("hasteacheranswer")
    @Expose
    private String hasTeacherAnswer;

    @SerializedName("messagetostudent")
    @Expose
    private String messageToStudent;

    /**
     * Local selection state with no JSON mapping. It starts false, and because it is not parcelled
     * it is false again after unparcelling.
     */
    private Boolean isChecked = false;

    @SerializedName("isviewed")
    @Expose
    private String isViewed;

    @SerializedName("isnepali")
    @Expose
    private String isNepali;
    @SerializedName("liveanstime")
    @Expose
    private String liveAnsTime;

    @SerializedName("vsourcetype")
    @Expose
    private String vSourceType;


    @SerializedName("islocked")
    @Expose
    private String isLocked;

  @SerializedName("answercount")
    @Expose
    private String answerCount;

    @SerializedName("videocount")
    @Expose
    private String videoCount;

    @SerializedName("chaptertopicid")
    @Expose
    private String chapterTopicId;
    @SerializedName("lessoncount")
    @Expose
    private String lessonCount;

    @SerializedName("chapterid")
    @Expose
    private String chapterId;
    @SerializedName("bookmarked")
    @Expose
    private String bookmarked;
    @SerializedName("eclassid")
    @Expose
    private String eclassId;
    /**
     * Boxed, so getSimilarity and getComparision return null when the key is absent, and unboxing
     * that into an int throws NullPointerException.
     */
    @SerializedName("similarity")
    @Expose
    private Integer similarity;
    @SerializedName("comparision")
    @Expose
    private Integer comparision;

    @SerializedName("lastdate")
    @Expose
    private String lastDate;


    @SerializedName("subjectname")
    @Expose
    private String subjectName;
    @SerializedName("chaptername")
    @Expose
    private String chapterName;
    @SerializedName("topicname")
    @Expose
    private String topicName;
    @SerializedName("excerciseqaid")
    @Expose
    private String excerciseQaId;
  /**
   * Defaults to "Y" for objects made by Gson or the short constructors. writeToParcel carries it
   * at index 27, so a null stored through setVisibleFlag comes back as null rather than "Y".
   */
  private String visibleFlag = "Y";


    /**
     * Like isChecked, a local flag that starts false and is not parcelled.
     */
    private Boolean isSelected =false;
    public String getBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(String bookmarked) {
        this.bookmarked = bookmarked;
    }

    public String getChapterId() {
        return chapterId;
    }




    /**
     * Gson instantiates through this no-arg constructor, which is why the field initializers above
     * take effect for parsed objects.
     */
    public ForumQuestion() {
    }

    /**
     * Sets only spacer; every mapped field stays null or 0.
     */
    public ForumQuestion(String spacer) {
        this.spacer = spacer;
    }

    public ForumQuestion(String spacer, String messageToStudent) {
        this.spacer = spacer;
        this.messageToStudent = messageToStudent;
    }
    public Integer getComparision() {
        return comparision;
    }
    public Integer getSimilarity() {
        return similarity;
    }
    /**
     * Takes a value for every field, including those the parcel drops. The parameter order does
     * not follow the field declarations: eclassId, similarity and comparision sit between
     * className and questionText, and visibleFlag comes after bookmarked. Since most parameters
     * are Strings, swapped arguments still compile and land in the wrong fields.
     */
    public ForumQuestion(String spacer,String isViewed,String questionsOfStudentsId,String messageToStudent, String studentName,String studentImage, String className,String eclassId,Integer similarity,
                         Integer comparision,String questionText, String organizationName, String dataPostedDateTime, String lastDate, int likesCount, int comments, String postLiked,
                         String mediaType,String questionImage, String questionVideo,int views, String status, String postedByUserId, String queueNo, String hasAnswer,
                         String timer, String rating, String averageRating, String totalRating, String hasTeacherAnswer, String isNepali,String isLocked,String liveAnsTime,String answerCount,String chapterTopicId,
                          String subjectName,String chapterName,String topicName, String chapterId,String videoCount, String bookmarked,String visibleFlag,Boolean isSelected,Boolean isChecked,String vSourceType,String lessonCount,String excerciseQaId
                         ) {
        this.spacer = spacer;
         this.isViewed=isViewed;
        this.questionsOfStudentsId = questionsOfStudentsId;
        this.messageToStudent = messageToStudent;
        this.studentName = studentName;
        this.studentImage = studentImage;
        this.className = className;
        this.eclassId=eclassId;
        this.similarity=similarity;
        this.comparision=comparision;
        this.questionText = questionText;
        this.organizationName = organizationName;
        this.dataPostedDateTime = dataPostedDateTime;
        this.lastDate = lastDate;
        this.likesCount = likesCount;
        this.comments = comments;
        this.postLiked = postLiked;
        this.mediaType = mediaType;
        this.questionImage = questionImage;
        this.questionVideo = questionVideo;

        this.views = views;

        this.status = status;
        this.postedByUserId = postedByUserId;
        this.queueNo = queueNo;
        this.hasAnswer = hasAnswer;
        this.timer = timer;
        this.rating = rating;
        this.averageRating = averageRating;
        this.totalRating = totalRating;
        this.hasTeacherAnswer = hasTeacherAnswer;
        this.isNepali = isNepali;
        this.isLocked = isLocked;
        this.liveAnsTime=liveAnsTime;

        this.answerCount=answerCount;

        this.chapterTopicId=chapterTopicId;


       this.subjectName=subjectName;
       this.chapterName=chapterName;
       this.topicName=topicName;
        this.chapterId=chapterId;
        this.videoCount=videoCount;
         this.bookmarked=bookmarked;
        this.visibleFlag= visibleFlag;
        this.isSelected=isSelected;
        this.isChecked=isChecked;
        this.vSourceType=vSourceType;
        this.lessonCount=lessonCount;

        this.excerciseQaId=excerciseQaId;
    }

    public String getIsLocked() {
        return isLocked;
    }

    public String getVSourceType() {
        return vSourceType;
    }

    public String getVisibleFlag() {
        return visibleFlag;
    }

    public void setVisibleFlag(String visibleFlag) {
        this.visibleFlag = visibleFlag;
    }
    /**
     * Android finds this static field by name when unparcelling. createFromParcel hands the parcel
     * to ForumQuestion(Parcel), which must read exactly what writeToParcel wrote.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public ForumQuestion createFromParcel(Parcel in) {
            return new ForumQuestion(in);
        }

        @Override
        public ForumQuestion[] newArray(int size) {
            return new ForumQuestion[size];
        }
    };

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // The order here must match the indices read in ForumQuestion(Parcel)
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The ints go out as decimal strings, e.g. likesCount 12 becomes "12", and come back
        // through Integer.parseInt. String fields are written as they are, so a null stays null
        // after a round trip. To add a field, append it here, read the same index in
        // ForumQuestion(Parcel), and raise the array size there.
        parcel.writeStringArray(new String[] { questionsOfStudentsId, studentName
                ,studentImage,className,questionText,organizationName,dataPostedDateTime,""+likesCount,
                ""+comments,mediaType,questionImage,questionVideo,status,
                postedByUserId,queueNo,hasAnswer,""+views, timer, rating, averageRating, totalRating, postLiked,
                hasTeacherAnswer, messageToStudent, isViewed, isNepali,liveAnsTime,visibleFlag,vSourceType,isLocked,answerCount,
                videoCount,chapterTopicId,lessonCount,chapterId,bookmarked});
    }

    /**
     * Rebuilds an object from writeToParcel's array by index. Field initializers run first, so
     * spacer comes back as " ", isChecked and isSelected as false, and the other unparcelled
     * fields as null.
     */
    public ForumQuestion(Parcel in) {
        // The length must equal the count written, 36. Parcel.readStringArray throws a
        // RuntimeException on a mismatch, so adding a field without resizing this breaks every
        // unparcel.
        String[] data = new String[36];

        in.readStringArray(data);
        this.questionsOfStudentsId = data[0];
        this.studentName = data[1];
                this.studentImage = data[2];
        this.className =data[3];
                this.questionText = data[4];
       this.organizationName = data[5];
                this.dataPostedDateTime = data[6];
        // Works for parcels made by writeToParcel, which writes each int field as a decimal
        // string; for example, "0" for a question with no likes gives 0.
        this.likesCount = Integer.parseInt(data[7]);
                this.comments = Integer.parseInt(data[8]);
        this.mediaType = data[9];
                this.questionImage = data[10];
       this.questionVideo = data[11];

        this.status = data[12];
        this.postedByUserId =data[13];
         this.queueNo = data[14];
        this.hasAnswer = data[15];

        this.views = Integer.parseInt(data[16]);
        this.timer = data[17];
        this.rating = data[18];
        this.averageRating = data[19];
        this.totalRating = data[20];
        this.postLiked = data[21];
        this.hasTeacherAnswer = data[22];
        this.messageToStudent = data[23];
        this.isViewed = data[24];
        this.isNepali= data[25];
this.liveAnsTime=data[26];
// Overwrites the "Y" default with the written value, so a null visibleFlag stays null.
this.visibleFlag=data[27];
this.vSourceType=data[28];
this.isLocked=data[29];
this.answerCount=data[30];
this.videoCount=data[31];
this.chapterTopicId=data[32];
this.lessonCount=data[33];
this.chapterId=data[34];
this.bookmarked=data[35];

    }

    public String getAnswerCount() {
        return answerCount;
    }

    public String getLessonCount() {
        return lessonCount;
    }

    public String getChapterTopicId() {
        return chapterTopicId;
    }

    public String getVideoCount() {
        return videoCount;
    }

    /**
     * Returns the boxed flag, which is null if a caller stored null through setIsChecked or the
     * full constructor.
     */
    public Boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Boolean checked) {
        isChecked = checked;
    }
    public String getIsViewed() {
        return isViewed;
    }

    public String getPostedByUserId() {
        return postedByUserId;
    }

    public String getQueueNo() {
        return queueNo;
    }

    public String getHasAnswer() {
        return hasAnswer;
    }

    public String getStatus() {
        return status;
    }

    public String getTimer() {
        return timer;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getQuestionImage() {
        return questionImage;
    }

    public String getQuestionVideo() {
        return questionVideo;
    }

    public String getQuestionsOfStudentsId() {
        return questionsOfStudentsId;
    }

    /**
     * Also changes what getQuestionId returns, since both read this field.
     */
    public void setQuestionsOfStudentsId(String questionsOfStudentsId) {
        this.questionsOfStudentsId = questionsOfStudentsId;
    }

    public String getPostLiked() {
        return postLiked;
    }

    /**
     * Stores the string as given; getPostLiked and getPostliked both return it.
     */
    public void setPostLiked(String postLiked) {
        this.postLiked = postLiked;
    }

    public String getLastDate() {
        return lastDate;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentImage() {
        return studentImage;
    }

    public String getClassName() {
        return className;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getDataPostedDateTime() {
        return dataPostedDateTime;
    }

    public int getLikesCount() {
        return likesCount;
    }

    /**
     * Updates the single likesCount that getLikesCount, getLikeCount, getLikes and the parcel all
     * read.
     */
    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public int getComments() {
        return comments;
    }

    public int getViews() {
        return views;
    }

    public String getSpacer() {
        return spacer;
    }

    public String getRating() {
        return rating;
    }

    public String getAverageRating() {
        return averageRating;
    }

    public String getTotalRating() {
        return totalRating;
    }

    public String getHasTeacherAnswer() {
        return hasTeacherAnswer;
    }

    public String getMessageToStudent() {
        return messageToStudent;
    }
    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean selected) {
        isSelected = selected;
    }

    public String getIsNepali() {
        return isNepali;
    }

    public String getLiveAnsTime() {
        return liveAnsTime;
    }
    public String getSubjectName() {
        return subjectName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getEclassId() {
        return eclassId;
    }
    public String getExcerciseQaId() {
        return excerciseQaId;
    }

    /*
     * Names the answer screens and ForumObjectDao use for the fields above.
     */

    public String getQuestionId() {
        // Returns the same value as getQuestionsOfStudentsId.
        return questionsOfStudentsId;
    }

    /** The visible flag ("n" hides the teacher's answer); stored in the SHOWTEACHER column. */
    public String getShowTeacher() {
        return visibleFlag;
    }

    /**
     * Returns the same visibleFlag as getShowTeacher, so both change together through
     * setVisibleFlag.
     */
    public String getAnswerVisible() {
        return visibleFlag;
    }

    /**
     * Returns lastDate as stored; nothing in this class parses or checks it.
     */
    public String getDeadline() {
        return lastDate;
    }

    /**
     * Returns the posted date-time string, not a separate field.
     */
    public String getSpeakings() {
        return dataPostedDateTime;
    }

    public int getLikeCount() {
        return likesCount;
    }

    /**
     * Formats the int count with String.valueOf, so 12 becomes "12" and a count missing from the
     * JSON gives "0". It never returns null.
     */
    public String getLikes() {
        return String.valueOf(likesCount);
    }

    public int getViewCount() {
        return views;
    }

    public String getMediatype() {
        return mediaType;
    }

    /**
     * Returns vSourceType, the same value as getVSourceType.
     */
    public String getVideotype() {
        return vSourceType;
    }

    public String getPostliked() {
        return postLiked;
    }

    /**
     * Returns the rating field, the same value as getRating.
     */
    public String getMyRating() {
        return rating;
    }

    public String getAverageStars() {
        return averageRating;
    }

    public String getTotalrating() {
        return totalRating;
    }

    /**
     * getTotalrating and getTotalRaters both return the totalRating string; no separate count of
     * raters is kept.
     */
    public String getTotalRaters() {
        return totalRating;
    }
}
