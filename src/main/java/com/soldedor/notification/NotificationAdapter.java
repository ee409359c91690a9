/*
 * Feeds a RecyclerView of notifications, turning each NotificationItem's type string into one of
 * seven row layouts and wiring each row's tap to the screen it points to. getItemViewType picks
 * the view type from the lowercased type, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it and sets a click listener that reads the item again at the bound
 * position when tapped. Rows of type "cod" run a two-step flow, a confirmation dialog and then a
 * location permission request, before requestCoD posts the answer and, on success, asks the owning
 * NotificationActivity to reload its list. Some taps reset tracking values in SharedPrefs before
 * opening a quiz screen, and checkNonLatin sets a static flag on QuizesActivity first.
 */
package com.soldedor.notification;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.permission.request.PermissionHelper;
import com.soldedor.attendance.AttendanceActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.creation.SingleCreationActivity;
import com.soldedor.eclass.fillintheblank.FillBlankActivity;
import com.soldedor.eclass.keypoint.KeyPointActivity;
import com.soldedor.eclass.multiplechoice.MultipleChoiceActivity;
import com.soldedor.eclass.questionandanswer.QuestionAnswerActivity;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.eclass.reference.list.ReferenceListActivity;
import com.soldedor.eclass.summary.SummeryActivity;
import com.soldedor.eclass.truefalse.TrueFalseActivity;
import com.soldedor.exam.ExamRoutineActivity;
import com.soldedor.forum.ForumQuestion;
import com.soldedor.forum.detail.ForumAnswerActivity;
import com.soldedor.homework.HomeworkActivity;
import com.soldedor.marks.MarksActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.practiceexam.PracticeExamWebActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.TopicLauncher;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.customView.ProgressViewHolder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationAdapter extends BaseListAdapter<NotificationItem> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; the values 0
     * to 6 are distinct, and a new row kind needs both a case there and a branch in
     * onCreateViewHolder and onBindViewHolder.
     */
    private final int viewTypeNotification = 0;
    private final int viewTypeLoading = 1;
    private final int viewTypeCreation = 2;
    private final int viewTypeHomework = 3;
    private final int viewTypeCod = 4;
    private final int viewTypePeriod = 5;
    private final int viewTypeDefault = 6;
    /**
     * Both references come from the NotificationActivity passed to the constructor; activity
     * starts screens and shows dialogs and toasts, while notificationActivity is called back to
     * reload after a successful request.
     */
    Activity activity;
    NotificationActivity notificationActivity;
    /**
     * Replaced with a new dialog on every bind, so requestCoD shows and dismisses the one created
     * by the latest bind call.
     */
    ProgressDialog progressDialog;
    /**
     * Holds the request made by requestCoD so it stays reachable after enqueue.
     */
    Call<ApiResponse<String>> coDCall;
    /**
     * Stored in a field while the location permission request started from a cod row is pending.
     */
    PermissionHelper permissionRequester;

    /**
     * The list is stored in the inherited items field as passed, and the activity reference is
     * taken from the owning NotificationActivity.
     */
    public NotificationAdapter(List<NotificationItem> students, NotificationActivity notificationActivity) {
        this.items = students;
        this.notificationActivity = notificationActivity;
        this.activity = notificationActivity.getActivityContext();
    }

    /**
     * Inflates one layout per view type; the creation, homework and cod holders share
     * row_notification1 but bind differently. The null fallthrough is not reached for codes from
     * getItemViewType, which only returns the seven constants.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeNotification) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_notification, parent, false);
            return new NotificationViewHolder(view);
        } else if (viewType == viewTypeLoading) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        } else if (viewType == viewTypeCreation) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_notification1, parent, false);
            return new NotificationCreationViewHolder(view);
        } else if (viewType == viewTypeHomework) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_notification1, parent, false);
            return new NotificationHomeworkViewHolder(view);
        } else if (viewType == viewTypeCod) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_notification1, parent, false);
            return new CoDNotificationView(view);
        } else if (viewType == viewTypeDefault) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_default_notification, parent, false);
            return new DefaultNotificationView(view);
        } else if (viewType == viewTypePeriod) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_period, parent, false);
            return new PeriodNotificationView(view);
        }
        return null;
    }

    /**
     * Maps the type after lowercasing only, without trimming, e.g. "PMCQ" gives
     * viewTypeNotification while " pmcq" falls to viewTypeDefault. A null type throws here, so
     * every item must carry one.
     */
    @Override
    public int getItemViewType(int position) {
        switch (items.get(position).getType().toLowerCase()) {
            case "load":
                return this.viewTypeLoading;
            case "pvideo":
            case "pmcq":
            case "ptrueorfalse":
            case "pfillintheblank":
            case "npracticeexam":
            case "offers":
            case "bhomeworkhelp":
            case "bcreation":
            case "keypoints":
            case "su":
            case "qa":
            case "references":
                return this.viewTypeNotification;
            case "creation":
                return this.viewTypeCreation;
            case "exam-routine":
            case "attendance":
            case "homework":
                return this.viewTypeHomework;
            case "homeworkhelp":
                return this.viewTypeHomework;
            case "cod":
                return this.viewTypeCod;
            case "period":
                return this.viewTypePeriod;
            // Any type not listed, for example "news", gets the plain row with title, date and
            // description and no click action.
            default:
                return this.viewTypeDefault;
        }
    }

    /**
     * Binds by holder class; each click listener captures the bound position and reads
     * items.get(position) again at tap time, which is why every tappable holder is set
     * non-recyclable.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        progressDialog = new ProgressDialog(activity);
        if (holder instanceof NotificationViewHolder) {
            final NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
            notificationViewHolder.loadImage(this.items.get(position).getImage());
            notificationViewHolder.setTitle(this.items.get(position).getTitle());
            notificationViewHolder.setDateTime(this.items.get(position).getDateTime());
            // extraInfo has no JSON mapping, so it is null unless set; the NullPointerException
            // that equals then throws is swallowed and the label stays hidden.
            try {
                if (this.items.get(position).getExtraInfo().equals("new")) {
                    notificationViewHolder.showNewLabel();
                }
            } catch (Exception e) {
            }
            notificationViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Branches that reuse this intent carry the chapter name as "title"; offers,
                    // bcreation, bhomeworkhelp and the practice exam build their own intents
                    // instead.
                    Intent intent = new Intent();
                    intent.putExtra("title", items.get(position).getChapterName());
                    // This switch also trims, and each of the twelve types getItemViewType routes
                    // to this holder has a case below.
                    switch (items.get(position).getType().toLowerCase().trim()) {
                        // The exam screen gets empty ids and mark values and only the record id as
                        // practiceexammasterid.
                        case "npracticeexam":
                            Intent examIntent = new Intent(notificationViewHolder.layout.getContext(), PracticeExamWebActivity.class);
                            examIntent.putExtra("ids", "");
                            examIntent.putExtra("mark", "");
                            examIntent.putExtra("practiceexammasterid", items.get(position).getRecordId());
                            notificationViewHolder.layout.getContext().startActivity(examIntent);
                            break;

                        case "pvideo":
                            // Clears the question-answer tracking value before the topic screen
                            // opens.
                            SharedPrefs.putString(v.getContext(), "questionAnswerTrack", "");
                            String classId2 = readStringPref(v.getContext(), "childclassid");
                            // The class id defaults to the stored childclassid and is replaced by
                            // tempclassId whenever that stored value is anything other than a
                            // single space.
                            if (!readStringPref(v.getContext(), "tempclassId").equals(" ")) {
                                classId2 = readStringPref(v.getContext(), "tempclassId");
                            }
                            // Chapter, subject and class ids are joined into one delimited
                            // argument in that order.
                            TopicLauncher.openTopicActivity(activity, AppUtils.joinWithDelimiter(items.get(position).getChapterId(),items.get(position).getSubjectId(), classId2));
                            break;

                        case "pmcq":
                            // Runs before the quiz screen starts so the flag matches this chapter
                            // name; a null chapter name would throw inside checkNonLatin.
                            checkNonLatin(items.get(position).getChapterName());
                            intent.putExtra("title", items.get(position).getChapterName());
                            // Resets the MCQ tracking value to the string "[]", so the stored
                            // track begins as an empty list for this chapter.
                            SharedPrefs.putString(v.getContext(), "mcqTrack", "[]");
                            intent.setClass(notificationViewHolder.layout.getContext(), MultipleChoiceActivity.class);
                            intent.putExtra("chapterid", items.get(position).getChapterId());
                            notificationViewHolder.layout.getContext().startActivity(intent);
                            break;

                        case "ptrueorfalse":
                            checkNonLatin(items.get(position).getChapterName());
                            intent.putExtra("title", items.get(position).getChapterName());
                            SharedPrefs.putString(v.getContext(), "truefalseTrack", "[]");
                            intent.setClass(notificationViewHolder.layout.getContext(), TrueFalseActivity.class);
                            intent.putExtra("chapterid", items.get(position).getChapterId());
                            notificationViewHolder.layout.getContext().startActivity(intent);
                            break;

                        case "pfillintheblank":
                            checkNonLatin(items.get(position).getChapterName());
                            intent.putExtra("title", items.get(position).getChapterName());
                            SharedPrefs.putString(v.getContext(), "fillinblankTrack", "[]");
                            intent.setClass(notificationViewHolder.layout.getContext(), FillBlankActivity.class);
                            intent.putExtra("chapterid", items.get(position).getChapterId());
                            notificationViewHolder.layout.getContext().startActivity(intent);
                            break;

                        case "su":
                            intent.setClass(notificationViewHolder.layout.getContext(), SummeryActivity.class);
                            intent.putExtra("chapterid", items.get(position).getChapterId());
                            notificationViewHolder.layout.getContext().startActivity(intent);
                            break;

                        case "references":
                            SharedPrefs.putString(v.getContext(), "referenceTrack", "");
                            intent.setClass(notificationViewHolder.layout.getContext(), ReferenceListActivity.class);
                            intent.putExtra("chapterid", items.get(position).getChapterId());
                            notificationViewHolder.layout.getContext().startActivity(intent);
                            break;

                        case "qa":
                            SharedPrefs.putString(v.getContext(), "questionAnswerTrack", "");
                            intent.setClass(notificationViewHolder.layout.getContext(), QuestionAnswerActivity.class);
                            intent.putExtra("chapterid", items.get(position).getChapterId());
                            notificationViewHolder.layout.getContext().startActivity(intent);
                            break;

                        case "keypoints":
                            intent.setClass(notificationViewHolder.layout.getContext(), KeyPointActivity.class);
                            intent.putExtra("chapterid", items.get(position).getChapterId());
                            notificationViewHolder.layout.getContext().startActivity(intent);
                            break;

                        case "offers":
                            // Replaces the shared intent, so the detail screen receives the
                            // notification's own title, description, image and post time rather
                            // than the chapter name.
                            intent = new Intent(v.getContext(), NotificationDetailActivity.class);
                            intent.putExtra("title", items.get(position).getTitle());
                            intent.putExtra("desc", items.get(position).getDescription());
                            intent.putExtra("image", items.get(position).getImage());
                            intent.putExtra("date", items.get(position).getPostDateTime());
                            intent.putExtra("from", "landing");
                            v.getContext().startActivity(intent);
                            break;


                        case "bcreation":
                            intent = new Intent(v.getContext(), SingleCreationActivity.class);
                            intent.putExtra("id", items.get(position).getRecordId());
                            v.getContext().startActivity(intent);
                            break;

                        case "bhomeworkhelp":
                            // Only the record id is set on the ForumQuestion; it travels as the
                            // parcelable "forumobj" extra, and the answer screen opens with the
                            // enter and stay animations.
                            ForumQuestion f = new ForumQuestion();
                            f.setQuestionsOfStudentsId(items.get(position).getRecordId());
                            Intent intent3 = new Intent();
                            intent3.setClass(activity,
                                    ForumAnswerActivity.class);
                            Bundle b = new Bundle();
                            b.putParcelable("forumobj", f);
                            intent3.putExtras(b);
                            activity.startActivity(intent3);
                            activity.overridePendingTransition(R.anim.enter, R.anim.stay);
                            break;
                    }
                }
            }); // click listener

            // Kept out of the recycle pool so the position captured by the listener keeps matching
            // this row.
            notificationViewHolder.setIsRecyclable(false);

        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder holder2 = (ProgressViewHolder) holder;
            // Rows are striped by position: odd positions get white and even ones gray, e.g.
            // position 3 is white and position 0 gray; the same rule repeats for every row kind
            // except the period row.
            if (position % 2 != 0) {
                holder2.itemView.setBackgroundResource(android.R.color.white);
            } else {
                holder2.itemView.setBackgroundResource(R.color.gray);
            }
            holder2.progressBar.setIndeterminate(true);
        } else if (holder instanceof NotificationHomeworkViewHolder) {
            final NotificationHomeworkViewHolder notificationHomeworkViewHolder = (NotificationHomeworkViewHolder) holder;
            if (position % 2 != 0) {
                notificationHomeworkViewHolder.itemView.setBackgroundResource(android.R.color.white);
            } else {
                notificationHomeworkViewHolder.itemView.setBackgroundResource(R.color.gray);
            }
            notificationHomeworkViewHolder.loadImage(this.items.get(position).getImage());
            notificationHomeworkViewHolder.setTitle(this.items.get(position).getTitle());
            notificationHomeworkViewHolder.setDateTime(this.items.get(position).getDateTime());
            notificationHomeworkViewHolder.setDescription(this.items.get(position).getDescription());
            notificationHomeworkViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    // Homework-style rows open their screens without extras; homeworkhelp builds
                    // the same ForumQuestion hand-off as bhomeworkhelp in the first holder.
                    switch (items.get(position).getType().toLowerCase()) {
                        case "homework":
                            intent = new Intent(activity, HomeworkActivity.class);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.enter, R.anim.stay);
                            break;
                        case "attendance":
                            intent = new Intent(activity, AttendanceActivity.class);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.enter, R.anim.stay);
                            break;
                        case "exam-routine":
                        case "routine":
                            intent = new Intent(activity, ExamRoutineActivity.class);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.enter, R.anim.stay);
                            break;
                        case "homeworkhelp":
                            ForumQuestion f = new ForumQuestion();
                            f.setQuestionsOfStudentsId(items.get(position).getRecordId());
                            intent = new Intent();
                            intent.setClass(activity,
                                    ForumAnswerActivity.class);
                            Bundle b = new Bundle();
                            b.putParcelable("forumobj", f);
                            intent.putExtras(b);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.enter, R.anim.stay);
                            break;
                        case "marks":
                            intent = new Intent(activity, MarksActivity.class);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.enter, R.anim.stay);
                            break;
                    }
                }
            }); // click listener
            notificationHomeworkViewHolder.setIsRecyclable(false);
            try {
                if (this.items.get(position).getExtraInfo().equals("new")) {
                    notificationHomeworkViewHolder.showNewLabel();
                }
            } catch (Exception e) {
            }

        } else if (holder instanceof NotificationCreationViewHolder) {
            final NotificationCreationViewHolder creationViewHolder = (NotificationCreationViewHolder) holder;
            if (position % 2 != 0) {
                creationViewHolder.itemView.setBackgroundResource(android.R.color.white);
            } else {
                creationViewHolder.itemView.setBackgroundResource(R.color.gray);
            }
            creationViewHolder.loadImage(this.items.get(position).getImage());
            creationViewHolder.setTitle(this.items.get(position).getTitle());
            creationViewHolder.setDateTime(this.items.get(position).getDateTime());
            creationViewHolder.setDescription(this.items.get(position).getDescription());
            creationViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Creation rows always open the single creation screen with the record id as
                    // "id", whatever the exact type string.
                    Intent intent = new Intent(v.getContext(), SingleCreationActivity.class);
                    intent.putExtra("id", items.get(position).getRecordId());
                    v.getContext().startActivity(intent);
                }
            }); // click listener
            creationViewHolder.setIsRecyclable(false);

            try {
                if (this.items.get(position).getExtraInfo().equals("new")) {
                    creationViewHolder.showNewLabel();
                }
            } catch (Exception e) {
            }

        } else if (holder instanceof DefaultNotificationView) {
            final DefaultNotificationView defaultNotificationView = (DefaultNotificationView) holder;
            if (position % 2 != 0) {
                defaultNotificationView.itemView.setBackgroundResource(android.R.color.white);
            } else {
                defaultNotificationView.itemView.setBackgroundResource(R.color.gray);
            }
            // Default rows show no image and get no click listener; showNewBadge is used here
            // instead of showNewLabel.
            defaultNotificationView.setTitle(this.items.get(position).getTitle());
            defaultNotificationView.setDateTime(this.items.get(position).getDateTime());
            defaultNotificationView.setDescription(this.items.get(position).getDescription());
            defaultNotificationView.setIsRecyclable(false);
            try {
                if (this.items.get(position).getExtraInfo().equals("new")) {
                    defaultNotificationView.showNewBadge();
                }
            } catch (Exception e) {
            }
        } else if (holder instanceof CoDNotificationView) {
            final CoDNotificationView codNotificationView = (CoDNotificationView) holder;
            if (position % 2 != 0) {
                codNotificationView.itemView.setBackgroundResource(android.R.color.white);
            } else {
                codNotificationView.itemView.setBackgroundResource(R.color.gray);
            }
            // The message icon follows the item's status value, separate from requestStatus, which
            // decides what a tap does.
            codNotificationView.setMessageIcon(activity, this.items.get(position).getStatus());
            codNotificationView.setTitle(this.items.get(position).getTitle());
            codNotificationView.setDateTime(this.items.get(position).getDateTime());
            codNotificationView.setDescription(this.items.get(position).getDescription());
            codNotificationView.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a requestStatus of "0" shows the dialog; any other value makes the tap
                    // do nothing. requestStatus must be non-null here because it is lowercased.
                    switch (items.get(position).getRequestStatus().toLowerCase()) {
                        case "0":
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                            alertDialogBuilder.setMessage("Are you sure you want to give location permission to CoD/MTO?");
                            alertDialogBuilder.setPositiveButton("Accept",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            // Accepting asks only for fine location, with request
                                            // code 100.
                                            String[] permissionArray = {
                                                    Manifest.permission.ACCESS_FINE_LOCATION
                                            };

                                            permissionRequester = new PermissionHelper(activity, permissionArray, 100);
                                            permissionRequester.request(new PermissionHelper.PermissionCallback() {
                                                @Override
                                                public void onGranted() {
                                                    final LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                                                    // Even with permission granted, the request is sent
                                                    // only when the GPS provider is on; otherwise the
                                                    // location settings screen opens and nothing is
                                                    // sent, so the row must be tapped again after
                                                    // enabling it.
                                                    if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                                        requestCoD(true, items.get(position).getRecordId());
                                                    } else {
                                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                        activity.startActivity(intent);
                                                    }
                                                }

                                                // A plain denial sends nothing and shows nothing;
                                                // the row stays tappable.
                                                @Override
                                                public void onDenied() {
                                                }

                                                @Override
                                                public void onPermanentlyDenied() {
                                                    // After a permanent denial the app's own settings
                                                    // page opens, addressed by the package name, since
                                                    // the system no longer shows the prompt.
                                                    Intent intent = new Intent();
                                                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                                    intent.setData(uri);
                                                    activity.startActivity(intent);
                                                }
                                            });
                                        }
                                    });

                            alertDialogBuilder.setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // Declining sends the refusal straight away without asking for
                                    // any permission.
                                    requestCoD(false, items.get(position).getRecordId());
                                }
                            });
                            alertDialogBuilder.show();
                            break;
                    }
                }
            }); // click listener
            codNotificationView.setIsRecyclable(false);
            try {
                if (this.items.get(position).getExtraInfo().equals("new")) {
                    codNotificationView.showNewBadge();
                }
            } catch (Exception e) {
            }

        } else if (holder instanceof PeriodNotificationView) {
            ((PeriodNotificationView) holder).bind(items.get(position).getTitle());
        }
    }

    /**
     * Sends the accept or deny answer for one record, blocking the screen with a non-cancelable
     * progress dialog until Retrofit calls back. Offline, only a no-connection toast appears and
     * no request is made.
     */
    private void requestCoD(boolean acceptance, String id) {
        if (NetworkUtils.isConnected(activity)) {
            progressDialog.setMessage("Loading ...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            // The middle argument is always null; only the acceptance flag and record id vary
            // between calls.
            coDCall = AppController.fromActivity(activity).getApiService().sendCoDReq(
                    acceptance, null, id);
            coDCall.enqueue(new Callback<ApiResponse<String>>() {
                @Override
                public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                    // Dismissed first in both callbacks so the dialog never outlives the request.
                    progressDialog.dismiss();

                    // Only a 200 whose body type equals "success", ignoring case, reloads the list
                    // through notificationActivity; other 200 bodies just show the server's
                    // message. A 200 with no body would throw on getType.
                    if (response.code() == 200) {
                        if (response.body().getType().toLowerCase().equals("success")) {
                            notificationActivity.loadNotifications();
                            Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else if (response.code() == 500) {
                        Toast.makeText(activity, "Request sent failed.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<String>> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(activity, "Request sent failed.", Toast.LENGTH_SHORT).show();
                }
            });
        } else
            Toast.makeText(activity, activity.getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
    }

    // Sets the quiz screens' non-Latin flag from the characters of the title
    public void checkNonLatin(String title) {
        // Reset first so a previous title's result does not carry over; the loop then sets the
        // flag if any character lies outside the Basic Latin block, e.g. "Math" leaves it false
        // while "Física" sets it true at the í. Later characters cannot clear it again.
        QuizesActivity.hasNonLatinTitle = false;
        for (int i = 0; i < title.length(); i++) {
            if (Character.UnicodeBlock.of(title.charAt(i)) != Character.UnicodeBlock.BASIC_LATIN) {
                QuizesActivity.hasNonLatinTitle = true;
            }
        }
    }

}
