/*
 * Handles the Cancel button broadcast from a download notification. It maps the "service" extra to
 * a service class and sends that class a "cancel_download" start command, which
 * BaseForegroundService.onStartCommand turns into a cancel. A missing action or service name
 * returns early. An unknown name matches no case, so no command is sent, but the "Download
 * Cancelled." toast is still shown.
 */
package com.soldedor.offlinedownload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class MyServiceCancelBroadcastReceiver extends BroadcastReceiver {

    public MyServiceCancelBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadLogger.log("MyServiceCancelBroadcastReceiver onReceive", intent.toString());
        // A missing action returns before equalsIgnoreCase could be called on null.
        if (intent.getAction() == null)
            return;
        if (intent.getAction().equalsIgnoreCase("cancel_download")) {
            String service = intent.getStringExtra("service");
            if (service == null) {
                DownloadLogger.log("MyServiceCancelBroadcastReceiver", "SErvice name not come");
                return;
            }
            // The name is first turned into an index from 0 to 5, and -1 stays for an unknown
            // name, which matches no case below.
            int index = -1;
            switch (service) {
                case "VideoDownloadService":
                    index = 0;
                    break;
                case "HelpVideoDownloadService":
                    index = 1;
                    break;
                case "TutorialVideoDownloadService":
                    index = 2;
                    break;
                case "QADownloadService":
                    index = 3;
                    break;
                case "DictionaryDownloadService":
                    index = 4;
                    break;
                case "QuizDownloadService":
                    index = 5;
                    break;
            }

            switch (index) {
                case 0:
                    DownloadLogger.log("MyServiceCancelBroadcastReceiver ", "videoDownloadService cancelled ...");
                    Intent cancelIntent = new Intent(context, VideoDownloadService.class);
                    cancelIntent.setAction("cancel_download");
                    // The cancel goes through the target's onStartCommand. If the service is not
                    // running, this start creates it, its onCreate enters the foreground, and it
                    // then handles the cancel straight away.
                    androidx.core.content.ContextCompat.startForegroundService(context, cancelIntent);
                    break;
                case 1:
                    DownloadLogger.log("MyServiceCancelBroadcastReceiver ", "HelpVideoDownloadService cancelled ...");
                    Intent cancelIntent2 = new Intent(context, HelpVideoDownloadService.class);
                    cancelIntent2.setAction("cancel_download");
                    androidx.core.content.ContextCompat.startForegroundService(context, cancelIntent2);
                    break;
                case 2:
                    Intent cancelIntent3 = new Intent(context, TutorialVideoDownloadService.class);
                    cancelIntent3.setAction("cancel_download");
                    androidx.core.content.ContextCompat.startForegroundService(context, cancelIntent3);
                    DownloadLogger.log("MyServiceCancelBroadcastReceiver ",
                            "TutorialVideoDownloadService started instead of cancelled ...");
                    break;
                case 3:
                    Intent cancelIntent4 = new Intent(context, QADownloadService.class);
                    cancelIntent4.setAction("cancel_download");
                    androidx.core.content.ContextCompat.startForegroundService(context, cancelIntent4);
                    DownloadLogger.log("MyServiceCancelBroadcastReceiver ",
                            "QADownloadService started instead of cancelled ...");
                    break;
                case 4:
                    Intent cancelIntent5 = new Intent(context, DictionaryDownloadService.class);
                    cancelIntent5.setAction("cancel_download");
                    androidx.core.content.ContextCompat.startForegroundService(context, cancelIntent5);
                    DownloadLogger.log("MyServiceCancelBroadcastReceiver ",
                            "DictionaryDownloadService started instead of cancelled ...");
                    break;
                case 5:
                    Intent cancelIntent6 = new Intent(context, QuizDownloadService.class);
                    cancelIntent6.setAction("cancel_download");
                    androidx.core.content.ContextCompat.startForegroundService(context, cancelIntent6);
                    DownloadLogger.log("MyServiceCancelBroadcastReceiver ",
                            "QuizDownloadService started instead of cancelled ...");
                    break;
            }

            // Shown for every cancel_download broadcast that carries a service name, whether or
            // not a matching service was found.
            Toast.makeText(context, "Download Cancelled.",
                    Toast.LENGTH_SHORT).show();

        }
    }


}
