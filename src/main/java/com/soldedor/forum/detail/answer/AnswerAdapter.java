/*
 * Shows a forum question's answers in a RecyclerView: teacher answers, student answers, a
 * question/answer detail row and a loading row, with each item's uid string choosing its layout.
 * Binding reads per-answer data from the item list and question-level data from the static
 * DetailAnswerFragment.forumObject, while text-to-speech playback goes through the static
 * DetailAnswerFragment.textToSpeech and focusedPosition. Likes, ratings, edits and deletes call
 * the server; delete and edit replace the whole item list from the response and rebuild it with
 * the same uid tagging. A Timer started in the constructor posts a refresh to every bound detail
 * row once a second until the activity finishes.
 */
package com.soldedor.forum.detail.answer;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.github.andreilisun.swipedismissdialog.SwipeDismissDialog;
import com.google.gson.JsonObject;
import com.hugomatilla.audioplayerview.AudioPlayerView;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.eclass.reference.YoutubeActivity;
import com.soldedor.forum.askedby.AskedBy;
import com.soldedor.forum.detail.model.ForumDetailObject;
import com.soldedor.forum.detail.views.ForumDetilaView;
import com.soldedor.forum.detail.views.ForumStudentView;
import com.soldedor.forum.detail.views.ForumTeacherView;
import com.soldedor.messenger.imageview.ImageViewActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.teacher.TeacherProfileActivity;
import com.soldedor.util.AppConfig;
import com.soldedor.util.FontHelper;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.TopicLauncher;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ProgressViewHolder;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;
import com.soldedor.videoplayer.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Items live in the inherited items list, which the constructor points at the caller's list, so
 * clearing and refilling it here also changes the caller's list.
 */
public class AnswerAdapter extends BaseListAdapter<ForumDetailObject> {


    /**
     * These four values are only compared for equality between getItemViewType and
     * onCreateViewHolder, so their order has no meaning as long as they stay distinct.
     */
    private final int VIEW_TYPE_TEACHER = 0;
    private final int VIEW_TYPE_STUDENT = 2;
    private final int VIEW_TYPE_LOADING = 1;
    private final int VIEW_TYPE_DETAIL = 3;

    /**
     * Bound to the looper of the thread that builds the adapter; the Timer thread posts
     * refreshTask through it so view updates run on that thread and not on the Timer thread.
     */
    private Handler handler = new Handler();


    /**
     * Runs on the handler's thread and pushes the current time into every detail row that has been
     * bound so far, which is how their timer display moves on.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {

            synchronized (detailViews) {
                // country holds the current time in milliseconds, read once per pass so every
                // detail row is updated with the same instant.
                long country = System.currentTimeMillis();


                for (ForumDetilaView detailView : detailViews) {
                    detailView.updateTimer(country);
                }
            }
        }
    };

    /**
     * Kept from the most recent updateAnswer call; each edit overwrites it with the new Call.
     */
    Call<JsonObject> answerCall;

    Activity activity;
    ProgressDialog progressDialog;
    /**
     * Collects every detail row passed through onBindViewHolder; binds add to it while refreshTask
     * walks it, so both places lock on the list.
     */
    private List<ForumDetilaView> detailViews;
    /**
     * Holds the most recently bound detail row; showRatingDialog and the detail speak listener
     * read this field when they run, not the holder they were created for.
     */
    ForumDetilaView detailView;
    private LayoutInflater inflater;

    /**
     * Builds the progress dialog used by updateAnswer, keeps the activity for dialogs, preferences
     * and requests, and starts the once-a-second refresh right away, so it should be constructed
     * on the thread whose looper should run view updates.
     */
    public AnswerAdapter(Activity activity, ArrayList<ForumDetailObject> data) {
        super();
        // Assigns the caller's list by reference; no copy is made.
        this.items = data;

        this.activity = activity;

        progressDialog = new ProgressDialog(activity);

        inflater = LayoutInflater.from(activity);
        detailViews = new ArrayList<>();

        startTimer();


    }

    // refreshes the bound detail views once a second on the main thread
    private void startTimer() {
        // The Timer owns its own background thread; only the activity-finishing check below
        // cancels it, since the adapter offers no stop method.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Checked on every tick, so the Timer thread ends at most about a second after the
                // activity starts finishing, and no refresh is posted after that check.
                if (activity.isFinishing()) {
                    timer.cancel();
                    return;
                }
                // Posting keeps updateTimer calls off the Timer thread; first tick after 1000 ms,
                // then every 1000 ms.
                handler.post(refreshTask);
            }
        }, 1000, 1000);


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Maps each view type from getItemViewType to its row layout and holder class, inflating
        // with the parent's context and without attaching to the parent, as RecyclerView requires.
        if (viewType == VIEW_TYPE_TEACHER) {
            //Here we use the View type to inflate different layouts
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_forum_teacher, parent, false);
            return new ForumTeacherView(view);
        } else if (viewType == VIEW_TYPE_STUDENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_forum_student, parent, false);
            return new ForumStudentView(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(view);
        } else if (viewType == VIEW_TYPE_DETAIL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_forum_detial, parent, false);
            return new ForumDetilaView(view);
        }

        // getItemViewType produces only the four values handled above, so this return is reached
        // only if those mappings fall out of step.
        return null;

    }

    @Override
    public int getItemViewType(int position) {
        // The item's uid picks the row: "me" is a teacher answer, "u" a student answer, "hdetail"
        // and "bdetail" both use the detail row, and anything else shows the loading spinner. The
        // list rebuilds in deleteAnswer and updateAnswer tag answers with "u" or "me" for this
        // reason.
        switch (items.get(position).getUid()) {
            case "me":
                return VIEW_TYPE_TEACHER;

            case "u":
                return VIEW_TYPE_STUDENT;
            case "bdetail":
                return VIEW_TYPE_DETAIL;
            case "hdetail":
                return VIEW_TYPE_DETAIL;

            // An item with an unrecognised uid, such as a placeholder added while more data loads,
            // falls through to the loading row.
            default:
                return VIEW_TYPE_LOADING;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The detail row takes almost all of its content from the static
        // DetailAnswerFragment.forumObject rather than from the item itself; the item's uid only
        // decides whether the question part or the answer part is shown.
        if (holder instanceof ForumDetilaView) {

            detailView = (ForumDetilaView) holder;

            // "hdetail" shows the question block with its deadline, while "bdetail" shows the
            // answer block and hides both the question and the timer.
            if (items.get(position).getUid().equals("hdetail")) {
                detailView.answercontent.setVisibility(View.GONE);
                detailView.questioncontent.setVisibility(View.VISIBLE);

                detailView.setDeadline(DetailAnswerFragment.forumObject.getDeadline());
            } else if (items.get(position).getUid().equals("bdetail")) {


                // The answer block is hidden only when the question's answer-visible value is "n"
                // in any letter case; any other value, including an empty one, shows it.
                if (DetailAnswerFragment.forumObject.getAnswerVisible().toLowerCase().equals("n")) {
                    detailView.answercontent.setVisibility(View.GONE);
                } else {
                    detailView.answercontent.setVisibility(View.VISIBLE);
                }

                detailView.questioncontent.setVisibility(View.GONE);

                detailView.timmer.setVisibility(View.GONE);
            }
            // Question-level counts and media are copied from forumObject on every bind, so
            // replacing forumObject (as rateAnswer2 does) and notifying the adapter is enough to
            // refresh this row.
            detailView.setMediaType(DetailAnswerFragment.forumObject.getLikes(), DetailAnswerFragment.forumObject.getTotalrating());

            detailView.setMessage(DetailAnswerFragment.forumObject.getTotalrating());
            detailView.loadImage(DetailAnswerFragment.forumObject.getPostliked());
            detailView.setDate(DetailAnswerFragment.forumObject.getSpeakings());

            detailView.setLikeCount("" + DetailAnswerFragment.forumObject.getLikeCount());
            detailView.setViewCount("" + DetailAnswerFragment.forumObject.getViewCount());
            detailView.setAnswerCount("" + DetailAnswerFragment.forumObject.getAnswerCount());

            detailView.setPeopleText("" + DetailAnswerFragment.forumObject.getTotalRaters());
            detailView.setStarText("" + DetailAnswerFragment.forumObject.getAverageStars());

            // A stored rating other than "0" means the user has already rated, so the star is
            // highlighted and the rate prompt hidden; a "0" leaves the row as the holder already
            // shows it.
            if (!DetailAnswerFragment.forumObject.getMyRating().equals("0")) {
                detailView.setStarHighlight();
                detailView.hideRateThis();
            }


            // With forumpermission "6" the rate prompt is hidden, and the click listeners below
            // also refuse to open the rating dialog for that value.
            if (readStringPref(activity, "forumpermission").trim().equals("6")) {
                detailView.ratethis.setVisibility(View.GONE);
            }


            // adding click listeners
            detailView.btnimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // With no network the click does nothing; otherwise AskedBy opens only when
                    // mediatype is "Y", receiving the question's videotype value as its "id"
                    // extra.
                    if (!NetworkUtils.isNetworkAvailable(activity))
                        return;
                    if (DetailAnswerFragment.forumObject.getMediatype().equals("Y")) {
                        Intent intent = new Intent();
                        intent.setClass(activity, AskedBy.class);
                        intent.putExtra("id", DetailAnswerFragment.forumObject.getVideotype());
                        activity.startActivity(intent);
                    }


                }
            });

            detailView.ratethis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both the rate text and the star open the same dialog, guarded by the same
                    // permission check as the visibility rule above.
                    if (!readStringPref(activity, "forumpermission").trim().equals("6")) {
                        showRatingDialog();
                    }
                }
            });


            detailView.star_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!readStringPref(activity, "forumpermission").trim().equals("6")) {
                        showRatingDialog();
                    }
                }
            });


            detailView.msg_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ImageViewActivity.class);
                    intent.putExtra("image", DetailAnswerFragment.forumObject.getPostliked());
                    activity.startActivity(intent);
                }
            });


            // A failure while reading the speaking flag resets it to false on the item and shows
            // the inactive state, so one bad item does not stop the bind.
            try {
                if (items.get(position).getSpeakingFlag()) {
                    detailView.setSpeakActive();
                } else {
                    detailView.setSpeakInactive();
                }
            } catch (Exception e) {
                items.get(position).setSpeakings(false);
                detailView.setSpeakInactive();
            }


            // Speak starts out visible only when the message text is non-empty, but the mediatype
            // check that follows sets visibility again and decides the final state.
            if (detailView.mmsg.getText().toString().isEmpty()) {
                detailView.speak.setVisibility(View.GONE);
            } else {
                detailView.speak.setVisibility(View.VISIBLE);
            }


            // Mediatype "Y" shows the speak button together with the date and button row; any
            // other value hides all of them.
            if (DetailAnswerFragment.forumObject.getMediatype().equals("Y")) {
                detailView.speak.setVisibility(View.VISIBLE);
                detailView.showDateAndButton();
            } else {
                detailView.speak.setVisibility(View.GONE);
                detailView.hideDateAndButton();
            }


            // Toggles reading this row aloud. Any current speech stops first; if this row was not
            // speaking, its text starts with QUEUE_FLUSH. Every other speaking item is then
            // cleared and refreshed, and this item's flag flips. For example, tapping row 5 while
            // row 3 speaks starts row 5, clears row 3 and sets row 5 on; tapping row 5 again only
            // stops speech and turns its flag off.
            detailView.speak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        DetailAnswerFragment.textToSpeech.stop();
                    } catch (Exception ignored) {
                    }
                    // The speak call on API 21 and above uses the four-argument overload, which
                    // takes a Bundle and utterance id; older releases use the three-argument one.
                    if (!items.get(position).getSpeakingFlag()) {

                        DetailAnswerFragment.focusedPosition = position;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            DetailAnswerFragment.textToSpeech.speak(detailView.mmsg.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                        } else {
                            DetailAnswerFragment.textToSpeech.speak(detailView.mmsg.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                        }


                    }
                    // At most one item keeps its speaking flag after this loop, which is what the
                    // speak icons rely on to show a single active row.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getSpeakingFlag() && position != i) {
                            items.get(i).setSpeakings(false);
                            notifyItemChanged(i);
                        }
                    }


                    // The flag flips after speaking starts, so it records the new state: true when
                    // this tap started speech, false when it stopped it.
                    items.get(position).setSpeakings(!items.get(position).getSpeakingFlag());
                    notifyItemChanged(position);
                }
            });

            // isRecyclable always returns false, so every holder of every type is kept out of the
            // recycle pool.
            detailView.setIsRecyclable(isRecyclable());


            // Locked because refreshTask iterates this list; the same holder is added again each
            // time it is rebound.
            synchronized (detailViews) {
                detailViews.add(detailView);
            }
        } else if (holder instanceof ForumStudentView) {


            // Student rows are filled from the item itself: message, author, date, class, like
            // count, organization and avatar.
            final ForumStudentView forumStudentView = (ForumStudentView) holder;

            forumStudentView.setMessage(items.get(position).getAnswertext());


            forumStudentView.setName(items.get(position).getUsername());
            forumStudentView.setDate(items.get(position).getDataposteddatetime());

            forumStudentView.setGrade(items.get(position).getClassname());


            forumStudentView.setLikeText("" + items.get(position).getLikes());

            forumStudentView.setSubjectName(items.get(position).getOrganizationname());


            forumStudentView.loadAvatar(items.get(position).getUserimage());


            // Liked state is the postliked value compared with "y" in any letter case.
            if (items.get(position).getPostliked().toLowerCase().equals("y")) {
                forumStudentView.setLikeActive();
            } else {
                forumStudentView.setLikeInactive();
            }

            // The hide (edit and delete menu) button stays only for the author's own answer: for a
            // parent account the author id must match the stored child id, otherwise the stored
            // user id. The status and permission checks below can hide it further.
            if (getBooleanPreference(("isparent"))) {
                if (!items.get(position).getAnswerbyid().trim().equals(readStringPref(activity, "tempchildid"))) {
                    forumStudentView.hideHideButton();
                }
            } else {
                if (!items.get(position).getAnswerbyid().trim().equals(readStringPref(activity, "userId"))) {
                    forumStudentView.hideHideButton();
                }
            }


            try {


                // Only answers whose status is "p" in any letter case keep the button; a null
                // status throws here and also hides it.
                if (!items.get(position).getStatus().toLowerCase().equals("p")) {
                    forumStudentView.hideHideButton();

                }


            } catch (NullPointerException n) {
                forumStudentView.hideHideButton();

            }


            if (readStringPref(activity, "forumpermission").trim().equals("6")) {
                forumStudentView.hideHideButton();
            }


            forumStudentView.like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // The like request is sent first and the row is then toggled locally without
                    // waiting for the reply; likeAnswer2 ignores success and only reports errors.
                    likeAnswer2(position);


                    // Example: likes 4 with postliked "Y" becomes 3 with "N"; likes 4 with "N"
                    // becomes 5 with "Y". The text and the stored count change together so a later
                    // rebind shows the same number.
                    if (items.get(position).getPostliked().toLowerCase().equals("y")) {

                        forumStudentView.setLikeInactive();

                        items.get(position).setPostliked("N");

                        forumStudentView.setLikeText("" + (items.get(position).getLikes() - 1));
                        items.get(position).setLikes(items.get(position).getLikes() - 1);
                    } else {
                        forumStudentView.setLikeActive();
                        items.get(position).setPostliked("Y");
                        forumStudentView.setLikeText("" + (items.get(position).getLikes() + 1));
                        items.get(position).setLikes(items.get(position).getLikes() + 1);
                    }


                }
            });

            forumStudentView.hide_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAnswerMenu(position);
                }
            });


            try {
                if (items.get(position).getSpeakingFlag()) {
                    forumStudentView.setSpeakActive();
                } else {
                    forumStudentView.setSpeakInactive();
                }
            } catch (Exception e) {
                items.get(position).setSpeakings(false);
                forumStudentView.setSpeakInactive();
            }

            // A student answer with empty text has no speak button; a null answer text would throw
            // here.
            if (items.get(position).getAnswertext().isEmpty()) {
                forumStudentView.speak.setVisibility(View.GONE);
            } else {
                forumStudentView.speak.setVisibility(View.VISIBLE);
            }

            forumStudentView.speak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        DetailAnswerFragment.textToSpeech.stop();
                    } catch (Exception ignored) {
                    }
                    // Same toggle as the detail row, reading the displayed message text of this
                    // holder.
                    if (!items.get(position).getSpeakingFlag()) {

                        DetailAnswerFragment.focusedPosition = position;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            DetailAnswerFragment.textToSpeech.speak(forumStudentView.mmsg.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                        } else {
                            DetailAnswerFragment.textToSpeech.speak(forumStudentView.mmsg.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                        }


                    }
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getSpeakingFlag() && position != i) {
                            items.get(i).setSpeakings(false);
                            notifyItemChanged(i);
                        }
                    }

                    items.get(position).setSpeakings(!items.get(position).getSpeakingFlag());
                    notifyItemChanged(position);
                }
            });

            forumStudentView.setIsRecyclable(isRecyclable());
        } else if (holder instanceof ForumTeacherView) {
            final ForumTeacherView teacherView = (ForumTeacherView) holder;


            // Teacher rows pass the media type and answer text to the holder, which decides how
            // the message area looks.
            teacherView.setMessageType(items.get(position).getMediatype(), items.get(position).getAnswertext());


            if (items.get(position).getMediatype().toLowerCase().equals("eclass")) {
                teacherView.setTopics(items.get(position).getTopicname());
            }


            // Video answers show their thumbnail; every other media type uses the answer image.
            if (items.get(position).getMediatype().toLowerCase().equals("video")) {
                teacherView.loadMessageImage(items.get(position).getThumburl());
            } else {
                teacherView.loadMessageImage(items.get(position).getAnswerimage());
            }


            teacherView.eclasscontent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TopicLauncher.openTopicActivity(activity, items.get(position).getTopicpattern());
                }
            });


            // The answer text is also loaded as HTML into the message area, in addition to
            // setMessageType.
            teacherView.loadMessageHtml(items.get(position).getAnswertext());

            teacherView.setAnsweredBy(items.get(position).getUsername());


            teacherView.setDate(items.get(position).getDataposteddatetime());
            teacherView.setClassName(items.get(position).getClassname());
            teacherView.setLikeText("" + items.get(position).getLikes());


            // Average rating and total rating come from the answer item, not from forumObject.
            teacherView.setStarAndPeople(items.get(position).getAveragerating(), items.get(position).getTotalrating());


            teacherView.loadAvatar(items.get(position).getUserimage());


            if (items.get(position).getPostliked().toLowerCase().equals("y")) {
                teacherView.highlightLike();
            } else {
                teacherView.dimLike();
            }


            teacherView.mimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, TeacherProfileActivity.class);
                    intent.putExtra("answerbyid", items.get(position).getAnswerbyid());
                    intent.putExtra("teacher_image", items.get(position).getUserimage());
                    intent.putExtra("teacher_name", items.get(position).getUsername());
                    activity.startActivity(intent);
                }
            });


            teacherView.msg_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Video opens a player and records a tracking event first; image opens the
                    // full-screen viewer; other media types do nothing on this tap.
                    if (items.get(position).getMediatype().toLowerCase().equals("video")) {
                        TrackingHelper.trackVideoEvent(activity, "hhanswervideo", items.get(position).getAnswerstoquestionsid(), "");

                        Intent intent = new Intent();
                        intent.putExtra("title", items.get(position).getAnswertext());

                        // A "youtube" video type in any letter case goes to YoutubeActivity with
                        // only title, url and source; any other value goes to VideoPlayerActivity,
                        // which also gets the source type, answer id and "answer" as its type.
                        if (items.get(position).getVideotype().toLowerCase().equals("youtube")) {
                            intent.setClass(teacherView.rootView.getContext(), YoutubeActivity.class);
                        } else {
                            intent.setClass(teacherView.rootView.getContext(), VideoPlayerActivity.class);
                            intent.putExtra("vtype", items.get(position).getVsourcetype());
                            intent.putExtra("id", items.get(position).getAnswerstoquestionsid());
                            intent.putExtra("type", "answer");
                        }


                        intent.putExtra("url", items.get(position).getAnswervideolink());
                        intent.putExtra("source", items.get(position).getVideotype());

                        teacherView.rootView.getContext().startActivity(intent);

                    } else if (items.get(position).getMediatype().toLowerCase().equals("image")) {
                        Intent intent = new Intent(activity, ImageViewActivity.class);

                        intent.putExtra("image", items.get(position).getAnswerimage());
                        activity.startActivity(intent);
                    }


                }
            });


            // A tap anywhere on the row plays audio only for audio answers, opening the dialog
            // from playAudio.
            teacherView.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (items.get(position).getMediatype().toLowerCase().equals("audio")) {
                        playAudio(position);
                    }

                }
            });

            teacherView.like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The like button opens the rating layout as a swipe-to-dismiss dialog;
                    // confirming only highlights the like icon in this row and closes the dialog,
                    // with no request or item change here.
                    final View updateView = LayoutInflater.from(activity).inflate(R.layout.dialog_rating, null);


                    TextView txtTitle = (TextView) updateView.findViewById(R.id.avgtitle);
                    TextView txtAvgTotal = (TextView) updateView.findViewById(R.id.averagerating);
                    TextView txtTitle2 = (TextView) updateView.findViewById(R.id.totaltitle);
                    TextView txtTotal = (TextView) updateView.findViewById(R.id.totalrating);
                    final TextView txtName = (TextView) updateView.findViewById(R.id.text_rating);


                    txtTitle.setTypeface(FontHelper.getRegularTypeface(activity));
                    txtAvgTotal.setTypeface(FontHelper.getLightTypeface(activity));
                    txtTitle2.setTypeface(FontHelper.getRegularTypeface(activity));
                    txtTotal.setTypeface(FontHelper.getLightTypeface(activity));
                    txtName.setTypeface(FontHelper.getRegularTypeface(activity));


                    final Button btnLike = (Button) updateView.findViewById(R.id.rating_yes);
                    Button btnCancel = (Button) updateView.findViewById(R.id.rating_cancel);


                    final SwipeDismissDialog swipeDismissDialog = new SwipeDismissDialog.Builder(activity)
                            .setView(updateView).build().show();

                    btnLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            teacherView.highlightLike();

                            swipeDismissDialog.dismiss();
                        }
                    });


                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            swipeDismissDialog.dismiss();
                        }
                    });


                }
            });


            // The speak button needs more than two characters of answer text, so a one- or
            // two-character answer has none.
            if (items.get(position).getAnswertext().length() > 2) {
                teacherView.speak.setVisibility(View.VISIBLE);
            } else {
                teacherView.speak.setVisibility(View.GONE);
            }

            // With question mediatype other than "Y", user details are hidden and speak is hidden
            // again even if the length check showed it.
            if (DetailAnswerFragment.forumObject.getMediatype().equals("Y")) {
                teacherView.showUserDetail();
            } else {
                teacherView.hideUserDetail();
                teacherView.speak.setVisibility(View.GONE);
            }


            try {
                // Consecutive answers by the same author show the author block only on the first;
                // position 0 always shows it. Any exception, such as a null author id, is
                // swallowed and leaves the visibility as set above.
                if (position == 0) {
                    teacherView.userdetailc.setVisibility(View.VISIBLE);
                } else {
                    if (items.get(position).getAnswerbyid().trim().equals(items.get(position - 1).getAnswerbyid().trim())) {
                        teacherView.userdetailc.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ignored) {
            }

            // A failure reading the flag resets it to false and dims the icon, as in the other row
            // types.
            try {
                if (items.get(position).getSpeakingFlag()) {
                    teacherView.highlightSpeak();
                } else {
                    teacherView.dimSpeak();
                }
            } catch (Exception e) {
                items.get(position).setSpeakings(false);
                teacherView.dimSpeak();
            }
            teacherView.speak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        DetailAnswerFragment.textToSpeech.stop();
                    } catch (Exception ignored) {
                    }
                    // Teacher answers speak their plain-text form, not the HTML shown in the row.
                    if (!items.get(position).getSpeakingFlag()) {

                        DetailAnswerFragment.focusedPosition = position;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            DetailAnswerFragment.textToSpeech.speak(items.get(position).getQplaintext(), TextToSpeech.QUEUE_FLUSH, null, null);
                        } else {
                            DetailAnswerFragment.textToSpeech.speak(items.get(position).getQplaintext(), TextToSpeech.QUEUE_FLUSH, null);
                        }


                    }
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getSpeakingFlag() && position != i) {
                            items.get(i).setSpeakings(false);
                        }
                    }

                    items.get(position).setSpeakings(!items.get(position).getSpeakingFlag());
                    // Unlike the other rows, this refreshes the whole list instead of only the
                    // changed items.
                    notifyDataSetChanged();
                }
            });

            teacherView.setIsRecyclable(isRecyclable());


        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            // The loading row only needs its bar in indeterminate mode.
            progressViewHolder.progressBar.setIndeterminate(true);
        }


    }


    /**
     * Sends a like toggle for the answer at this position; the local state change happens in the
     * caller. Errors with code 1 show the no-connection message and all other errors are silent.
     */
    private void likeAnswer2(final int position) {
        new ApiCallHandler().setActivity(activity)
                .setJsonCall(AppController.apiServiceFor(activity).likeAnswer(items.get(position).getAnswerstoquestionsid()))
                .enqueueTyped(new JsonCallback() {

                    @Override
                    public void onSuccess(JsonObject response) {
                    }

                    @Override
                    public void onError(String error, String message, int code) {

                        if (code == 1)
                            Toast.makeText(activity, activity.getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Sends the user's rating for the question, identified by forumObject's videotype value, with
     * a loading indicator. On success the response's forum replaces forumObject and the whole list
     * is rebound, which refreshes the detail row's counts; on error the error text is shown.
     */
    private void rateAnswer2(String rating) {
        new ApiCallHandler().setActivity(activity)
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(activity).rateAnswer(DetailAnswerFragment.forumObject.getVideotype(), rating))
                .enqueueTyped(new JsonCallback() {

                    @Override
                    public void onSuccess(JsonObject response) {
                        // The response is parsed with the app's shared Gson into ForumCallback;
                        // its forum becomes the new forumObject even when null.
                        RetrofitCallbacks.ForumCallback ac = AppController.fromActivity(activity).getGson().fromJson(response, RetrofitCallbacks.ForumCallback.class);

                        DetailAnswerFragment.forumObject = ac.getForum();
                        AnswerAdapter.this.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String error, String message, int code) {
                        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();

                    }
                });

    }


    /**
     * Opens a bottom sheet from the edit menu resource; the edit item leads to the edit dialog and
     * the delete item to the delete confirmation, both for the same position.
     */
    private void showAnswerMenu(final int position) {

        new com.cocosw.bottomsheet.BottomSheet.Builder(activity).title(null).sheet(R.menu.editmenu).listener(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case R.id.edit:
                        showEditDialog(position);
                        break;


                    case R.id.delete:
                        confirmDelete(position);
                        break;


                }
            }
        }).show();


    }

    /**
     * Deletes an answer on the server and reloads the answer list from the response
     */
    private void deleteAnswer(int position) {

        // The progress message cannot be cancelled while the request runs; the call sends the
        // answer id and forumObject's videotype value.
        new ApiCallHandler().setActivity(activity)
                .showProgress("Removing answer ...", false)
                .setJsonCall(AppController.apiServiceFor(activity).deleteans(items.get(position).getAnswerstoquestionsid(), DetailAnswerFragment.forumObject.getVideotype()))
                .enqueueTyped(new JsonCallback() {

                    @Override
                    public void onSuccess(JsonObject response) {
                        RetrofitCallbacks.ForumDetailCallback ac = AppController.fromActivity(activity).getGson().fromJson(response, RetrofitCallbacks.ForumDetailCallback.class);

                                    /*
                                    for deleting answer now we get the whole answer list data
                                    same as answre add or eit
                                     */

                        if (ac.getForum() != null) {
                            DetailAnswerFragment.forumObject = ac.getForum();
                        }

                        // The list is cleared and rebuilt from the response, so positions captured
                        // by earlier binds are stale until notifyDataSetChanged rebinds every row.
                        items.clear();


                        // Answers whose usertype is "student" in any letter case become "u" rows
                        // and every other usertype becomes "me", matching getItemViewType.
                        for (int i = 0; i < ac.getAnswers().size(); i++) {
                            if (ac.getAnswers().get(i).getUsertype().toLowerCase().equals("student")) {
                                ac.getAnswers().get(i).setUid("u");
                            } else {
                                ac.getAnswers().get(i).setUid("me");
                            }
                            items.add(ac.getAnswers().get(i));
                        }
                        // A "bdetail" item is always appended last, so the rebuilt list ends with
                        // the answer-side detail row even when the response has no answers.
                        items.add(new ForumDetailObject("bdetail"));
                        AnswerAdapter.this.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(String error, String message, int code) {

                        if (code == 1)
                            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(activity, "Answer was not deleted.", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Show delete dialog before deleting anything
     */
    public void confirmDelete(final int position) {
        // Uses a title-less dialog with the confirm layout; the delete request is sent only from
        // the OK button, and cancel just closes the dialog.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);

        TextView editText = (TextView) dialog.findViewById(butterknife.R.id.text);
        editText.setText("Are you sure you want to delete this answer?");

        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts before the dialog closes; its progress and result are handled
                // inside deleteAnswer.
                deleteAnswer(position);
                dialog.dismiss();
            }
        });

        Button cancel = (Button) dialog.findViewById(R.id.dialogButtonCancle);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Fills the rating layout with the question's total raters and average stars and greets the
     * user by name, from the teacher-login key for app code "T" and from the stored child name
     * otherwise.
     */
    public void showRatingDialog() {
        View updateView = LayoutInflater.from(activity).inflate(R.layout.dialog_rating, null);

        final RatingBar ratingBar = (RatingBar) updateView.findViewById(R.id.ratingBar);

        TextView txtAvgTotal = (TextView) updateView.findViewById(R.id.averagerating);
        TextView txtTotal = (TextView) updateView.findViewById(R.id.totalrating);
        TextView ratingQuestion = (TextView) updateView.findViewById(R.id.text_rating);

        if (AppConfig.getAppCode().equals("T")) {
            ratingQuestion.setText(readStringPref(activity, PrefKeys.teacherLoginUserKey) + ", do you find this answer helpful?");
        } else {
            ratingQuestion.setText(readStringPref(activity, "childname") + ", do you find this answer helpful?");
        }

        txtTotal.setText("" + DetailAnswerFragment.forumObject.getTotalRaters());
        txtAvgTotal.setText("" + DetailAnswerFragment.forumObject.getAverageStars());

        Button btnLike = (Button) updateView.findViewById(R.id.rating_yes);
        Button btnCancel = (Button) updateView.findViewById(R.id.rating_cancel);


        try {
            // Pre-fills the bar with the user's earlier rating; a value that does not parse as a
            // float leaves the bar at its layout default.
            ratingBar.setRating(Float.parseFloat(DetailAnswerFragment.forumObject.getMyRating().trim()));
        } catch (Exception e) {
        }

        final SwipeDismissDialog swipeDismissDialog = new SwipeDismissDialog.Builder(activity)
                .setView(updateView).build().show();


        btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A rating of 0 is refused with a message and the dialog stays open; any positive
                // value is sent as String.valueOf of the float, so 4 stars becomes "4.0".
                if (ratingBar.getRating() > 0) {

                    // The star is highlighted before the server replies, on the detailView field,
                    // which is the detail row bound most recently.
                    detailView.setStarHighlight();
                    detailView.hideRateThis();

                    rateAnswer2(String.valueOf(ratingBar.getRating()));
                    swipeDismissDialog.dismiss();
                } else {
                    Toast.makeText(activity, "You cannot rate 0 to any answer.", Toast.LENGTH_SHORT).show();
                }
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeDismissDialog.dismiss();
            }
        });
    }


    /**
     * Show edit answer dialog
     */
    public void showEditDialog(final int position) {

        // Pre-fills the text box with the current answer text, swallowing any failure, and sends
        // the edit only when the box is not empty.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_answer);

        final EditText editText = (EditText) dialog.findViewById(R.id.ans_area);

        try {
            editText.setText(items.get(position).getAnswertext());
        } catch (Exception e) {
        }

        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only zero length is rejected, so text made of spaces is still sent.
                if (editText.length() > 0) {
                    updateAnswer(String.valueOf(editText.getText()), position);
                    dialog.dismiss();
                } else {
                    Toast.makeText(activity, "Answer must not be empty.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Button cancel = (Button) dialog.findViewById(R.id.dialogButtonCancle);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows a title-less dialog whose player streams the answer's audio URL with a font from the
     * app assets.
     */
    public void playAudio(int position) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_play_audio);
        final AudioPlayerView playerView = (AudioPlayerView) dialog.findViewById(R.id.player);

        ImageView closeBtn = (ImageView) dialog.findViewById(R.id.closeBtn);

        playerView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/audio-player-view-font-custom.ttf"));
        playerView.withUrl(items.get(position).getAnsweraudio());
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Dismissing by any route releases the player through destroy, so audio does not outlive
        // the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                playerView.destroy();
            }
        });

    }

    /**
     * Method to post answer to server
     */
    private void updateAnswer(String answer, final int position) {

        // Without a network only a message is shown; otherwise the shared progress dialog blocks
        // input until the request returns.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            progressDialog.setMessage("Editing ...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            // addAnswer receives the existing answer id, forumObject's videotype value, the new
            // text and the parent flag, and returns the full answer list like deleteAnswer does.
            answerCall = AppController
                    .fromActivity(activity)
                    .getApiService()
                    .addAnswer(items
                                    .get(position)
                                    .getAnswerstoquestionsid(),
                            DetailAnswerFragment.forumObject.getVideotype(), answer, getBooleanPreference(("isparent")));
            answerCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call,
                                       Response<JsonObject> response) {
                    progressDialog.dismiss();
                    // The body is parsed into AnswerListResponse with the shared Gson; a null body
                    // or status would throw here inside the callback.
                    DetailAnswerFragment.AnswerListResponse loginObject = AppController.fromActivity(activity).getGson().fromJson(response.body(),
                            DetailAnswerFragment.AnswerListResponse.class);

                    // Only a status of "success" in any letter case rebuilds the list; any other
                    // status shows the server's message and leaves the list unchanged.
                    if (loginObject.getStatus().toLowerCase().equals("success")) {
                        if (loginObject.getForum() != null) {
                            DetailAnswerFragment.forumObject = loginObject.getForum();
                        }

                        items.clear();


                        // The rebuild is the same as in deleteAnswer: usertype "student" becomes
                        // "u", all others "me", with "bdetail" appended last.
                        for (int i = 0; i < loginObject.getAnswers().size(); i++) {
                            if (loginObject.getAnswers().get(i).getUsertype().toLowerCase().equals("student")) {
                                loginObject.getAnswers().get(i).setUid("u");
                            } else {
                                loginObject.getAnswers().get(i).setUid("me");
                            }
                            items.add(loginObject.getAnswers().get(i));
                        }
                        items.add(new ForumDetailObject("bdetail"));
                        AnswerAdapter.this.notifyDataSetChanged();
                    } else {
                        Toast.makeText(activity, loginObject.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(activity, "Answer was not deleted.", Toast.LENGTH_SHORT).show();
                }
            });
        } else
            Toast.makeText(activity, activity.getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
    }


    /**
     * Missing keys read as false, so an account without the isparent flag is treated as non-parent
     * in the hide-button and edit request checks.
     */
    public Boolean getBooleanPreference(String key) {
        return SharedPrefs.getBoolean2(activity, key, false);
    }


    /**
     * Returned to setIsRecyclable on every bind, so no holder in this list is ever recycled.
     */
    public Boolean isRecyclable() {
        return false;
    }


}
