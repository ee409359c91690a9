/*
 * Handles Firebase Cloud Messaging events: a refreshed token is stored and uploaded, and a data
 * message is parsed from JSON into a system notification whose tap target depends on the payload
 * type. Every message goes through scheduleNotification, which updates unread counters in
 * SharedPrefs and checks the user state and AppConfig app code. It then uses either
 * showNotificationWithIntent (custom layout with a downloaded image, id 0) or buildNotification
 * with createPendingIntent (a fixed id per type). The notificationManager field is set in
 * scheduleNotification and read by showNotificationWithIntent, so that order must hold. User
 * preferences control sound, vibration and whether anything is shown.
 */
package com.soldedor.util.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.soldedor.attendance.AttendanceActivity;
import com.soldedor.base.AppController;
import com.soldedor.creation.SingleCreationActivity;
import com.soldedor.eclass.fillintheblank.FillBlankActivity;
import com.soldedor.eclass.keypoint.KeyPointActivity;
import com.soldedor.eclass.multiplechoice.MultipleChoiceActivity;
import com.soldedor.eclass.questionandanswer.QuestionAnswerActivity;
import com.soldedor.eclass.reference.list.ReferenceListActivity;
import com.soldedor.eclass.summary.SummeryActivity;
import com.soldedor.eclass.truefalse.TrueFalseActivity;
import com.soldedor.event.CalanderActivity;
import com.soldedor.exam.ExamRoutineActivity;
import com.soldedor.forum.ForumQuestion;
import com.soldedor.forum.detail.ForumAnswerActivity;
import com.soldedor.homework.HomeworkActivity;
import com.soldedor.marks.MarksActivity;
import com.soldedor.messenger.MessengerActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.notification.NotificationActivity;
import com.soldedor.practiceexam.PracticeExamWebActivity;
import com.soldedor.schoolhome.NoStudentCodeActivity;
import com.soldedor.util.AppConfig;
import com.soldedor.util.Logger;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    /**
     * Assigned at the start of each scheduleNotification call and null before the first message.
     * showNotificationWithIntent creates its channel through it, so it only works when reached
     * through scheduleNotification.
     */
    NotificationManager notificationManager;

    /**
     * The token argument is not used; the current instance ID token is fetched again and that
     * value is stored, sent to the backend and registered with the Facebook app events SDK.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // The "" prefix stores a null token as the text "null" instead of failing.
        SharedPrefs.putString(this, "gcmId", "" + refreshedToken);
        sendTokenToServer(refreshedToken);
        AppEventsLogger.setPushNotificationsRegistrationId(refreshedToken);

    }

    /**
     * Only data payloads are handled, and the whole notification comes from one JSON string under
     * the "message" key. If the isNotification preference is "N", nothing is parsed or counted,
     * and a message with an empty data map is dropped.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        if (isNotificationEnabled()) {
            // Without this check an empty data map would still reach the JSON parser.
            if (message.getData().size() > 0) {
                scheduleNotification(message.getData().get("message"));
            }

        }
    }

    /**
     * Builds a standard notification on channel id "default". It uses the app's small and large
     * icons and sets auto-cancel, so a tap removes it. Lights blink cyan 3000 ms on and 3000 ms
     * off, and vibration and sound come from the user preferences.
     */
    private Notification buildNotification(String title, String desc, String type, PendingIntent pendingIntent) {

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Bitmap bLargeImg = BitmapFactory.decodeResource(this.getResources(), R.drawable.bigicon);



        // send notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "default");

        builder.setSmallIcon(R.drawable.smallicon).setLargeIcon(bLargeImg).setContentTitle(title).setContentText(desc).setAutoCancel(true)
                .setVibrate(getVibratePattern())
                .setLights(Color.CYAN, 3000, 3000)
                .setSound(getSoundUri()).setContentIntent(pendingIntent).setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        return builder.build();

    }



    /**
     * Expects a payload such as {"type": "...", "data": {"title", "description", "image", "time",
     * "id", and "child" for several types}}. A missing key makes its getter throw JSONException,
     * which is caught at the end, so nothing is posted, but counters already incremented stay
     * incremented. Example: type "PMCQ" lowercases to "pmcq", and with app code "S" the tap opens
     * MultipleChoiceActivity with chapterid set to data.id, posted as notification 0.
     */
    private void scheduleNotification(String msg) {


        Logger.log("scheduleNotification: " + msg);

        // Fetched here and kept in the field because showNotificationWithIntent needs it to create
        // its channel.
        notificationManager =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        JSONObject obj;

        try {
            obj = new JSONObject(msg);


            final JSONObject dataobj = obj.getJSONObject("data");

            // Lowercased so routing ignores case, while buildNotification still receives the type
            // as sent for some cases.
            String not_type = obj.getString("type").toLowerCase();



            // This global counter increases for every parsed message, before the user check below,
            // starting from "0" when the key is absent. A stored value that is not an integer
            // throws NumberFormatException, which the JSONException handler does not catch.
            int count = Integer.parseInt(SharedPrefs.getString2(getApplicationContext(), "notificationCount", "0")) + 1;
            SharedPrefs.putString(getApplicationContext(), "notificationCount", "" + count);



            // A notification is shown only when a userId is stored and user_confirmed is not "1".
            // Otherwise the message ends after the global counter update.
            if (!SharedPrefs.getString2(this, "userId", "").equals("") && !SharedPrefs.getString2(this, "user_confirmed", "").equals("1")) {

                // Sets the launcher badge to 1, whatever the number of messages received.
                ShortcutBadger.applyCount(this, 1);


                // An offer increases offer_count and opens NotificationActivity through the
                // custom-layout notification with id 0.
                if (not_type.equals("offer")) {
                    count = Integer.parseInt(SharedPrefs.getString2(getApplicationContext(), "offer_count", "0")) + 1;
                    SharedPrefs.putString(getApplicationContext(), "offer_count", "" + count);

                    Intent intent = new Intent(this, NotificationActivity.class);

                    Notification notification = showNotificationWithIntent(dataobj.getString("title"), dataobj.getString("description")
                            , dataobj.getString("image"), dataobj.getString("time"), intent);
                    notificationManager.notify(0, notification);
                } else if (not_type.equals("bcreation") || not_type.equals("bhomeworkhelp") || not_type.equals("npracticeexam")
                        || not_type.equals("pfillintheblank") || not_type.equals("ptrueorfalse") || not_type.equals("pmcq")
                        || not_type.equals("pvideo") || not_type.equals("references") || not_type.equals("keypoints")
                        || not_type.equals("qa") || not_type.equals("su")) {

                    // These types are shown only for app codes P, S and T; for any other code the
                    // message is dropped after the counter update.
                    if (AppConfig.getAppCode().equals("P") || AppConfig.getAppCode().equals("S") || AppConfig.getAppCode().equals("T")) {



                        // Every branch here posts with id 0, so each new message of these types
                        // replaces whichever notification from this group or from offers is
                        // currently shown.
                        switch (not_type) {
                            case "bcreation":

                                Intent intent2 = new Intent(this, SingleCreationActivity.class).putExtra("id", dataobj.getString("id"));
                                Notification   notification2 = showNotificationWithIntent(dataobj.getString("title"), dataobj.getString("description")
                                        , dataobj.getString("image"), dataobj.getString("time"), intent2);
                                notificationManager.notify(0, notification2);
                                break;

                            case "bhomeworkhelp":
                                // ForumAnswerActivity receives, under the "forumobj" key, a
                                // ForumQuestion parcel that holds only the question id taken from
                                // data.id.
                                Intent intent1 = new Intent(this, ForumAnswerActivity.class);
                                ForumQuestion forumQuestion = new ForumQuestion();

                                forumQuestion.setQuestionsOfStudentsId(dataobj.getString("id"));
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("forumobj", forumQuestion);
                                intent1.putExtras(bundle);
                                Notification notification1 = showNotificationWithIntent(dataobj.getString("title"), dataobj.getString("description")
                                        , dataobj.getString("image"), dataobj.getString("time"), intent1);
                                notificationManager.notify(0, notification1);
                                break;

                            case "npracticeexam":
                                // A practice exam opens with empty ids and mark extras and the
                                // exam master id from data.id.
                                Intent intent = new Intent(this, PracticeExamWebActivity.class);
                                intent.putExtra("ids", "");
                                intent.putExtra("mark", "");
                                intent.putExtra("practiceexammasterid", dataobj.getString("id"));
                                Notification   notification = showNotificationWithIntent(dataobj.getString("title"), dataobj.getString("description")
                                        , dataobj.getString("image"), dataobj.getString("time"), intent);
                                notificationManager.notify(0, notification);
                                break;




                            // Each chapter-content type below puts data.id into the "chapterid"
                            // extra of its own activity; the branches differ only in the target
                            // class.
                            case "pfillintheblank":

                                Intent intent3 = new Intent(this, FillBlankActivity.class).putExtra("chapterid", dataobj.getString("id"));
                                notification = showNotificationWithIntent(dataobj.getString("title"), dataobj.getString("description")
                                        , dataobj.getString("image"), dataobj.getString("time"), intent3);
                                notificationManager.notify(0, notification);
                                break;



                            case "ptrueorfalse":

                                Intent intent4 = new Intent(this, TrueFalseActivity.class).putExtra("chapterid", dataobj.getString("id"));

                                notification = showNotificationWithIntent(dataobj.getString("title"), dataobj.getString("description")
                                        , dataobj.getString("image"), dataobj.getString("time"), intent4);
                                notificationManager.notify(0, notification);
                                break;

                            case "pmcq":

                                Intent intent5 = new Intent(this, MultipleChoiceActivity.class).putExtra("chapterid", dataobj.getString("id"));

                                notification = showNotificationWithIntent(dataobj.getString("title"), dataobj.getString("description")
                                        , dataobj.getString("image"), dataobj.getString("time"), intent5);
                                notificationManager.notify(0, notification);
                                break;

                            case "references":

                                Intent intent6 = new Intent(this, ReferenceListActivity.class).putExtra("chapterid", dataobj.getString("id"));

                                notification = showNotificationWithIntent(dataobj.getString("title"), dataobj.getString("description")
                                        , dataobj.getString("image"), dataobj.getString("time"), intent6);
                                notificationManager.notify(0, notification);
                                break;

                            case "keypoints":

                                Intent intent7 = new Intent(this, KeyPointActivity.class).putExtra("chapterid", dataobj.getString("id"));

                                notification = showNotificationWithIntent(dataobj.getString("title"), dataobj.getString("description")
                                        , dataobj.getString("image"), dataobj.getString("time"), intent7);
                                notificationManager.notify(0, notification);

                                break;
                            case "qa":

                                Intent intent9 = new Intent(this, QuestionAnswerActivity.class).putExtra("chapterid", dataobj.getString("id"));
                                notification = showNotificationWithIntent(dataobj.getString("title"), dataobj.getString("description")
                                        , dataobj.getString("image"), dataobj.getString("time"), intent9);
                                notificationManager.notify(0, notification);
                                break;

                            case "su":

                                Intent intent10 = new Intent(this, SummeryActivity.class).putExtra("chapterid", dataobj.getString("id"));
                                notification = showNotificationWithIntent(dataobj.getString("title"), dataobj.getString("description")
                                        , dataobj.getString("image"), dataobj.getString("time"), intent10);
                                notificationManager.notify(0, notification);
                                break;

                            default:
                                Intent intent8 = new Intent(this, NotificationActivity.class);

                                notification = showNotificationWithIntent(dataobj.getString("title"), dataobj.getString("description")
                                        , dataobj.getString("image"), dataobj.getString("time"), intent8);
                                notificationManager.notify(0, notification);
                                break;

                        }
                    }


                } else {



                    // The remaining types use buildNotification with a fixed id per type: message
                    // 9, homework 4, marks 5, attendance 3, routine 2, event 7, creation 19,
                    // homeworkhelp 20, cod 18, others 17. A new message therefore replaces only
                    // the previous one of the same type and leaves the others in place.
                    switch (not_type) {
                        case "message":
                            // The types message, homework, marks, attendance, routine and event
                            // are shown only for app codes T and SS. Each increases its own
                            // counter key before posting.
                            if (AppConfig.getAppCode().equals("T") || AppConfig.getAppCode().equals("SS")) {
                                count = Integer.parseInt(SharedPrefs.getString2(getApplicationContext(), "message_count", "0")) + 1;
                                SharedPrefs.putString(getApplicationContext(), "message_count", "" + count);

                                Notification notification = buildNotification(dataobj.getString("title"),
                                        dataobj.getString("description"), obj.getString("type"), createPendingIntent(new Intent(this, MessengerActivity.class), "MSG"));
                                notificationManager.notify(9, notification);
                            }

                            break;

                        case "homework":
                            if (AppConfig.getAppCode().equals("T") || AppConfig.getAppCode().equals("SS")) {
                                count = Integer.parseInt(SharedPrefs.getString2(getApplicationContext(), "homework_count", "0")) + 1;
                                SharedPrefs.putString(getApplicationContext(), "homework_count", "" + count);


                                // The child details are written to prefs before the notification
                                // is posted, so the stored child matches this message whether or
                                // not the user taps it.
                                saveChildInfo(obj.getJSONObject("data").getJSONObject("child"));
                                Notification notification = buildNotification(dataobj.getString("title"),
                                        dataobj.getString("description"), "homework", createPendingIntent(new Intent(this, HomeworkActivity.class), "HW"));
                                notificationManager.notify(4, notification);
                            }
                            break;


                        case "marks":
                            if (AppConfig.getAppCode().equals("T") || AppConfig.getAppCode().equals("SS")) {
                                count = Integer.parseInt(SharedPrefs.getString2(getApplicationContext(), "marks_count", "0")) + 1;
                                SharedPrefs.putString(getApplicationContext(), "marks_count", "" + count);

                                saveChildInfo(obj.getJSONObject("data").getJSONObject("child"));

                                Notification notification = buildNotification(dataobj.getString("title"),
                                        dataobj.getString("description"), "marks", createPendingIntent(new Intent(this, MarksActivity.class), "MARK"));
                                notificationManager.notify(5, notification);
                            }
                            break;


                        case "attendance":
                            if (AppConfig.getAppCode().equals("T") || AppConfig.getAppCode().equals("SS")) {
                                count = Integer.parseInt(SharedPrefs.getString2(getApplicationContext(), "attendance_count", "0")) + 1;
                                SharedPrefs.putString(getApplicationContext(), "attendance_count", "" + count);

                                saveChildInfo(obj.getJSONObject("data").getJSONObject("child"));
                                Notification notification = buildNotification(dataobj.getString("title"),
                                        dataobj.getString("description"), "attendance", createPendingIntent(new Intent(this, AttendanceActivity.class), "ATT"));
                                notificationManager.notify(3, notification);
                            }
                            break;


                        case "routine":
                            if (AppConfig.getAppCode().equals("T") || AppConfig.getAppCode().equals("SS")) {
                                count = Integer.parseInt(SharedPrefs.getString2(getApplicationContext(), "routine_count", "0")) + 1;
                                SharedPrefs.putString(getApplicationContext(), "routine_count", "" + count);

                                saveChildInfo(obj.getJSONObject("data").getJSONObject("child"));

                                Notification notification = buildNotification(dataobj.getString("title"),
                                        dataobj.getString("description"), "routine", createPendingIntent(new Intent(this, ExamRoutineActivity.class), "ER"));
                                notificationManager.notify(2, notification);

                            }
                            break;

                        case "event":
                            if (AppConfig.getAppCode().equals("T") || AppConfig.getAppCode().equals("SS")) {
                                count = Integer.parseInt(SharedPrefs.getString2(getApplicationContext(), "event_count", "0")) + 1;
                                SharedPrefs.putString(getApplicationContext(), "event_count", "" + count);

                                saveChildInfo(obj.getJSONObject("data").getJSONObject("child"));

                                Notification notification = buildNotification(dataobj.getString("title"),
                                        dataobj.getString("description"), "event", createPendingIntent(new Intent(this, CalanderActivity.class), "SC"));

                                notificationManager.notify(7, notification);

                            }
                            break;

                        // A creation is counted in offer_count, like offers, and opens
                        // SingleCreationActivity with the id from data.id; it is shown only for
                        // app codes P, S and T.
                        case "creation":
                            if (AppConfig.getAppCode().equals("P") || AppConfig.getAppCode().equals("S") || AppConfig.getAppCode().equals("T")) {
                                count = Integer.parseInt(SharedPrefs.getString2(getApplicationContext(), "offer_count", "0")) + 1;
                                SharedPrefs.putString(getApplicationContext(), "offer_count", "" + count);

                                Notification notification = buildNotification(dataobj.getString("title"),
                                        dataobj.getString("description"), obj.getString("type"), createPendingIntent(new Intent(this, SingleCreationActivity.class).putExtra("id", dataobj.getString("id")), "MSG"));

                                notificationManager.notify(19, notification);
                            }
                            break;

                        case "homeworkhelp":
                            // Homework help is shown for every app code except SS. It also
                            // increases offer_count and opens ForumAnswerActivity with the same
                            // "forumobj" parcel as the branch above.
                            if (!AppConfig.getAppCode().equals("SS")) {
                                ForumQuestion forumQuestion = new ForumQuestion();

                                forumQuestion.setQuestionsOfStudentsId(dataobj.getString("id"));
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("forumobj", forumQuestion);

                                count = Integer.parseInt(SharedPrefs.getString2(getApplicationContext(), "offer_count", "0")) + 1;
                                SharedPrefs.putString(getApplicationContext(), "offer_count", "" + count);

                                Notification notification = buildNotification(dataobj.getString("title"),
                                        dataobj.getString("description"), obj.getString("type"), createPendingIntent(new Intent(this, ForumAnswerActivity.class).putExtras(bundle), "MSG"));

                                notificationManager.notify(20, notification);
                            }

                            break;

                        // Cod is shown for every app code except SS, opens NotificationActivity
                        // and updates no counter.
                        case "cod":
                            if (!AppConfig.getAppCode().equals("SS")) {

                                Notification notification = buildNotification(dataobj.getString("title"),
                                        dataobj.getString("description"), obj.getString("type"), createPendingIntent(new Intent(this, NotificationActivity.class), "MSG"));

                                notificationManager.notify(18, notification);
                            }

                            break;


                        // An unknown type still posts a generic notification that opens
                        // NotificationActivity, for any app code and with no counter update.
                        default:

                            Notification notification = buildNotification(dataobj.getString("title"),
                                    dataobj.getString("description"), obj.getString("type"), createPendingIntent(new Intent(this, NotificationActivity.class), "MSG"));

                            notificationManager.notify(17, notification);
                            break;
                    }
                }
            }
        } catch (JSONException e) {

            // The exception is only printed; a message that fails here posts no notification.
            e.printStackTrace();
        }

    }


    /**
     * Copies the child's student, school and class fields into SharedPrefs. orgid is written under
     * both temporgid and orgId, and the name is first and last name joined by one space. If a key
     * is missing, the prefs written before it keep their new values and the rest keep their old
     * ones.
     */
    private void saveChildInfo(JSONObject child) {
        try {
            SharedPrefs.putString(this, "tempuserid", "" + child.getString("studentid"));
            SharedPrefs.putString(this, "temporgid", "" + child.getString("orgid"));
            SharedPrefs.putString(this, "orgId", "" + child.getString("orgid"));
            SharedPrefs.putString(this, "childtempclassName", "" + child.getString("classname"));

            SharedPrefs.putString(this, "studentorgName", "" + child.getString("orgname"));

            SharedPrefs.putString(this, "schoolclassid", "" + child.getString("classid"));
            SharedPrefs.putString(this, "childclassid", "" + child.getString("eclassid"));

            SharedPrefs.putString(this, "childname", "" + child.getString("studentfirstname") + " " + child.getString("studentlastname"));
            SharedPrefs.putString(this, "temsectionid", "" + child.getString("sectionid"));
            SharedPrefs.putString(this, "tempchildid", "" + child.getString("userid"));
            SharedPrefs.putString(this, "studentCode", "" + child.getString("studentcode"));
            SharedPrefs.putString(this, "StudentclassCode", "" + child.getString("classcode"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The given intent is opened only when a studentCode is stored. Otherwise the tap leads to
     * NoStudentCodeActivity instead, with its manifest-declared parent stack added beneath it.
     */
    private PendingIntent createPendingIntent(final Intent intent, String notificationId) {

        PendingIntent pendingIntent;

        if (!getStringPref(this, "studentCode").equals("")) {
            TaskStackBuilder stackBuilder = null;

            stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntent(intent);


            // With request code 0 and FLAG_UPDATE_CURRENT, a later notification aimed at the same
            // activity reuses this PendingIntent and replaces its extras.
            pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        } else {
            Intent notificationIntent = new Intent(this, NoStudentCodeActivity.class);


            TaskStackBuilder stackBuilder = null;

            stackBuilder = TaskStackBuilder.create(this);

            stackBuilder.addParentStack(NoStudentCodeActivity.class);

            stackBuilder.addNextIntent(notificationIntent);


            pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        }
        return pendingIntent;
    }

    /**
     * A missing key reads as the empty string, which the callers treat as not set.
     */
    public String getStringPref(Context c, String prefKey) {
        return SharedPrefs.getString2(c, prefKey, "");
    }



    /**
     * The type parameter carries data.image, the image URL: it is stored in the "image" extra and
     * downloaded for the layout. The title, desc, image and from="notification" extras are added
     * to the target intent before it is wrapped, so the opened screen receives them.
     */
    private Notification showNotificationWithIntent(String title, String desc, final String type, String time, Intent intent1) {

        intent1.putExtra("title",title);

        intent1.putExtra("desc",desc);
        intent1.putExtra("image",type);
        intent1.putExtra("from", "notification");

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

        stackBuilder.addNextIntent(intent1);

        // Request code 0 with FLAG_UPDATE_CURRENT means two notifications opening the same
        // activity share one PendingIntent. The older one then opens with the newer extras, for
        // example the latest chapterid.
        PendingIntent pendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        // Start the activity in a new task
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The custom view is filled with this message's title, its time string and the downloaded
        // image.
        RemoteViews notificationView = new RemoteViews(getPackageName(),
                R.layout.offer_notification);


        notificationView.setTextViewText(R.id.title, title);
        notificationView.setTextViewText(R.id.time, time);



        // "type" holds the image URL shown in the custom layout
        try {
            // The image is downloaded synchronously before the notification is built, so posting
            // waits for the network. A malformed URL or failed download is caught as IOException,
            // and the image view is left unset.
            URL url = new URL(type);
            URLConnection connection = url.openConnection();
            Bitmap bmp = BitmapFactory.decodeStream(connection.getInputStream());
            notificationView.setImageViewBitmap(R.id.msg_img, bmp);
        } catch (IOException e) {
            System.out.println(e);
        }
        // On API 26 and above a channel must exist before posting. This one is created on every
        // call with the message description as its visible name, and creating an existing channel
        // id again updates its name.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.N_MR1){
            String CHANNEL_ID = "midas_channel_eclass";
            CharSequence name = desc;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            notificationManager.createNotificationChannel(mChannel);
        }



        new NotificationCompat.Builder(this, "midas_channel_eclass")
                .setSmallIcon(R.drawable.smallicon)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent).setContentText(desc).setSound(getSoundUri())
                .setVibrate(getVibratePattern())
                .setLights(Color.CYAN, 3000, 3000).setContentTitle(title).setVisibility(NotificationCompat.VISIBILITY_PUBLIC).build();

        // The returned notification uses the same settings as buildNotification, but on the eclass
        // channel and with the custom view as its content.
        Bitmap bLargeImg = BitmapFactory.decodeResource(this.getResources(), R.drawable.bigicon);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "midas_channel_eclass");
        builder.setSmallIcon(R.drawable.smallicon).setLargeIcon(bLargeImg).setContentTitle(title).setContentText(desc).setAutoCancel(true)
                .setVibrate(getVibratePattern())
                .setLights(Color.CYAN, 3000, 3000)
                .setSound(getSoundUri()).setContentIntent(pendingIntent).setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setContent(notificationView);

        return builder.build();

    }

    /**
     * The vibration pattern holds delay, vibrate and pause times in milliseconds: all zeros when
     * isVibrate is "N", otherwise wait 1 s, vibrate 1 s, pause 1 s.
     */
    public long[] getVibratePattern() {

        if (getStringPref(getApplicationContext(), "isVibrate".trim()).equals("N")) {

            return new long[]{0, 0, 0};
        } else {
            return new long[]{1000, 1000, 1000};
        }
    }

    /**
     * Returns null, meaning no sound, when isSOund is "N"; a missing or any other value gives the
     * default notification tone.
     */
    public Uri getSoundUri() {


        if (getStringPref(getApplicationContext(), "isSOund".trim()).equals("N")) {
            return null;
        } else {
            return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
    }

    /**
     * Notifications count as enabled unless the preference is exactly "N", so a missing key counts
     * as enabled.
     */
    private boolean isNotificationEnabled() {

        return !getStringPref(getApplicationContext(), "isNotification".trim()).equals("N");

    }



    /**
     * Sends the FCM token to the backend.
     *
     * @param token The new token.
     */
    private void sendTokenToServer(String token) {
        // The token is sent with the stored userId and midasId values. Both callbacks are empty,
        // so the result is ignored and a failed upload is not retried here.
        String userId = SharedPrefs.getString2(this, "userId", "");
        String appName = SharedPrefs.getString2(this, "midasId", "");
        String deviceLog = SharedPrefs.getString2(this, PrefKeys.deviceInfo, "");

        AppController
                .setApplication(this.getApplication())
                .getApiService()
                .sendGcm(token, PrefKeys.deviceInfo, userId, appName)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                    }
                });
    }
}
