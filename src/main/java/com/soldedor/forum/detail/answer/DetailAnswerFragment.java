/*
 * Shows the answers to one forum question, lets the user post an answer, and measures time spent
 * on the screen. setupViews reads the question and preferences, builds the list, then starts
 * loadAnswers. loadAnswers reads the local cache when offline, or else calls the API and hands the
 * JSON to handleAnswerResponse, which postAnswer also uses for its reply. A Pusher subscription
 * reloads the list when another user answers the same question. textToSpeech is created in
 * onUserVisible and shut down in onStop or onUserHidden, while two runnables on one Handler
 * accumulate totalTime, which onDestroy reports.
 */
package com.soldedor.forum.detail.answer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pusher.client.Pusher;
import com.pusher.client.channel.SubscriptionEventListener;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.database.DataSyncManager;
import com.soldedor.forum.ForumQuestion;
import com.soldedor.forum.detail.model.ForumDetailObject;
import com.soldedor.forum.detail.views.ForumTeacherView;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.DevanagariTransliterator;
import com.soldedor.util.FontHelper;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.KeyboardVisibilityListener;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.ExpireDialog;
import com.soldedor.util.customView.SignupSelectListener;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.JsonStatusCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class DetailAnswerFragment extends BaseFragment {

    /**
     * Adapter position compared in the scroll listener: once it leaves the visible range, speech
     * stops. It and the two fields below are static, so one value is held across instances of this
     * fragment.
     */
    public static int focusedPosition;
    public static TextToSpeech textToSpeech;
    public static ForumQuestion forumObject;
    ArrayList<ForumDetailObject> answers = null;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.attListView)
    RecyclerView mListView;
    @BindView(R.id.send_btn)
    ImageView send_btn;
    AnswerAdapter adapter;
    @BindView(R.id.anstext)
    EditText anstext;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    ProgressDialog progressDialog;
    LinearLayoutManager layoutManager;
    Pusher pusher;
    Boolean loading = false;
    Boolean hasMore = true;
    /**
     * A single space marks a first-page request: it is sent as the page token, and
     * handleAnswerResponse clears the list only while the token still equals it, so a refresh
     * replaces rows instead of appending to them.
     */
    String pageToken = " ";
    String userId = "", textBeforeCursor;
    /**
     * Milliseconds from earlier timer runs; elapsedTask sets totalTime to this plus
     * elapsedSinceStart.
     */
    long elapsedBase = 0;
    boolean timerRunning = false;
    int wordCount;
    Call<JsonObject> answerCall;
    private long timerStart = 0;
    private Handler handler = new Handler();

    long elapsedSinceStart = 0;
    long totalTime = 0;
    int textLength = 0, cursorPosition = 0;
    Boolean spaceHandled = false;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forum_detail;
    }

    @Override
    public void setupViews() {
        // initViews must run first: the listeners use layoutManager and adapter, and the Pusher
        // handler reads forumObject, all of which it sets.
        initViews();
        setupListeners();
        initPusher();
    }

    // Reloads the answers when someone else answers the current question
    private void initPusher() {
        pusher = new Pusher(getString(R.string.pusheridforum));
        pusher.subscribe("new_answer").bind("data_update", new SubscriptionEventListener() {
            @Override
            public void onEvent(String channelName, String eventName, String data) {
                // Pusher delivers events off the main thread, so the handling that shows a toast
                // and touches views is moved onto the UI thread.
                requireHostActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject response = new JSONObject(data);
                            String qid = response.getString("questionsofstudentsid");
                            String childid = response.getString("userid");
                            // Reacts only to answers on the question shown here and ignores events
                            // whose userid matches the stored tempchildid, so the user's own posts
                            // do not trigger a reload.
                            if (qid.trim().equals(forumObject.getQuestionsOfStudentsId()) && !getStringPref("tempchildid").trim().equals(childid.trim())) {
                                Toast.makeText(requireHostActivity(), "Your question has been answered.", Toast.LENGTH_SHORT).show();
                                reload.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Resetting the token makes the reply replace the list
                                        // rather than append to it.
                                        pageToken = " ";
                                        loadAnswers();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        pusher.connect();
    }

    private void setupListeners() {
        // Posted to the refresh layout so the spinner and first load start once the view is laid
        // out.
        reload.post(new Runnable() {
            @Override
            public void run() {
                reload.setRefreshing(true);
                loadAnswers();
            }
        });

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageToken = " ";
                loadAnswers();
            }
        });
        mListView.addOnScrollListener(new HideOnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    // Example: with rows 5 to 9 visible and focusedPosition 3, speech stops. Any
                    // exception here is swallowed, for instance when textToSpeech has not been
                    // created yet.
                    if (layoutManager.findFirstVisibleItemPosition() > focusedPosition || layoutManager.findLastVisibleItemPosition() < focusedPosition)
                        textToSpeech.stop();
                } catch (Exception e) {
                }

            }

            @Override
            public void onHide() {
            }

            @Override
            public void onShow() {
            }
        });
    }

    private void initViews() {
        progressDialog = new ProgressDialog(requireHostActivity());
        userId = getStringPref("userId").trim();
        anstext.setTypeface(FontHelper.getRegularTypeface(requireHostActivity()));
        // Offline the input field is hidden, because posting needs the network.
        if (!NetworkUtils.isNetworkAvailable(requireHostActivity()))
            anstext.setVisibility(View.GONE);

        forumObject = getArguments().getParcelable("fobject");
        // Permission value "6" hides both the field and the send button, leaving the screen
        // read-only.
        if (getStringPref("forumpermission").trim().equals("6")) {
            anstext.setVisibility(View.GONE);
            send_btn.setVisibility(View.GONE);
        } else {
            // For isNepali "y" the watcher below is attached, so typed text is transliterated word
            // by word.
            if (getStringPref("isNepali").toLowerCase().equals("y")) {
                anstext.setHint(LandingLabels.getWriteHint(requireHostActivity()));
                anstext.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                anstext.setInputType(InputType.TYPE_TEXT_VARIATION_FILTER);
                anstext.addTextChangedListener(textWatcher);
            } else anstext.setHint("Type Here");
        }

        answers = new ArrayList<>();
        clearAnswers();
        layoutManager = new LinearLayoutManager(requireHostActivity());
        mListView.setLayoutManager(layoutManager);
        // The adapter holds the same list object, so every later add or clear on answers appears
        // after a notify call.
        adapter = new AnswerAdapter(requireHostActivity(), answers);
        mListView.setAdapter(adapter);
    }

    /**
     * Only an empty list gets the error view, so a message never covers rows already shown.
     */
    private void showError(String msg) {
        if (answers.isEmpty()) {
            error_msg.setError(msg);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    public void clearAnswers() {
        answers.clear();
    }

    @OnClick(R.id.send_btn)
    public void onSendClick() {
        KeyboardVisibilityListener.hideKeyboard(requireHostActivity());
        postAnswer();
    }

    public void postAnswer() {
        String answer = anstext.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces is rejected too.
        if (anstext.getText().toString().trim().length() < 1) {
            Toast.makeText(requireHostActivity(), "Answer should not be empty.", Toast.LENGTH_SHORT).show();
            return;
        }
        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .showProgress("Posting Answer ...", false)
                .setJsonCall(
                        AppController
                                .apiServiceFor(requireHostActivity())
                                .addAnswer(null, forumObject.getQuestionsOfStudentsId(), answer, getBooleanPref("isparent"))
                )
                .enqueueWithStatus(new JsonStatusCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // The fragment may be detached by the time the reply arrives; then nothing
                        // is touched.
                        if (requireHostActivity() == null) return;
                        error_msg.setVisibility(View.GONE);
                        // The reply is parsed like a page of answers, so its rows go into the
                        // list, replacing it while pageToken is the first-page value.
                        handleAnswerResponse(response.toString());
                        Toast.makeText(requireHostActivity(), "Answer posted successfully", Toast.LENGTH_SHORT).show();
                        anstext.setText(null);
                    }

                    @Override
                    public void onError(String message, String type, int code, JsonObject data) {
                        if (requireHostActivity() == null) return;
                        // errorcode "1" opens an ExpireDialog whose parent choice is tracked and
                        // opens the payment partners screen; any other error shows the server
                        // message.
                        if (data.get("errorcode").getAsString().equals("1")) {
                            new ExpireDialog(requireHostActivity(), data.get("message").getAsString(), new SignupSelectListener() {
                                @Override
                                public void onParentSelected() {
                                    TrackingHelper.trackEvent(requireHostActivity(), "expire", "addcomment");
                                    Intent intent = new Intent();
                                    intent.setClass(requireHostActivity(), ActivityRouter.getPaymentPartnersClass());
                                    requireHostActivity().startActivity(intent);
                                }

                                @Override
                                public void onStudentSelected() {
                                }
                            })
                                    .setOkText("PURCHASE NOW")
                                    .setCancelText("Cancel")
                                    .show();
                        } else {
                            Toast.makeText(requireHostActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void loadAnswers() {
        // Offline, answers come from the local cache and replace the list as they are, with no
        // "bdetail" footer and no further paging.
        if (!NetworkUtils.isNetworkAvailable(requireHostActivity())) {
            send_btn.setVisibility(View.GONE);
            reload.setRefreshing(false);
            List<ForumDetailObject> detailObject = new DataSyncManager().getForumDetails(forumObject.getQuestionsOfStudentsId());
            clearAnswers();
            adapter.notifyDataSetChanged();
            for (int i = 0; i < detailObject.size(); i++) {
                // Rows by a "student" get uid "u" and all others "me", the same mapping
                // handleAnswerResponse applies.
                if (detailObject.get(i).getAnswerbytype().toLowerCase().equals("student")) {
                    detailObject.get(i).setUid("u");
                } else detailObject.get(i).setUid("me");
                detailObject.get(i).setSpeakings(false);
                answers.add(detailObject.get(i));
                adapter.notifyDataSetChanged();
                // Set inside the loop, so hasMore is cleared only when the cache returned at least
                // one row.
                hasMore = false;
            }
            return;
        }
        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(
                        AppController
                                .apiServiceFor(requireHostActivity())
                                .getAnswer(pageToken, forumObject.getQuestionsOfStudentsId(), null, getStringPref("tempSel"))
                )
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (requireHostActivity() == null) return;
                        reload.setRefreshing(false);
                        handleAnswerResponse(response.toString());
                        loading = false;
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        if (requireHostActivity() == null) return;
                        // Code 1 is treated as a lost connection and gets the generic
                        // no-connection toast.
                        if (code == 1)
                            Toast.makeText(requireHostActivity(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                        reload.setRefreshing(false);
                        loading = false;
                        // Clearing first guarantees showError finds an empty list and shows the
                        // error; the list drops the rows it showed.
                        answers.clear();
                        adapter.notifyDataSetChanged();
                        error_msg.setType(type);
                        showError(message);
                    }
                });

    }

    private void handleAnswerResponse(String response) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient().serializeNulls();
        // Lenient parsing into AnswerListResponse, the same path for paged loads and for the post
        // reply.
        AnswerListResponse clResult = gsonBuilder.create().fromJson(response, AnswerListResponse.class);

        if (clResult.getType2().toLowerCase().equals("success")) {
            // A question in the reply replaces forumObject but keeps the local visible flag and
            // resets selection.
            if (clResult.getQuestion2() != null) {
                String flag = forumObject.getVisibleFlag();
                forumObject = clResult.getQuestion2();
                forumObject.setVisibleFlag(flag);
                forumObject.setIsSelected(false);
            }

            // A null token also counts as a first page: the NullPointerException path clears the
            // list as well.
            try {
                if (pageToken.equals(" "))
                    clearAnswers();
            } catch (NullPointerException e) {
                clearAnswers();
            }
            for (int i = 0; i < clResult.getResponse().size(); i++) {
                if (clResult.getResponse().get(i).getAnswerbytype().toLowerCase().equals("student")) {
                    clResult.getResponse().get(i).setUid("u");
                } else clResult.getResponse().get(i).setUid("me");

                // Every new row starts with its speaking flag off.
                clResult.getResponse().get(i).setSpeakings(false);
                answers.add(clResult.getResponse().get(i));
            }
            // A ForumDetailObject built from "bdetail" ends each successful batch; the offline
            // path adds none.
            answers.add(new ForumDetailObject("bdetail"));
            adapter.notifyDataSetChanged();
            // An empty page means the server has no further answers.
            if (clResult.getResponse().isEmpty())
                hasMore = false;
        } else {
            try {
                // Only errorCode "1" gets a dialog; other failures, and any exception such as a
                // missing errorCode, leave the screen unchanged.
                if (clResult.getErrorCode().equals("1")) {
                    new ExpireDialog(requireHostActivity(), clResult.getMessage(), new SignupSelectListener() {
                        @Override
                        public void onParentSelected() {
                            TrackingHelper.trackEvent(requireHostActivity(), "expire", "viewanswer");
                            Intent intent = new Intent();
                            intent.setClass(requireHostActivity(), ActivityRouter.getPaymentPartnersClass());
                            requireHostActivity().startActivity(intent);
                        }

                        @Override
                        public void onStudentSelected() {
                        }
                    }).show();
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Turns off the speaking flag on every row that has it, refreshing only the rows that changed.
     */
    private void clearNewMarks() {
        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).getSpeakingFlag()) {
                answers.get(i).setSpeakings(false);
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pusher.disconnect();
        // Reports totalTime as milliseconds in a string, together with the stored subject and
        // chapter.
        TrackingHelper.trackProgress2(requireHostActivity(), getStringPref("tempSubject"), getStringPref("tempChapter"), "HH", "Answer", totalTime + "");
        if (answerCall != null)
            answerCall.cancel();
        // Only rows still attached to the RecyclerView are visited; their teacher web views are
        // cleared.
        for (int i = 0, l = mListView.getChildCount(); i < l; ++i) {
            RecyclerView.ViewHolder holder = mListView.getChildViewHolder(mListView.getChildAt(i));
            if (holder instanceof ForumTeacherView)
                ((ForumTeacherView) holder).clearWebView();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // pauseTimer folds the current run into elapsedBase, then starts the idle ticker, whose
        // next tick calls startTimer again.
        pauseTimer();
        try {
            // The engine is shut down here and rebuilt in onUserVisible; exceptions, for example
            // when none exists yet, are ignored.
            textToSpeech.stop();
            textToSpeech.shutdown();
            clearNewMarks();
        } catch (Exception e) {
        }
    }

    @Override
    public void onUserHidden() {
        super.onUserHidden();
        try {
            textToSpeech.stop();
            textToSpeech.shutdown();
            clearNewMarks();
        } catch (Exception e) {
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        try {
            // A new engine is created each time the fragment becomes visible; once initialised
            // without error, its language is set to Locale.ROOT.
            textToSpeech = new TextToSpeech(requireHostActivity(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status != TextToSpeech.ERROR) {
                        textToSpeech.setLanguage(Locale.ROOT);
                    }
                }

            });
        } catch (Exception e) {
        }
    }

    // Keeps the total time spent on this screen up to date while the timer runs
    private Runnable elapsedTask = new Runnable() {
        public void run() {
            if (timerRunning) {
                // Example: timerStart 10000 and uptime 13000 give elapsedSinceStart 3000; with
                // elapsedBase 5000, totalTime becomes 8000.
                elapsedSinceStart = SystemClock.uptimeMillis() - timerStart;
                totalTime = (elapsedBase) + elapsedSinceStart;
                // Reschedules itself every second until timerRunning is false or pauseTimer
                // removes it.
                handler.postDelayed(this, 1000);
            }
        }
    };

    public void startTimer() {
        timerRunning = true;
        timerStart = SystemClock.uptimeMillis();
        // The idle ticker is removed so it cannot call startTimer again while a run is in
        // progress.
        stopIdleTicker();
        handler.postDelayed(elapsedTask, 0);
    }

    public void pauseTimer() {
        timerRunning = false;
        // Adds the value from elapsedTask's last tick, so time after that tick is not included.
        elapsedBase = elapsedBase + elapsedSinceStart;
        handler.removeCallbacks(elapsedTask);
        startIdleTicker();
    }

    // Restarts the timer as soon as it is paused
    private Runnable timerTask = new Runnable() {
        public void run() {
            if (!timerRunning) {
                startTimer();
            }
            // Reposts itself every second whether or not it restarted the timer, until
            // stopIdleTicker removes it.
            handler.postDelayed(this, 1000);
        }
    };

    public void startIdleTicker() {
        handler.postDelayed(timerTask, 0);
    }

    public void stopIdleTicker() {
        handler.removeCallbacks(timerTask);
    }

    // Converts the typed text each time a space is entered and keeps the cursor after the current word
    private final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable edt) {
            try {
                // Set when onTextChanged rewrote the text; the cursor goes just past the space
                // after the word count recorded before the change.
                if (spaceHandled) {
                    int newOffset = getCursorOffset() + 1;
                    anstext.setSelection(newOffset);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            try {
                // Runs before every edit, so wordCount reflects the text as it was just before the
                // change.
                textLength = s.length();
                updateTextStats();
            } catch (Exception e) {
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // spaceHandled is set before setText because setText runs this watcher again; the
                // nested call sees the flag and does not transliterate a second time.
                if (s.charAt(anstext.getSelectionEnd() - 1) == ' ' && !spaceHandled) {
                    spaceHandled = true;
                    // The whole text is transliterated, not only the last word.
                    anstext.setText(DevanagariTransliterator.transliterate(anstext.getText().toString()));
                } else {
                    spaceHandled = false;
                }
            } catch (Exception e) {
            }
        }

    };

    private void updateTextStats() {
        cursorPosition = anstext.getSelectionEnd();
        // Example: text "ab cd" with the cursor at 5 gives textBeforeCursor "ab cd" and wordCount
        // 2.
        textBeforeCursor = anstext.getText().toString().substring(0, cursorPosition);
        wordCount = textBeforeCursor.split(" ").length;

    }

    public int getCursorOffset() {
        try {
            ArrayList<String> strings = new ArrayList<String>();
            String[] parts = anstext.getText().toString().split(" ");
            for (int i = 0; i < parts.length; i++)
                strings.add(parts[i]);
            // Example: after a space turns "ab cd" into "AB CD ", the first 2 words join to length
            // 5, and afterTextChanged places the cursor at 6, just past the space.
            return TextUtils.join(" ", strings.subList(0, wordCount)).length();
        } catch (Exception e) {
            // Any failure, such as wordCount exceeding the number of words, puts the cursor offset
            // at the end of the text.
            return anstext.getText().toString().length();
        }
    }

    /**
     * Gives Gson a concrete class for ForumResponse with ForumDetailObject rows.
     */
    public class AnswerListResponse extends ForumResponse<ForumDetailObject> {
    }
}
