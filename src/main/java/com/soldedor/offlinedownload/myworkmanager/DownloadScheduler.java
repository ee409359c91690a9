/*
 * Schedules the background work that drives the offline download chain, in two ways. The schedule
 * methods queue one-time WorkManager requests that all need a connected network and a battery that
 * is not low. setAlarm, and downloadNow built on it, set an exact wake-up alarm that AlarmReceiver
 * turns into a service or work request. getNextDownloadType fixes the order of the content types,
 * so each finished step can request the next one through downloadNow.
 */
package com.soldedor.offlinedownload.myworkmanager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.soldedor.offlinedownload.AppLogger;
import com.soldedor.offlinedownload.bgmusic.BgMusicWorker;

public class DownloadScheduler {


    /**
     * The input holds only eClassId; unlike the download requests, it has no workType or
     * downloadType.
     */
    public static void scheduleBgMusicCheck(Context context, String classId) {

        Data data = new Data.Builder()
                .putString("eClassId", classId)
                .build();

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build();

        OneTimeWorkRequest.Builder workRequest = new OneTimeWorkRequest.Builder(BgMusicWorker.class)
                .setInputData(data)
                .setConstraints(constraints);

        WorkManager.getInstance(context)
                .enqueue(workRequest.build());

        AppLogger.log("DownloadScheduler startBgMusicCheck", "CLASS ID :" + classId);

    }

    /**
     * DownloadWorker reads downloadType and eClassId from this input; workType is stored alongside
     * them.
     */
    public static void scheduleOneTime(Context context, String downloadType, String classId) {

        Data data = new Data.Builder()
                .putString("workType", "OneTime")
                .putString("downloadType", downloadType)
                .putString("eClassId", classId)
                .build();

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build();

        OneTimeWorkRequest.Builder workRequest = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                .setInputData(data)
                .setConstraints(constraints);

        WorkManager.getInstance(context)
                .enqueue(workRequest.build());

        AppLogger.log("DownloadScheduler scheduleOneTime", "CLASS ID :" + classId + " DOWNLOAD TYPE:" + downloadType);

    }

    /**
     * No downloadType goes into this input; scheduleNext is what ProfileDownloadWorker uses to
     * decide whether to queue the next content type.
     */
    public static void scheduleProfileDownload(Context context, String classId, boolean scheduleNext) {

        Data data = new Data.Builder()
                .putString("workType", "OneTime")
                .putString("eClassId", classId)
                .putBoolean("scheduleNext", scheduleNext)
                .build();

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build();

        OneTimeWorkRequest.Builder workRequest = new OneTimeWorkRequest.Builder(ProfileDownloadWorker.class)
                .setInputData(data)
                .setConstraints(constraints);

        WorkManager.getInstance(context)
                .enqueue(workRequest.build());

        AppLogger.log("DownloadScheduler scheduleProfileDownload", "work done");

    }

    public static void setAlarm(Context context, long time, String classId, String downloadType) {

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("downloadType", downloadType);
        intent.putExtra("eClassId", classId);
        // PendingIntent matching ignores extras, so the fixed request code 1 and the same receiver
        // make one shared PendingIntent for every call. FLAG_UPDATE_CURRENT writes the new extras
        // into it, so a later call replaces any pending alarm, whatever its type.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The previous alarm is cleared first, so at most one alarm is pending at a time.
        alarmManager.cancel(pendingIntent);
        // From API 23, setExactAndAllowWhileIdle still fires in Doze. On API 19 to 22 setExact
        // keeps the time exact, and older versions use set. RTC_WAKEUP reads time as wall-clock
        // milliseconds and wakes the device.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        else
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);

        AppLogger.log("DownloadScheduler schedule", "########### ALARM SET #################");
    }

    public static void downloadNow(Context context, String classId, String downloadType) {

        AppLogger.log("DownloadScheduler downloadNow", "CLASS ID :" + classId + " DOWNLOAD TYPE:" + downloadType);

        // The step runs through the alarm about 1.5 seconds from now; for example, if
        // currentTimeMillis is 1,000,000 the alarm is set for 1,001,500.
        setAlarm(context, System.currentTimeMillis() + 1500, classId, downloadType);

    }

    // Order in which the offline content types are downloaded one after another
    public static String getNextDownloadType(String currentType) {

        // The full chain is profileDownload, anim-c-t, anim-vid, t-classes, tf, mcq, fitb,
        // q_exercise, dictionary, qa, then d-compltet. Any other value, d-compltet included, falls
        // through to "profileDownload". A null currentType throws NullPointerException in the
        // string switch.
        switch (currentType) {
            case "profileDownload":
                return "anim-c-t";
            case "anim-c-t":
                return "anim-vid";
            case "anim-vid":
                return "t-classes";
            case "t-classes":
                return "tf";
            case "tf":
                return "mcq";
            case "mcq":
                return "fitb";
            case "fitb":
                return "q_exercise";
            case "q_exercise":
                return "dictionary";
            case "dictionary":
                return "qa";
            case "qa":
                return "d-compltet";
        }

        return "profileDownload";
    }

    public static void cancelAlarm(Context context) {

        Intent intent = new Intent(context, AlarmReceiver.class);
        // An intent with no extras still matches the PendingIntent from setAlarm, because matching
        // ignores extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        // Besides removing the alarm, this cancels the shared PendingIntent itself.
        pendingIntent.cancel();

    }

    /**
     * Posted by AlarmReceiver on the default EventBus once the chain reaches "d-compltet".
     */
    public static class DownloadCompleteEvent {

    }


}
