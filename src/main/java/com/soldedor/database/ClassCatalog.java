/*
 * Holds the four catalog lists that Gson reads from a JSON object under the keys "class",
 * "subject", "subscription" and "music", and hands each one out unchanged through a plain getter.
 */
package com.soldedor.database;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.soldedor.offlinedownload.bgmusic.BgMusic;
import com.soldedor.tables.ClassEntity;
import com.soldedor.tables.SubjectEntity;
import com.soldedor.tables.SubscriptionEntity;

import java.util.List;

public class ClassCatalog {
    /**
     * Each list stays null until Gson fills it, and stays null when the JSON lacks its key, so
     * callers should check for null before iterating.
     */
    @Expose
    @SerializedName("class")
    private List<ClassEntity> classes = null;
    @Expose
    @SerializedName("subject")
    private List<SubjectEntity> subjects = null;
    @Expose
    @SerializedName("subscription")
    private List<SubscriptionEntity> subscriptions = null;
    @Expose
    @SerializedName("music")
    private List<BgMusic> music = null;

    public List<ClassEntity> getClasses() {
        return classes;
    }

    public List<SubjectEntity> getSubjects() {
        return subjects;
    }

    public List<SubscriptionEntity> getSubscriptions() {
        return subscriptions;
    }

    public List<BgMusic> getMusic() {
        return music;
    }
}
