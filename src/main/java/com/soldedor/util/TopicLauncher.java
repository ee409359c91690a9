/*
 * Reads chapter, subject and class ids from a comma pattern or a Bundle, saves them to
 * preferences, and starts the topic screen by class name with the chapter id and search type
 * chaptertopic. Both entry points end in start, which does nothing when there is no chapter id.
 */
package com.soldedor.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the topic list of a chapter from elsewhere in the app (notifications, quizzes, answers).
 * The chapter, subject and class ids come as a topic pattern "chapter,subject,class" (see
 * AppUtils.joinWithDelimiter) or as the Bundle of AppUtils.buildTopicParams; they are stored in
 * the preferences the topic screen reads (tempChapter, tempSubject, tempclassId).
 */
public class TopicLauncher {

    /** The topic screen, named here so this helper does not tie util to the e-class screens. */
    private static final String TOPIC_ACTIVITY = "com.soldedor.eclass.topic.EclassTopicActivity";

    public static void openTopicActivity(Activity activity, String topicPattern) {
        // The -1 limit keeps empty fields, so "12,,4" gives chapter 12, no subject and class 4.
        // Each part is trimmed.
        String[] ids = AppUtils.nonNullString(topicPattern).split(",", -1);
        String chapterId = ids.length > 0 ? ids[0].trim() : "";
        String subjectId = ids.length > 1 ? ids[1].trim() : "";
        String classId = ids.length > 2 ? ids[2].trim() : "";
        start(activity, chapterId, subjectId, classId);
    }

    public static void launch(Activity activity, Object params) {
        if (params instanceof Bundle bundle) {
            start(activity, bundle.getString("chapterid", ""), bundle.getString("subjectid", ""),
                    bundle.getString("classid", ""));
        } else {
            // Anything that is not a Bundle is read through its text form, and null counts as an
            // empty pattern.
            openTopicActivity(activity, params == null ? "" : params.toString());
        }
    }

    private static void start(Activity activity, String chapterId, String subjectId, String classId) {
        if (chapterId.isEmpty()) {
            return;
        }
        SharedPrefs.putString(activity, "tempChapter", chapterId);
        // An empty subject or class leaves the earlier stored value in place rather than clearing
        // it.
        if (!subjectId.isEmpty()) {
            SharedPrefs.putString(activity, "tempSubject", subjectId);
        }
        if (!classId.isEmpty()) {
            SharedPrefs.putString(activity, "tempclassId", classId);
        }
        Intent intent = new Intent();
        intent.setClassName(activity, TOPIC_ACTIVITY);
        intent.putExtra("chapterid", chapterId);
        intent.putExtra("searchtype", "chaptertopic");
        activity.startActivity(intent);
    }
}
