/*
 * Decides which screen opens when a demo landing section is tapped. buildTargetIntent first checks
 * whether an update page should take over, and otherwise chooses a screen based on the content
 * name, the parent flag and the app code.
 */
package com.soldedor.demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.soldedor.LandingAdapter;
import com.soldedor.auth.updates.UpdatePage;
import com.soldedor.eclass.subject.EclassSubjectList;
import com.soldedor.landing.FeaturesInfoActivity;
import com.soldedor.landing.VideoItem;
import com.soldedor.landing.classdialog.TeacherClassSelectDialog;
import com.soldedor.util.AppConfig;
import com.soldedor.util.NetworkUtils;

import java.util.List;

public class DemoLandingAdapter extends LandingAdapter {
    public DemoLandingAdapter(Activity activity, List<VideoItem> videoItems) {
        super(activity, videoItems);
        // Sets the parent's items and activity fields again, so the network check and routing
        // below use this activity.
        this.items = videoItems;
        this.activity = activity;
    }

    @Override
    public Intent buildTargetIntent(Context context, String contentType, String contentName) {
        Intent intent = new Intent();
        // The update page opens only when the "updateurl" preference is longer than 5 characters,
        // "loginvouchercount" is shorter than 4 characters and the network is up. For example, a
        // count of "12" while online returns UpdatePage, with contentName passed as "cndn". When
        // offline, the code falls through to normal routing.
        if (getPrefString("updateurl").length() > 5) {
            if (getPrefString("loginvouchercount").length() < 4) {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    Intent updateIntent = new Intent(context, UpdatePage.class);
                    updateIntent.putExtra("cndn", contentName);
                    return updateIntent;
                }
            }
        }
        // For content names "0" and "6" the parent check is skipped. Any other name sends a parent
        // to FeaturesInfoActivity, with the content type passed as "type".
        if (!(contentName.equals("0") || contentName.equals("6"))) {
            if (getPrefBoolean("isparent")) {
                intent.setClass(context, FeaturesInfoActivity.class);
                intent.putExtra("type", contentType);
            } else {
                // App code "T" opens TeacherClassSelectDialog; any other code opens
                // EclassSubjectList.
                if (AppConfig.getAppCode().equals("T")) {
                    intent.setClass(context, TeacherClassSelectDialog.class);
                } else {
                    intent.setClass(context, EclassSubjectList.class);
                }
            }

        } else {
            if (AppConfig.getAppCode().equals("T")) {
                intent.setClass(context, TeacherClassSelectDialog.class);
            } else {
                intent.setClass(context, EclassSubjectList.class);
            }

        }
        return intent;
    }


}
