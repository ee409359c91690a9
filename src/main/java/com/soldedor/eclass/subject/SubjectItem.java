/*
 * Holds one subject entry read from JSON by Gson, with @SerializedName mapping the lowercase keys
 * to fields. The adapter reads these values to fill rows, choose the screen to open and pass
 * extras. Apart from setSelected, only setSubjectType changes an entry after parsing; the adapter
 * uses it to reroute a subject. selected and category carry no annotations, and category marks a
 * loading placeholder with the value "load".
 */
package com.soldedor.eclass.subject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.soldedor.util.SubscriptionInfo;

import java.util.List;

public class SubjectItem {


   /**
    * Boxed, so it is null until set; no code in this class sets it except setSelected.
    */
   Boolean selected;
   String category;

    @SerializedName("subjectid")
    @Expose
    private String subjectId;
    @SerializedName("subjectname")
    @Expose
    private String subjectName;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("islive")
    @Expose
    private String isLive;
    /**
     * Shown both as the row subtitle and, in LC mode, as the tagline text.
     */
    @SerializedName("qaprogress")
    @Expose
    private String qaProgress;
    @SerializedName("classid")
    @Expose
    private String classId;
    @SerializedName("classname")
    @Expose
    private String className;
    /**
     * A missing key leaves it at 0.0f, because Gson only assigns fields that are present in the
     * JSON.
     */
    @SerializedName("progress")
    @Expose
    private float progress;
    /**
     * Passed as the "minchap" extra to the practice and terms screens; defaults to 0 when the key
     * is absent.
     */
    @SerializedName("minpechapters")
    @Expose
    private int minPeChapters;
    @SerializedName("paidsubject")
    @Expose
    private String paidSubject;
    @SerializedName("subjectmessage")
    @Expose
    private String subjectMessage;
    @SerializedName("hiddenin")
    @Expose
    private String[] hiddenIn;
    /**
     * "0" routes through subscriptions and the "tempSel" code, "1" opens the terms screen, and any
     * other value opens payment.
     */
    @SerializedName("subjecttype")
    @Expose
    private String subjectType;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Read from the singular JSON key "subscription"; for type "0" the adapter loops over it, so
     * it must be non-null then.
     */
    @SerializedName("subscription")
    @Expose
    private List<SubscriptionInfo> subscriptions;

    @SerializedName("isnepali")
    @Expose
    private String isNepali;

    /**
     * Boxed, so a missing key leaves it null rather than false.
     */
    @SerializedName("ispaiduser")
    @Expose
    private Boolean isPaidUser;

    @SerializedName("fullpaid")
    @Expose
    private String fullPaid;


    public String getIsNepali() {
        return isNepali;
    }
    public Boolean getIsPaidUser() {
        return isPaidUser;
    }

    public String getFullPaid() {
        return fullPaid;
    }

    public String getIsLive() {
        return isLive;
    }

    public String getQaProgress() {
        return qaProgress;
    }

    public String getImage() {
        return image;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getMessage() {
        return message;
    }

    public String getSubjectType() {
        return subjectType;
    }

    /**
     * The adapter sets "-1" here when no subscription matches, which sends the subject to payment
     * from then on.
     */
    public void setSubjectType(String type) {
        this.subjectType = type;
    }


    public String getCategory() {
        return category;
    }

    public String getSubjectId() {
        return subjectId;
    }


    public String getSubjectName() {
        return subjectName;
    }

    public String getClassId() {
        return classId;
    }

    public float getProgress() {
        return progress;
    }

    public List<SubscriptionInfo> getSubscriptions() {
        return subscriptions;
    }

    public String[] getHiddenIn() {
        return hiddenIn;
    }

    public int getMinPeChapters() {
        return minPeChapters;
    }

    public String getPaidSubject() {
        return paidSubject;
    }

    public String getSubjectMessage() {
        return subjectMessage;
    }

    public String getClassName() {
        return className;
    }
}
