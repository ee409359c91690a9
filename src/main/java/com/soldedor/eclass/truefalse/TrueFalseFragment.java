/*
 * Shows one true/false question as a slider page. It fetches the question whose id arrives in its
 * arguments, renders the question and an optional reason as HTML in web views, and judges taps on
 * True and False against the answer flag "y" or "n". Each judged tap is appended to the
 * "truefalseTrack" JSON preference and to the offline store; the next fetch sends that track, and
 * on success the sent entries are marked uploaded. Audio follows page visibility: onUserVisible
 * plays the question's clip or text-to-speech, and onUserHidden stops it and resets the answer.
 */
package com.soldedor.eclass.truefalse;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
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
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.questionandanswer.QuestionAnswerModel;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.AppLogger;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import im.delight.android.webview.AdvancedWebView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class TrueFalseFragment extends BaseFragment {

    @BindView(value = R.id.status)
    TextView status;

    @BindView(value = R.id.q_content)
    CardView q_content;

    @BindView(value = R.id.hint_content)
    LinearLayout hint_content;

    @BindView(value = R.id.hint_text)
    WebView hint_text;

    @BindView(value = R.id.questio_text)
    AdvancedWebView questio_text;

    @BindView(value = R.id.true_btn)
    TextView true_btn;

    @BindView(value = R.id.false_btn)
    TextView false_btn;

    @BindView(value = R.id.question_content)
    RelativeLayout question_content;

    @BindView(value = R.id.true_img)
    ImageView true_img;

    @BindView(value = R.id.false_img)
    ImageView false_img;

    @BindView(value = R.id.error_msg)
    TextView error_msg;

    @BindView(value = R.id.loading_spinner)
    ProgressBar loading_spinner;
    Call<JsonObject> call;
    @BindView(value = R.id.speak)
    ImageView speak;
    /**
     * Parsed result of the last fetch; null until one succeeds, which onUserVisible and
     * questionSpeaker check before using it.
     */
    TrueFalseResponse response;
    TextToSpeech tts;
    /**
     * isResumed is true while the page is visible to the user. hasAudio and audioUrl are set
     * together when the question carries an audio link.
     */
    Boolean isSpeaking = false, hasAudio = false, isResumed = false;
    String audioUrl = null;
    /**
     * answerLocked is set only by a correct tap or by showCorrectAnswer, so after a wrong tap the
     * user can still try the other button; resetAnswer clears all three flags.
     */
    Boolean hasAnswered = false, answerInProgress = false, answerLocked = false;
    /**
     * True only when the loaded reason is longer than two characters; otherwise showHint does
     * nothing.
     */
    Boolean hasHint = false;
    Animation enterAnimation, exitAnimation, shakeAnimation;
    /**
     * The buttons' original backgrounds, captured in setupViews before any tap recolors them, so
     * that resetAnswer can put them back.
     */
    Drawable trueBtnBackground, falseBtnBackground;

    @Override
    public int getLayoutId() {
        return R.layout.fragement_truefalse_new;
    }


    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        status.setVisibility(View.GONE);
        trueBtnBackground = true_btn.getBackground();
        falseBtnBackground = false_btn.getBackground();
        enterAnimation = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.enter);
        exitAnimation = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.exit);
        shakeAnimation = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.shake);
        loadData();
    }

    @OnClick
    public void questionSound() {
        // Plays only while the page is visible and only when an audio link was loaded.
        if (isResumed && hasAudio) {
            AppUtils.playRemoteAudio(getContext(), audioUrl);
        }
    }

    @OnClick
    public void selectTrue() {
        String question_id = getArguments().getString("id");
        // Taps are ignored once a correct answer or a revealed answer has locked the page.
        if (!answerLocked) {
            answerInProgress = true;
            hasAnswered = true;
            // Any answer other than "y", case ignored, counts as wrong for True.
            if (response.getResponse().getAnswer().toLowerCase().equals("y")) {
                true_btn.setBackgroundColor(getResources().getColor(android.R.color.holo_green_dark));
                true_btn.setTextColor(getResources().getColor(android.R.color.white));
                true_img.setImageDrawable(getResources().getDrawable(R.drawable.tick));
                // The lock is set only on a correct pick, which is what allows another try after a
                // wrong one.
                answerLocked = true;
                true_img.setVisibility(View.VISIBLE);
                // A correct pick is logged as "Y"; the wrong branch logs "N".
                trackAnswer(question_id, "Y");
                // A null correct-audio link falls back to the built-in sound; otherwise the
                // question's own clip plays.
                if (response.getResponse().getCorrectAudio() == null) {
                    AppUtils.playCorrectSound(getContext());
                } else {
                    AppUtils.playRemoteAudio(requireHostActivity(), response.getResponse().getCorrectAudio());
                }

                showHint();
            } else {

                true_btn.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));
                true_btn.setTextColor(getResources().getColor(android.R.color.white));
                true_img.setImageDrawable(getResources().getDrawable(R.drawable.cross));
                true_img.setVisibility(View.VISIBLE);

                // The shake plays on both the button and the cross mark, and no lock is set, so
                // the other button stays available.
                true_btn.startAnimation(shakeAnimation);
                true_img.startAnimation(shakeAnimation);

                if (response.getResponse().getIncorrectAudio() == null) {
                    AppUtils.playWrongSound(getContext());
                } else {
                    AppUtils.playRemoteAudio(requireHostActivity(), response.getResponse().getIncorrectAudio());
                }
                trackAnswer(question_id, "N");
            }
        }
    }

    public void resetAnswer() {
        // hideHint runs the exit animation even when the hint is already hidden.
        hideHint();
        answerInProgress = false;
        hasAnswered = false;
        answerLocked = false;
        true_img.setVisibility(View.GONE);
        false_img.setVisibility(View.GONE);
        true_btn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        false_btn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        // Restores the drawables saved in setupViews, undoing the solid green or red that a tap
        // set.
        ViewCompat.setBackground(true_btn, trueBtnBackground);
        ViewCompat.setBackground(false_btn, falseBtnBackground);
    }

    /**
     * Reveals the answer without logging it. It shows the hint, locks the page, and marks True
     * when the answer is "y" and False otherwise.
     */
    public void showCorrectAnswer() {
        showHint();
        answerLocked = true;
        // If the question has not loaded, response is null, the call inside throws, and the
        // exception is ignored, so nothing is marked.
        try {


            if (response.getResponse().getAnswer().toLowerCase().equals("y")) {
                true_btn.setBackgroundColor(getResources().getColor(android.R.color.holo_green_dark));
                true_btn.setTextColor(getResources().getColor(android.R.color.white));
                true_img.setImageDrawable(getResources().getDrawable(R.drawable.tick));
                true_img.setVisibility(View.VISIBLE);
            } else {

                false_btn.setBackgroundColor(getResources().getColor(android.R.color.holo_green_dark));
                false_btn.setTextColor(getResources().getColor(android.R.color.white));
                false_img.setImageDrawable(getResources().getDrawable(R.drawable.tick));
                false_img.setVisibility(View.VISIBLE);
            }
        } catch (Exception exx) {

        }
    }

    @OnClick
    public void selectFalse() {
        String question_id = getArguments().getString("id");
        if (!answerLocked) {
            answerInProgress = true;
            hasAnswered = true;

            // Correct only when the answer is "n", case ignored; any other value counts as wrong
            // for False.
            if (response.getResponse().getAnswer().toLowerCase().equals("n")) {
                answerLocked = true;
                false_btn.setBackgroundColor(getResources().getColor(android.R.color.holo_green_dark));
                false_btn.setTextColor(getResources().getColor(android.R.color.white));
                false_img.setImageDrawable(getResources().getDrawable(R.drawable.tick));
                false_img.setVisibility(View.VISIBLE);
                showHint();
                trackAnswer(question_id, "Y");
                if (response.getResponse().getCorrectAudio() == null) {
                    AppUtils.playCorrectSound(getContext());
                } else {
                    AppUtils.playRemoteAudio(requireHostActivity(), response.getResponse().getCorrectAudio());
                }
            } else {

                false_btn.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));
                false_btn.setTextColor(getResources().getColor(android.R.color.white));
                false_img.setImageDrawable(getResources().getDrawable(R.drawable.cross));
                false_img.setVisibility(View.VISIBLE);

                false_btn.startAnimation(shakeAnimation);
                false_img.startAnimation(shakeAnimation);

                if (response.getResponse().getIncorrectAudio() == null) {
                    AppUtils.playWrongSound(getContext());
                } else {
                    AppUtils.playRemoteAudio(requireHostActivity(), response.getResponse().getIncorrectAudio());
                }
                trackAnswer(question_id, "N");
            }
        }
    }

    /**
     * Appends one attempt to the JSON array kept under "truefalseTrack", starting from "[]" when
     * nothing is stored, then saves the same attempt to the offline store. A stored value that is
     * not a JSON array throws JSONException, which is printed, and then neither store is written.
     */
    public void trackAnswer(String questionid, String isCorrect) {
        String existingVal = SharedPrefs.getString2(requireHostActivity(), "truefalseTrack", "[]");

        try {
            JSONArray jsonArray = new JSONArray(existingVal);
            JSONObject jsonObject = new JSONObject();

            Calendar cal = Calendar.getInstance();
            // Timestamp to the millisecond, with a colon before the milliseconds, in the device's
            // time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            String currentTime = sdf.format(cal.getTime());

            jsonObject.put("time", currentTime);
            // Milliseconds since the activity started or since the previous logged answer; with
            // lastStartTime at 10000 and the clock at 25500, it stores 15500.
            jsonObject.put("duration", Calendar.getInstance().getTimeInMillis() - TrueFalseActivity.lastStartTime);
            jsonObject.put("questionid", questionid);
            jsonObject.put("iscorrect", isCorrect);
            jsonArray.put(jsonObject);
            setStringPref("truefalseTrack", jsonArray.toString());
            Logger.log("Dtime:--" + (Calendar.getInstance().getTimeInMillis() - TrueFalseActivity.lastStartTime));
            Logger.log("Stime:--" + TrueFalseActivity.lastStartTime);
            Logger.log("Ctime:--" + Calendar.getInstance().getTimeInMillis());
            Logger.log("Changedtime:--" + TrueFalseActivity.lastStartTime);

            // The duration here comes from a fresh clock read, so it can differ by a few
            // milliseconds from the one stored in the preference entry.
            new DataSyncManager().storeOfflineQuizTrack(currentTime,
                    Calendar.getInstance().getTimeInMillis() - TrueFalseActivity.lastStartTime,
                    questionid, isCorrect, false, getStringPref("tempChapter"),
                    getStringPref("tempSubject"), "TF");

            // Restart the timer for the next answer
            TrueFalseActivity.lastStartTime = Calendar.getInstance().getTimeInMillis();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Gson target for the question response; type, response and message come from ApiResponse.
     */
    public class TrueFalseResponse extends ApiResponse<QuestionAnswerModel> {

    }

    @OnClick
    public void loadData() {
        // The track is captured before the request, so on success only the attempts sent with this
        // request are marked uploaded, not attempts logged while it was in flight.
        final String track = getStringPref("truefalseTrack");
        showLoadingState();
        // The "id" argument is the question id, used both for this fetch and by trackAnswer.
        String exerciseList = getArguments().getString("id");

        ApiCallHandler callHandler = new ApiCallHandler()
                .setActivity(requireHostActivity());
        // The request carries the pending track, the "TF" type, and the chapter and subject
        // preferences.
        callHandler.setJsonCall(AppController.apiServiceFor(requireHostActivity())
                .getFillInTheBlankQuestion(exerciseList, track, "TF", getStringPref("tempChapter"), getStringPref("tempSubject")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        if (requireHostActivity() != null) {
                            // showQuestion parses and renders the JSON; the next line parses the
                            // same JSON again into response.
                            showQuestion(json.toString());
                            response = AppController.fromActivity(requireHostActivity()).getGson().fromJson(json.toString(), TrueFalseResponse.class);
                            // Only a success type marks the sent attempts, flagging each entry's
                            // questionid as uploaded in the offline store. The preference itself
                            // is not changed here.
                            if (response.getType().toLowerCase().equals("success")) {

                                try {
                                    JSONArray currentTracks = new JSONArray(track);
                                    for (int i = 0; i < currentTracks.length(); i++) {
                                        JSONObject jsonObject = currentTracks.getJSONObject(i);
                                        new DataSyncManager().markQuizTrackUploaded(jsonObject.getString("questionid"));
                                    }
                                } catch (JSONException ex) {
                                    AppLogger.log("Offline track update ex", ex.getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String error, String type, int showType) {
                        if (requireHostActivity() != null) {
                            hideLoadingState();
                            // showType 1 shows the server's text; any other value shows the
                            // generic tap-to-reload string.
                            if (showType == 1) {
                                showErrorState(error);
                            } else {
                                showErrorState(getString(R.string.tap_to_reload));
                            }
                        }
                    }
                });
    }

    public void showHint() {
        // Checking for GONE stops repeated calls, such as a correct tap after a reveal, from
        // replaying the enter animation.
        if (hint_content.getVisibility() == View.GONE && hasHint) {
            hint_content.startAnimation(enterAnimation);
            hint_content.setVisibility(View.VISIBLE);
        }
    }

    public void hideHint() {
        hint_content.startAnimation(exitAnimation);
        hint_content.setVisibility(View.GONE);
    }

    private void showQuestion(String object) {
        if (requireHostActivity() != null) {
            response = AppController.fromActivity(requireHostActivity()).getGson().fromJson(object, TrueFalseResponse.class);
            // Compared case-insensitively; any other type shows the server message in the error
            // state.
            if (response.getType().toLowerCase().equals("success")) {

                error_msg.setVisibility(View.GONE);

                status.setVisibility(View.VISIBLE);
                // Status badge: a status containing "correct" is tinted green, otherwise one
                // containing "wrong" is tinted red, otherwise the primary color. The tint is
                // applied over the existing background with SRC_ATOP.
                status.setText(response.getResponse().getStatus());
                status.setTextColor(ContextCompat.getColor(requireHostActivity(), R.color.white));

                if (response.getResponse().getStatus().toLowerCase().contains("correct")) {
                    status.getBackground().setColorFilter(ContextCompat.getColor(requireHostActivity(), android.R.color.holo_green_dark),
                            PorterDuff.Mode.SRC_ATOP);
                } else if (response.getResponse().getStatus().toLowerCase().contains("wrong")) {
                    status.getBackground().setColorFilter(ContextCompat.getColor(requireHostActivity(), android.R.color.holo_red_dark),
                            PorterDuff.Mode.SRC_ATOP);
                } else {
                    status.getBackground().setColorFilter(ContextCompat.getColor(requireHostActivity(), R.color.colorPrimary),
                            PorterDuff.Mode.SRC_ATOP);
                }

                // Nothing on this page sets hasAudio back to false once it is true.
                if (response.getResponse().getQuestionAudio() != null) {
                    audioUrl = response.getResponse().getQuestionAudio();
                    hasAudio = true;
                }

                // If the page is already visible when the data arrives, playback starts now;
                // otherwise onUserVisible starts it. Text-to-speech is used only when there is no
                // audio link and the "n" preference is "y".
                if (isResumed && hasAudio) {
                    AppUtils.playRemoteAudio(getContext(), audioUrl);
                } else if (isResumed && !hasAudio && getStringPref("n").equals("y")) {
                    speakQuestion(response.getResponse().getPlainQuestion(), true, response.getResponse().getHasAudio());
                }


                // When the quiz has a non-Latin title, the button labels switch to fixed non-Latin
                // words.
                if (QuizesActivity.hasNonLatinTitle) {
                    true_btn.setText("ठिक");
                    false_btn.setText("बेठिक");
                } else {
                    true_btn.setText("True");
                    false_btn.setText("False");
                }

                StringBuilder builder = new StringBuilder();

                // Relative stylesheet links resolve against the asset base URL passed to
                // loadDataWithBaseURL below.
                builder.append("<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                        "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" />" +
                        "</HEAD><body>");
                builder.append("<style>img{ width:100% !important;  height:auto !important; }</style>");
                Bundle bundle = getArguments();

                // The number prefix is the "postion" argument plus one, so postion 0 renders
                // "1.&nbsp;"; non-Latin mode looks up the same number in devanagariNumerals.
                builder.append("<span style=\"float:left !important;\">" +
                        (QuizesActivity.hasNonLatinTitle ? ApiUrls.devanagariNumerals[bundle.getInt("postion") + 1] :
                                ((bundle.getInt("postion") + 1) + "")) + ".&nbsp;</span>" + "<div style=\"margin-left:25px\">" + response.getResponse().getQuestion().trim() + "</div>");

                builder.append("</body></HTML>");
                questio_text.getSettings().setJavaScriptEnabled(true);
                // The loading state ends only when the page finishes rendering, so the buttons
                // appear together with the question.
                questio_text.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        hideLoadingState();
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        showErrorState(getString(R.string.no_connection));
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning true stops any link tap inside the question from navigating.
                        return true;
                    }
                });
                questio_text.loadDataWithBaseURL("file:///android_asset/", builder.toString(), "text/html", "UTF-8", "");

                questio_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        questionSound();
                    }
                });

                // A missing audio flag throws and the exception is ignored, leaving the speaker
                // icon as it was.
                try {
                    if (response.getResponse().getHasAudio().trim().toLowerCase().equals("y") && !QuizesActivity.hasNonLatinTitle) {
                        speak.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                }

                try {
                    // A reason of two characters or fewer, such as "ok", gives no hint; a null
                    // reason throws NullPointerException, which also clears hasHint.
                    if (response.getResponse().getReason().trim().length() > 2) {
                        String answerContent = response.getResponse().getReason().trim();

                        hint_text.getSettings().setJavaScriptEnabled(true);
                        hint_text.loadDataWithBaseURL("file:///android_asset/",
                                "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                                        "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" />" +
                                        "</HEAD><body><style>img{ max-width:100% !important; height:auto !important; }</style>" + answerContent + "</body></HTML>", "text/html", "UTF-8", "");
                        hasHint = true;
                    } else {
                        hasHint = false;
                    }
                } catch (NullPointerException ex) {
                    hasHint = false;
                }
            } else {
                showErrorState(response.getMessage());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new engine is built on each start and shut down in onStop; the language is set to
        // Locale.ROOT only after an initialization that did not fail.
        tts = new TextToSpeech(requireHostActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.ROOT);
                }
            }
        });
    }

    private void showLoadingState() {
        loading_spinner.setVisibility(View.VISIBLE);
        question_content.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
        true_btn.setVisibility(View.GONE);
        false_btn.setVisibility(View.GONE);
    }

    /**
     * Exceptions from these view calls are ignored; this runs from the web view's page-finished
     * callback.
     */
    private void hideLoadingState() {
        try {
            loading_spinner.setVisibility(View.GONE);
            question_content.setVisibility(View.VISIBLE);
            error_msg.setVisibility(View.GONE);
            true_btn.setVisibility(View.VISIBLE);
            false_btn.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
        }
    }

    /**
     * Hides the question and both buttons, so no answer can be given while the error is shown.
     */
    private void showErrorState(String error) {
        error_msg.setText(error);
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
        question_content.setVisibility(View.GONE);
        true_btn.setVisibility(View.GONE);
        false_btn.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (call != null) {
            call.cancel();
        }
        try {
            tts.shutdown();
        } catch (Exception ex) {

        }
    }


    @Override
    public void onUserVisible() {
        // Marks the page visible first, so a response that arrives later is played from
        // showQuestion instead.
        isResumed = true;
        if (hasAudio) {
            AppUtils.playRemoteAudio(getContext(), audioUrl);
        } else if (response != null && getStringPref("n").equals("y")) {
            speakQuestion(response.getResponse().getPlainQuestion(), true, response.getResponse().getHasAudio());
        }
    }

    @Override
    public void onUserHidden() {
        AppUtils.stopSound();
        isResumed = false;
        // Leaving a page clears its answer, so a page the user returns to starts unanswered.
        resetAnswer();
        isSpeaking = false;
        try {
            tts.stop();
        } catch (Exception ex) {

        }
    }

    @Override
    public void onDetach() {
        // Both web views are destroyed and set to null, so no call on them may follow detachment.
        super.onDetach();
        questio_text.clearHistory();
        questio_text.clearCache(true);
        questio_text.clearView();
        questio_text.destroy();
        questio_text = null;

        hint_text.clearHistory();
        hint_text.clearCache(true);
        hint_text.clearView();
        hint_text.destroy();
        hint_text = null;
        try {
            tts.stop();
            tts.shutdown();
        } catch (Exception ex) {

        }
    }

    @OnClick(value = R.id.speak)
    public void questionSpeaker() {
        // Toggles speech. Stopping writes "n" to the "n" preference and clears autoSpeak; starting
        // writes "y" and sets autoSpeak. The preference decides whether later pages speak
        // automatically.
        if (isSpeaking) {
            setStringPref("n", "n");
            TrueFalseActivity.autoSpeak = false;
            try {
                tts.stop();
            } catch (Exception exx) {

            }
            markNotSpeaking();
        } else if (response != null) {
            setStringPref("n", "y");
            TrueFalseActivity.autoSpeak = true;
            speakQuestion(response.getResponse().getPlainQuestion(), true, response.getResponse().getHasAudio());
        }
    }

    public void markSpeaking() {
        isSpeaking = true;
        speak.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    public void markNotSpeaking() {
        isSpeaking = false;
        speak.setColorFilter(ContextCompat.getColor(getActivity(), android.R.color.darker_gray), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    /**
     * Speaks only when the audio flag is "y", after trimming and ignoring case. An empty text
     * speaks nothing and leaves the icon tint unchanged. QUEUE_FLUSH drops anything still queued.
     */
    private void speakQuestion(String text, Boolean isSpeak, String audio) {
        if (audio != null && audio.trim().toLowerCase().equals("y")) {
            speak.setVisibility(View.VISIBLE);
            try {
                tts.stop();
            } catch (Exception exx) {

            }
            try {
                if (text.length() > 0) {
                    // The four-argument speak is available from Lollipop on; older devices use the
                    // three-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        tts.speak(text.trim(), TextToSpeech.QUEUE_FLUSH, null, null);
                    } else {
                        tts.speak(text.trim(), TextToSpeech.QUEUE_FLUSH, null);
                    }
                    // isSpeak only picks the icon tint; speech starts either way.
                    if (isSpeak) {
                        markSpeaking();
                    } else {
                        markNotSpeaking();
                    }
                }
            } catch (Exception ex) {

            }
        }
    }
}
