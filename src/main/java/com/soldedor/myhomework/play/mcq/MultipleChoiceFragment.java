/*
 * Shows one multiple-choice question inside PlayHomework. It fetches the question from the server,
 * renders the question and hint HTML in web views, lists the options through McqAdapter, and times
 * how long the user spends on the question. setupViews wires the views and calls loadData, whose
 * success callback goes through showQuestion to store any earlier answer and fill the option list.
 * Timing alternates between two handler runnables: tickTask runs while PlayHomework.slider reports
 * running, and startTimerTask polls for the slider to run again after a pause. The postion
 * argument indexes PlayHomework.answers for both the answer and the duration.
 */
package com.soldedor.myhomework.play.mcq;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.eclass.fillintheblank.FillBlankFragment;
import com.soldedor.eclass.fillintheblank.Question;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.play.PlayHomework;
import com.soldedor.util.AppUtils;
import com.soldedor.util.FontHelper;
import com.soldedor.util.Logger;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * MultipleChoiceFragment - Page for MCq type Question
 *
 */


public class MultipleChoiceFragment extends BaseFragment implements AdvancedWebView.Listener {

    @BindView(R.id.flag)
    public ImageView flag;

    @BindView(R.id.hint_content)
    public LinearLayout hint_content;

    @BindView(R.id.mlistView)
    public RecyclerView mlistView;


    @BindView(R.id.mcqquestion)
    public AdvancedWebView mcqquestion;
    @BindView(R.id.hint_text)
    public AdvancedWebView hint_text;

    @BindView(R.id.error_msg)
    public TextView error_msg;
    @BindView(R.id.timer)
    public TextView timer;
    @BindView(R.id.loading_spinner)
    public ProgressBar loading_spinner;

    /**
     * Created in the constructor, so both timer runnables post to the thread that built the
     * fragment; onDestroy removes everything it still holds.
     */
    private Handler handler;

    public Boolean hasHint;
    public Boolean hasAudio;
    /**
     * Set only in onUserVisible, so audio that arrives before the question is shown waits until
     * then instead of playing on load.
     */
    public Boolean isAudioReady;
    public String audioUrl;

    public FillBlankFragment.FillBlankResponse response;
    public ArrayList<Question.Option> options;

    public Call<JsonObject> quizCall;
    public Boolean isSubmitted;
    @BindView(R.id.menucont)
    public RelativeLayout menucont;
    public static AdvancedWebView.Listener listener;
    public McqAdapter adapter;


    int position;
    public Animation slideIn, slideOut;

    /**
     * Milliseconds in the current running segment; reset to zero by each pause.
     */
    long sessionMillis = 0;
    long totalMillis = 0;
    /**
     * Sum of all finished segments; adding sessionMillis gives totalMillis.
     */
    long accumulatedMillis = 0;

    boolean isTiming = false;

    /**
     * Uptime at which the current segment began. Every startTimer resets it, so time spent paused
     * is never counted.
     */
    private long segmentStartMillis = 0;

    public MultipleChoiceFragment() {
        options = null;
        isSubmitted = false;
        hasHint = false;
        hasAudio = false;
        isAudioReady = false;
        audioUrl = null;
        sessionMillis = 0;
        totalMillis = 0;
        accumulatedMillis = 0;
        isTiming = false;
        segmentStartMillis = 0;
        handler = new Handler();
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_multiplechoice;
    }

    @Override
    public void setupViews() {
        slideIn = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.enter);
        slideOut = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.exit);
        hint_text.setListener(requireHostActivity(), this);
        mcqquestion.setListener(requireHostActivity(), this);
        // loadData is asynchronous. showQuestion, reached from its success callback, adds to
        // options and notifies adapter, and both are assigned only further down this method.
        loadData();
        menucont.setVisibility(View.VISIBLE);
        timer.setTypeface(FontHelper.getBoldTypeface(getActivity()));
        options = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(requireHostActivity()));
        listener = this;
        // The adapter keeps this same list object, so adding options to it and notifying is enough
        // to show the rows.
        adapter = new McqAdapter(options, this);
        mlistView.setAdapter(this.adapter);
    }

    @OnClick
    public void flagquestion() {
        PlayHomework.slider.setflag(getContext());
    }

    /**
     * Begins a new segment: cancelStartTask stops the polling runnable, then tickTask is posted
     * with no delay.
     */
    public void startTimer() {
        isTiming = true;
        segmentStartMillis = SystemClock.uptimeMillis();
        cancelStartTask();
        handler.postDelayed(tickTask, 0);
    }

    /**
     * Folds the current segment into accumulatedMillis before zeroing it, so a later start
     * continues from the total. For example, 40000 accumulated plus a 15000 ms segment leaves
     * 55000. Polling is then scheduled so timing resumes when the slider runs again.
     */
    public void pauseTimer() {
        isTiming = false;
        accumulatedMillis += sessionMillis;
        sessionMillis = 0;
        handler.removeCallbacks(tickTask);
        scheduleStartTask();
    }

    // Keeps polling until the question becomes active, then starts the timer
    private Runnable startTimerTask = new Runnable() {

        // Reposts itself with no delay on every run until cancelStartTask removes it. It calls
        // startTimer only when not already timing, and startTimer is what cancels it.
        public void run() {
            if (PlayHomework.slider.isRunning()) {
                if (!isTiming)
                    startTimer();
            }
            handler.postDelayed(this, 0);
        }

    };

    public void scheduleStartTask() {
        handler.postDelayed(startTimerTask, 0);
    }

    public void cancelStartTask() {
        handler.removeCallbacks(startTimerTask);
    }

    // Updates the time spent on this question while it is active
    private Runnable tickTask = new Runnable() {
        // When the slider has stopped, pauseTimer runs and nothing is reposted here, so the
        // polling runnable takes over.
        public void run() {
            if (!PlayHomework.slider.isRunning()) {
                pauseTimer();
            } else if (PlayHomework.slider.isRunning()) {
                if (!isTiming)
                    startTimer();
            }
            if (PlayHomework.slider.isRunning()) {
                // For example, accumulatedMillis 65000 and 12500 ms since the segment began give
                // totalMillis 77500. That is stored as "77500" in the answer's duration and shown
                // as 77 seconds, which is 1:17.
                sessionMillis = SystemClock.uptimeMillis() - segmentStartMillis;
                totalMillis = accumulatedMillis + sessionMillis;

                Bundle bundle = getArguments();
                position = bundle.getInt("postion");
                PlayHomework.answers.get(position).setDuration(totalMillis + "");

                int seconds = (int) (totalMillis / 1000);
                int mins = seconds / 60;
                seconds %= 60;
                timer.setText(mins + ":" + String.format("%02d", seconds));

                handler.postDelayed(this, 0);
            }
        }
    };


    /**
     * Tapping the question web view lands here through the view binding. Audio plays only once the
     * question has been shown and an audio URL has arrived.
     */
    @OnClick
    public void questionSound() {
        if (isAudioReady) {
            if (hasAudio) {
                AppUtils.playRemoteAudio(getContext(), audioUrl);
            }
        }
    }

    /**
     * Also the tap action of error_msg, so tapping an error message retries the fetch.
     */
    @OnClick
    public void loadData() {
        showLoading();
        String quizId = getArguments().getString("id");

        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getFillInTheBlankQuestion(quizId, getStringPref("mcqTrack"), "MCQ", PlayHomework.chapterId, PlayHomework.subjectId))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // The host activity may be gone when the response arrives; in that case
                        // the result is dropped.
                        if (requireHostActivity() != null) {
                            String sresponse = response.toString();
                            showQuestion(sresponse);
                        }
                    }

                    @Override
                    public void onError(String msg, String error, int statusCode) {
                        if (requireHostActivity() != null) {
                            hideLoading();
                            // Status 1 shows the server's message; any other failure shows the
                            // tap-to-reload text.
                            if (statusCode == 1) {

                                showError(msg);
                            } else {
                                showError(getString(R.string.tap_to_reload));
                            }
                        }
                    }
                });
    }

    /**
     * The status is compared case-insensitively with success; any other status shows the response
     * message as the error.
     */
    public void showQuestion(String response) {
        this.response = AppController.fromActivity(requireHostActivity()).getGson().fromJson(response, FillBlankFragment.FillBlankResponse.class);

        if (this.response.getStatus().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            if (this.response.getData().getAudioUrl() != null) {
                audioUrl = this.response.getData().getAudioUrl();
                hasAudio = true;
            }


            // Options whose selection is y (any case) were answered before, and their ids seed the
            // stored answer for this question.
            List<String> attempt = new ArrayList<>();
            attempt.clear();
            for (int i = 0; i < this.response.getData().getOptions().size(); i++) {
                if (this.response.getData().getOptions().get(i).getSelection().toLowerCase().equals("y")) {
                    attempt.add(this.response.getData().getOptions().get(i).getId());
                }
            }


            Bundle bundle = getArguments();
            position = bundle.getInt("postion");
            PlayHomework.answers.get(position).setAnswers(attempt);

            // Covers the response arriving after onUserVisible, which has already made its own
            // audio check.
            if (isAudioReady) {
                if (hasAudio) {
                    AppUtils.playRemoteAudio(getContext(), audioUrl);
                }
            }


            String question = this.response.getData().getQuestion().trim();

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body>");
            stringBuilder.append("<style>img{ max-width:100% !important; height:auto !important; }</style>");
            // Numbering starts at 1: position 0 shows 1, or devanagariNumerals[1] when the title
            // is non-Latin.
            String qno = QuizesActivity.hasNonLatinTitle ? ApiUrls.devanagariNumerals[bundle.getInt("postion") + 1] : (bundle.getInt("postion") + 1) + "";
            stringBuilder.append("<span style=\"float:left !important;\">" + qno + ".&nbsp;</span>" + "<div style=\"margin-left:25px\">" + question + "</div>");
            stringBuilder.append("</body></HTML>");

            Logger.log("mcq question: " + this.response.getData().getQuestion().trim());

            mcqquestion.getSettings().setJavaScriptEnabled(true);
            mcqquestion.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    hideLoading();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    showError(getString(R.string.no_connection));
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true keeps the web view from following any link inside the
                    // question.
                    return true;
                }


            });


            Logger.log("overallquestion: " + stringBuilder.toString());
            mcqquestion.getSettings().setAllowFileAccess(true);
            mcqquestion.getSettings().setJavaScriptEnabled(true);
            // The asset base URL lets the relative math.css and mathmml.css links resolve from app
            // assets. The loading state ends in onPageFinished.
            mcqquestion.loadDataWithBaseURL("file:///android_asset/", stringBuilder.toString(), "text/html", "utf-8", "");
            options.addAll(this.response.getData().getOptions());
            adapter.notifyDataSetChanged();
            // A missing hint makes getHint().trim() throw NullPointerException, which leaves
            // hasHint false. A blank hint is still loaded but does not set hasHint.
            try {
                String hint = this.response.getData().getHint().trim();
                hint_text.getSettings().setJavaScriptEnabled(true);
                hint_text.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body><style>img{ max-width:100% !important; height:auto !important; }</style>" + hint + "</body></HTML>", "text/html", "UTF-8", "");
                if (!this.response.getData().getHint().trim().isEmpty()) {
                    hasHint = true;
                }
            } catch (NullPointerException ignored) {
                hasHint = false;
            }
        } else {
            showError(this.response.getMessage());
        }
    }

    /**
     * The question view stays visible during loading; the option list stays hidden until
     * hideLoading.
     */
    public void showLoading() {
        loading_spinner.setVisibility(View.VISIBLE);
        mcqquestion.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
        mlistView.setVisibility(View.GONE);

    }

    public void hideLoading() {
        loading_spinner.setVisibility(View.GONE);
        mcqquestion.setVisibility(View.VISIBLE);
        mlistView.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);

    }

    /**
     * Hides both the question and the options so only the message shows. Because error_msg reloads
     * on tap, the message also serves as the retry prompt.
     */
    public void showError(String msg) {
        error_msg.setText(msg);
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
        mcqquestion.setVisibility(View.GONE);
        mlistView.setVisibility(View.GONE);
    }

    /**
     * Runs when the question becomes visible: audio is allowed from now on and timing starts.
     */
    @Override
    public void onUserVisible() {
        isAudioReady = true;
        startTimer();
        if (hasAudio) {
            AppUtils.playRemoteAudio(getContext(), audioUrl);
        }
    }

    /**
     * Stops timing and also the polling runnable that pauseTimer schedules, so a hidden question
     * does not resume counting on its own.
     */
    @Override
    public void onUserHidden() {
        pauseTimer();
        cancelStartTask();
        AppUtils.stopSound();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (quizCall != null) {
            quizCall.cancel();
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap bitmap) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onPageFinished(String url) {
        hideLoading();
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        showError(getString(R.string.no_connection));
    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    /**
     * Destroys the question web view, then runs onDestroy, which removes every pending handler
     * callback so neither timer runnable fires after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mcqquestion.clearHistory();
        mcqquestion.clearCache(true);
        mcqquestion.clearView();
        mcqquestion.destroy();
        mcqquestion = null;
        onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

}
