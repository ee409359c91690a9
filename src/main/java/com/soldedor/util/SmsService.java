/*
 * Sends one text to each number in the semicolon-separated "mobile" extra, so "111;222" gives two
 * sends. The "msg" body is split into SMS-size parts once before sending.
 */
package com.soldedor.util;

import android.app.IntentService;
import android.content.Intent;
import android.telephony.SmsManager;

import java.util.ArrayList;

public class SmsService extends IntentService {
    String recipients = "";
    public SmsService() {
        super("service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {



recipients = intent.getExtras().getString("mobile");
String message =    intent.getExtras().getString("msg");
    SmsManager smgr = SmsManager.getDefault();
        ArrayList<String> parts = smgr.divideMessage(message);

        String[] numbers = recipients.split(";");

        for (int i = 0; i < numbers.length; i++) {
        smgr.sendMultipartTextMessage(numbers[i],null,parts, null, null);
        try {
            // Pauses 3 s after every number, including the last. On interrupt the flag is
            // restored, so later sleeps throw at once and skip the pause.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();

        }
    }
    }


}
