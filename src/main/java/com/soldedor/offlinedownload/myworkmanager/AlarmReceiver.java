/*
 * Starts the next step of the offline download chain when an alarm from DownloadScheduler.setAlarm
 * fires. It reads the download type and class id from the broadcast extras and picks the action
 * for that type. Most types start a foreground download service with scheduleNext set to true. The
 * "anim-c-t" and "profileDownload" types are handed to WorkManager instead, and "d-compltet" ends
 * the chain with a completion event and a toast. After the dispatch, every non-empty type is also
 * announced on the default EventBus, whether or not the switch recognised it.
 */
package com.soldedor.offlinedownload.myworkmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.soldedor.offlinedownload.AppLogger;
import com.soldedor.offlinedownload.DictionaryDownloadService;
import com.soldedor.offlinedownload.QADownloadService;
import com.soldedor.offlinedownload.QuizDownloadService;
import com.soldedor.offlinedownload.TutorialVideoDownloadService;
import com.soldedor.offlinedownload.VideoDownloadService;

import org.greenrobot.eventbus.EventBus;

public class AlarmReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        AppLogger.log("DownloadScheduler Alarm receiver", "received -------");

        // Either extra is null if the alarm intent did not carry it; eClassId is passed on
        // unchanged even when null.
        String downloadType = intent.getStringExtra("downloadType");
        String eClassId = intent.getStringExtra("eClassId");
        
        AppLogger.log("DownloadScheduler onReceive", "CLASS ID :"+eClassId+" DOWNLOAD TYPE:"+downloadType);

        // A null type would throw in the string switch, so a missing or empty type ends here, and
        // no DownloadTypeEvent is posted either.
        if (TextUtils.isEmpty(downloadType))
            return;

        switch (downloadType) {
            case "anim-vid":
                Intent intentEvent = new Intent(context, VideoDownloadService.class);
                intentEvent.putExtra("eClassId",eClassId);
                intentEvent.putExtra("scheduleNext",true);
                // ContextCompat uses startForegroundService on API 26 and above and plain
                // startService on older versions; each service started in this receiver gets
                // scheduleNext true.
                ContextCompat.startForegroundService(context, intentEvent);

                break;
            case "anim-c-t":
                // This type is queued as constrained work rather than run now, so it waits until
                // the network is connected and the battery is not low.
                DownloadScheduler.scheduleOneTime(context,downloadType,eClassId);
                break;
            case "tf":
            case "mcq":
            case "fitb":
            case "q_exercise":
                // All four quiz types share one service and differ only by qType: "tf", "mcq" and
                // "fitb" pass their own name, while "q_exercise" is sent as "qa".
                String type = "qa";
                if (!downloadType.equals("q_exercise"))
                    type = downloadType;
                Intent intentEventQuiz = new Intent(context, QuizDownloadService.class);
                intentEventQuiz.putExtra("eClassId",eClassId);
                intentEventQuiz.putExtra("qType",type);
                intentEventQuiz.putExtra("scheduleNext",true);
                ContextCompat.startForegroundService(context, intentEventQuiz);
                break;
            case "qa":
                Intent intentEventQA = new Intent(context, QADownloadService.class);
                intentEventQA.putExtra("eClassId",eClassId);
                intentEventQA.putExtra("scheduleNext",true);
                ContextCompat.startForegroundService(context, intentEventQA);
                break;
            case "dictionary":
                Intent intentEventDict = new Intent(context, DictionaryDownloadService.class);
                intentEventDict.putExtra("eClassId",eClassId);
                intentEventDict.putExtra("scheduleNext",true);
                ContextCompat.startForegroundService(context, intentEventDict);
                break;
            case "profileDownload":
                // The true argument is stored in the work input, where ProfileDownloadWorker reads
                // it as scheduleNext.
                DownloadScheduler.scheduleProfileDownload(context,eClassId,true);
                break;
            case "d-compltet":
                // This is the end of the chain, so no service or work is started; listeners
                // receive a DownloadCompleteEvent that carries no data.
                EventBus.getDefault().post(new DownloadScheduler.DownloadCompleteEvent());
                Toast.makeText(context, "Download Complete.", Toast.LENGTH_SHORT).show();
                break;
            case "t-classes":
                Intent intentEventTutorialVideo = new Intent(context, TutorialVideoDownloadService.class);
                intentEventTutorialVideo.putExtra("eClassId",eClassId);
                intentEventTutorialVideo.putExtra("scheduleNext",true);
                ContextCompat.startForegroundService(context, intentEventTutorialVideo);
                break;

        }

        EventBus.getDefault().post(new DownloadTypeEvent(downloadType));

    }

    /**
     * Event that carries the raw type string of the alarm just handled; its constructor is
     * package-private, so only code in this package creates it.
     */
    public static class DownloadTypeEvent {
        private String downloadType;

        DownloadTypeEvent(String downloadType) {
            this.downloadType = downloadType;
        }

        public String getDownloadType() {
            return downloadType;
        }
    }

}
