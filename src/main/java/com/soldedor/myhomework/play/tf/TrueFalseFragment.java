/*
 * Shows one true/false homework question inside the PlayHomework slider and records the student's
 * choice and the time spent on it. setupViews reads the slide position, loads animations and calls
 * loadData, which fetches the question and passes the JSON to handleResponse to build HTML for the
 * question and hint web views. selectTrue, selectFalse and the timer all write into
 * PlayHomework.answers at this position, so that list must already hold an entry for it.
 * showLoading, showContent and showError switch what is visible, while two Runnables on one
 * Handler run the timer only while the slide is shown and the slider is running.
 */
package com.soldedor.myhomework.play.tf;

import android.app.Activity;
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

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.eclass.questionandanswer.QuestionAnswerModel;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.play.PlayHomework;
import com.soldedor.offlinedownload.AppLogger;
import com.soldedor.util.AppUtils;
import com.soldedor.util.FontHelper;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import im.delight.android.webview.AdvancedWebView;

import retrofit2.Call;

public class TrueFalseFragment extends BaseFragment {

    @BindView(R.id.true_img)
    ImageView true_img;
    @BindView(R.id.false_img)
    ImageView false_img;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.questio_text)
    AdvancedWebView questio_text;
    @BindView(R.id.true_btn)
    TextView true_btn;
    @BindView(R.id.false_btn)
    TextView false_btn;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.question_content)
    RelativeLayout
            question_content;
    @BindView(R.id.hint_text)
    WebView hint_text;
    @BindView(R.id.hint_content)
    LinearLayout hint_content;
    @BindView(R.id.menucont)
    RelativeLayout menucont;
    @BindView(R.id.q_content)
    CardView q_content;
    @BindView(R.id.timer)
    public TextView timer;
    /**
     * Slide index read from the "postion" argument; it indexes PlayHomework.answers and sets the
     * displayed question number.
     */
    int position;
    Animation enterAnimation, exitAnimation;
    Boolean hasAudio = false, audioEnabled = false;
    String audioUrl = null;
    Boolean isCorrect = false;
    Boolean isActive = false;
    Boolean isLoaded = false;
    /**
     * Last parsed server reply; it stays null until handleResponse runs.
     */
    QuestionAnswerResponse response;
    Boolean hasHint = false;
    Animation shakeAnimation;
    Call<JsonObject> call;
    public TrueFalseFragment() {
    }
    /**
     * Uptime in ms when the timer last started; manageTimer measures the current run from here.
     */
    private long resumeStartTime = 0L;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragement_truefalse;
    }

    @Override
    public void setupViews() {
        // The key "postion" must match the one the caller stores; handleResponse reads the same
        // key.
        position = getArguments().getInt("postion");
        AppLogger.log("SLIDER FRAG POS:::", "pos--->" + position);
        enterAnimation = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.enter);
        exitAnimation = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.exit);
        shakeAnimation = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.shake);
        menucont.setVisibility(View.VISIBLE);
        timer.setTypeface(FontHelper.getBoldTypeface(getActivity()));
        loadData();

    }

    //Timer Code
    private Handler handler = new Handler();
    /**
     * elapsedSinceResume covers the current run only, accumulatedTime holds the sum of earlier
     * runs, and totalTime is their sum as last shown.
     */
    long elapsedSinceResume = 0;
    long accumulatedTime = 0;
    long totalTime = 0;
    boolean timerRunning = false;
    // Polls until the slider becomes active again, then restarts the timer
    private Runnable resumeTask = new Runnable() {

        @Override
        public void run() {
            if (PlayHomework.slider.isRunning() && !timerRunning) {
                startTimer();
            }
            // Reposts itself with no delay, so it keeps checking on every Handler pass until
            // startTimer removes it through stopResumeTask.
            handler.postDelayed(this, 0);
        }
    };

    public void startResumeTask() {
        handler.postDelayed(resumeTask, 0);
    }

    public void stopResumeTask() {
        //Stop Resume Task
        handler.removeCallbacks(resumeTask);
    }

    /**
     * Runs on each Handler pass while the timer is on; it pauses when the slider stops and
     * otherwise refreshes the elapsed time and the label.
     */
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            if (!PlayHomework.slider.isRunning()) {
                // pauseTimer removes this task and starts resumeTask, and the check below then
                // skips the repost, so control passes to the polling loop.
                pauseTimer();
            } else {
                if (PlayHomework.slider.isRunning() && !timerRunning) {
                    startTimer();
                }
            }
            if (PlayHomework.slider.isRunning()) {
                long currentTime = SystemClock.uptimeMillis();

                manageTimer(currentTime);
                // Update the UI with the updated timer value
                int secs = (int) (totalTime / 1000);
                // Example: a totalTime of 125000 ms gives 125 secs, so mins is 2 and secs is 5,
                // shown as "2:05".
                int mins = secs / 60;
                secs = secs % 60;
                timer.setText("" + mins + ":" + String.format("%02d", secs));
                handler.postDelayed(this, 0);
            }
        }
    };

    public void startTimer() {
        // Resetting the start point means time before this call is counted only through
        // accumulatedTime.
        resumeStartTime = SystemClock.uptimeMillis();
        timerRunning = true;
        // Stops polling before the tick loop starts, so the two Runnables do not both run.
        stopResumeTask();
        handler.postDelayed(timerTask, 0);
    }

    public void pauseTimer() {
        timerRunning = false;
        // Folding the current run into accumulatedTime and then zeroing it keeps a second pause
        // from counting the same span twice; e.g. 5000 accumulated plus 2500 elapsed leaves 7500.
        accumulatedTime = accumulatedTime + elapsedSinceResume;
        elapsedSinceResume = 0;
        handler.removeCallbacks(timerTask);
        startResumeTask();
    }

    private void manageTimer(long currentTime) {
        // Example: resumeStartTime 10000, currentTime 12500 and accumulatedTime 5000 give elapsed
        // 2500 and total 7500; the total is stored as a string duration on this slide's answer.
        elapsedSinceResume = currentTime - resumeStartTime;
        totalTime = accumulatedTime + elapsedSinceResume;
        PlayHomework.answers.get(position).setDuration("" + totalTime);
    }

    //Call only when moved to current slider
    @Override
    public void onUserVisible() {
        // Enables audio from here on, so a response that arrives later can start playback in
        // handleResponse.
        audioEnabled = true;
        startTimer();
        if (hasAudio)
            AppUtils.playRemoteAudio(getContext(), audioUrl);
    }

    @Override
    public void onUserHidden() {
        pauseTimer();
        // pauseTimer itself starts resumeTask, so it is removed right after to keep a hidden slide
        // from restarting its timer.
        stopResumeTask();
        AppUtils.stopSound();

    }

    @OnClick(R.id.questio_text)
    public void questionSound() {
        // Audio plays on tap only after the slide has been shown and only if the response carried
        // an audio URL.
        if (audioEnabled)
            if (hasAudio)
                AppUtils.playRemoteAudio(getContext(), audioUrl);
    }

    @OnClick(R.id.true_btn)
    public void selectTrue() {

        // Resets the other button to the outlined look before highlighting this one, so only the
        // latest choice appears selected.
        false_btn.setBackground(getResources().getDrawable(R.drawable.outline));
        false_btn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

        true_btn.setBackgroundColor(getResources().getColor(R.color.gray_1));
        true_btn.setTextColor(getResources().getColor(android.R.color.white));

        // Overwrites any earlier choice for this slide.
        PlayHomework.answers.get(position).setTfAnswer(true);

    }

    @OnClick(R.id.false_btn)
    public void selectFalse() {
        true_btn.setBackground(getResources().getDrawable(R.drawable.outline));
        true_btn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

        false_btn.setBackgroundColor(getResources().getColor(R.color.gray_1));
        false_btn.setTextColor(getResources().getColor(android.R.color.white));

        PlayHomework.answers.get(position).setTfAnswer(false);
    }

    /**
     * Also bound to clicks on error_msg, so tapping the error text retries the request.
     */
    @OnClick(R.id.error_msg)
    public void loadData() {
        showLoading();
        String id = getArguments().getString("id");

        // Requests the question by id with the "truefalseTrack" preference, type "TF" and the
        // current chapter and subject.
        new ApiCallHandler().setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getFillInTheBlankQuestion(id, getStringPref("truefalseTrack"), "TF", PlayHomework.chapterId,
                        PlayHomework.subjectId)).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject data) {
                // Skips handling when the fragment no longer has an activity.
                if (requireHostActivity() != null)
                    handleResponse(data.toString());

            }

            @Override
            public void onError(String str, String td, int msgType) {
                if (requireHostActivity() == null) return;


                showContent();
                // msgType 1 shows the server's text, and any other type shows the generic
                // tap-to-reload text; showContent first hides the spinner, then showError hides
                // the content again.
                if (msgType == 1)
                    showError(str);
                else showError(getString(R.string.tap_to_reload));
            }
        });
    }

    private void handleResponse(String data) {
        if (requireHostActivity() == null) return;

        response = AppController.fromActivity(requireHostActivity()).getGson().fromJson(data, QuestionAnswerResponse.class);
        // The type check ignores case, so "Success" also counts; any other type shows the reply's
        // message.
        if (response.getType().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);

            if (response.getResponse().getQuestionAudio() != null) {
                audioUrl = response.getResponse().getQuestionAudio();
                hasAudio = true;
            }

            // Plays at once only if the slide is already visible; otherwise onUserVisible starts
            // it.
            if (audioEnabled) if (hasAudio)
                AppUtils.playRemoteAudio(getContext(), audioUrl);


            // Devanagari labels are used when QuizesActivity.hasNonLatinTitle is set, and Latin
            // ones otherwise.
            if (QuizesActivity.hasNonLatinTitle) {
                true_btn.setText("ठिक");
                false_btn.setText("बेठिक");
            } else {
                true_btn.setText("True");
                false_btn.setText("False");
            }

            String html = "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n" + "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body>"
                    + "<style>img{ width:100% !important;  height:auto !important; }</style>";


            // Prefixes the 1-based question number: position 0 shows "1." or, for non-Latin
            // titles, entry 1 of ApiUrls.devanagariNumerals.
            html = html + "<span style=\"float:left !important;\">" + ((QuizesActivity.hasNonLatinTitle ? ApiUrls.devanagariNumerals[getArguments().getInt("postion") + 1] : (getArguments().getInt("postion") + 1) + "")) + ".&nbsp;</span>" + "<div style=\"margin-left:25px\">" + response.getResponse().getQuestion().trim() + "</div>";
            html = html + "</body></HTML>";


            questio_text.getSettings().setJavaScriptEnabled(true);

            // The spinner stays until onPageFinished calls showContent, and a load error replaces
            // the content with the no-connection message.
            questio_text.setWebViewClient(new WebViewClient() {
                // Hide ProgressBar when complete
                @Override
                public void onPageFinished(WebView view, String url) {
                    showContent();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                    showError(getString(R.string.no_connection));
                }

                @Override
                public boolean shouldOverrideUrlLoading(
                        WebView view, String url) {

                    // Returning true keeps the web view from navigating away when a link in the
                    // question is tapped.
                    return true;
                }
            });
            // No answer is stored until the student taps True or False.
            PlayHomework.answers.get(position).setTfAnswer(null);
            // The asset base URL lets the relative math.css and mathmml.css links resolve from the
            // app's assets.
            questio_text.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", "");
            questio_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    questionSound();
                }
            });
            try {
                // A reason must be longer than two characters after trimming to count as a hint;
                // e.g. "ok" gives no hint, and a null reason ends in the catch below.
                if (response.getResponse().getReason().trim().length() > 2) {
                    String anschunk = response.getResponse().getReason().trim();
                    hint_text.getSettings().setJavaScriptEnabled(true);
                    hint_text.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n" + "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body><style>img{ max-width:100% !important; height:auto !important; }</style>" + anschunk + "</body></HTML>", "text/html", "UTF-8", "");
                    hasHint = true;
                } else
                    hasHint = false;
            } catch (NullPointerException nme) {
                hasHint = false;
            }

        } else {
            showError(response.getMessage());
        }
    }

    /**
     * Each of the three view-state methods sets the same five views, so calling one fully replaces
     * whatever state the others left.
     */
    private void showLoading() {
        loading_spinner.setVisibility(View.VISIBLE);
        question_content.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
        true_btn.setVisibility(View.GONE);
        false_btn.setVisibility(View.GONE);

    }

    private void showContent() {
        loading_spinner.setVisibility(View.GONE);
        question_content.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
        true_btn.setVisibility(View.VISIBLE);
        false_btn.setVisibility(View.VISIBLE);
    }

    private void showError(String message) {

        error_msg.setText(message);
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
        question_content.setVisibility(View.GONE);
        true_btn.setVisibility(View.GONE);
        false_btn.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (call != null)
            call.cancel();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Passing null removes both Runnables and anything else queued, so no timer tick touches
        // the views after detach.
        handler.removeCallbacksAndMessages(null);


        questio_text.clearHistory();
// NOTE: clears RAM cache, if you pass true, it will also clear the disk cache.
        questio_text.clearCache(true);

        questio_text.clearView();
        questio_text.destroy();
        questio_text = null;

        hint_text.clearHistory();
// NOTE: clears RAM cache, if you pass true, it will also clear the disk cache.
        hint_text.clearCache(true);

        hint_text.clearView();
        hint_text.destroy();
        hint_text = null;

    }

    /**
     * Typed wrapper so Gson can parse the reply with QuestionAnswerModel as its response body.
     */
    public class QuestionAnswerResponse extends ApiResponse<QuestionAnswerModel> {

    }

}
