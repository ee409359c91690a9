/*
 * Shows one question page. loadData requests the question for the id in the fragment arguments,
 * sending the time elapsed since startTime and the comma-joined ids of answered questions, then
 * renders the question and answer HTML into two WebViews. showAnswer reveals the answer, speaks
 * it, adds the id to the questionAnswerTrack preference and stores an offline track; after a
 * successful request, the ids that were sent are marked uploaded. Text-to-speech is created in
 * onStart and stopped whenever the page stops, is hidden or is destroyed, and the two speaker
 * icons toggle reading and show which part is being read.
 */
package com.soldedor.eclass.questionandanswer;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.html.HtmlImageGetter;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;

public class QuestionAnswerFragment extends BaseFragment {

    @BindView(R.id.answer_content)
    CardView answer_content;

    @BindView(R.id.error_msg)
    TextView error_msg;

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    @BindView(R.id.questioncontent)
    ScrollView questioncontent;

    @BindView(R.id.questio_text)
    WebView questio_text;

    @BindView(R.id.answer_text)
    WebView answer_text;

    @BindView(R.id.speak)
    ImageView speak;

    @BindView(R.id.aspeak)
    ImageView aspeak;

    /**
     * autoSpeak turns true once the page has been shown, so a response arriving later is read at
     * once. At most one of questionSpeaking and answerSpeaking is true at a time. hasAnswer is
     * true only when answer HTML was rendered.
     */
    Boolean autoSpeak = false, questionSpeaking = false, answerSpeaking = false, hasAnswer = false;

    Animation enterAnimation, exitAnimation;

    /**
     * Stays null until the first successful response; the speaker buttons do nothing while it is
     * null.
     */
    QuestionAnswerFragment.QuestionAnswerResponse response;

    /**
     * Recreated on every onStart; every stop, speak and shutdown on it is wrapped in a try block.
     */
    TextToSpeech tts;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_questionanswer;
    }

    @Override
    public void setupViews() {
        // The animations are loaded before loadData so that showAnswer and hideAnswer can use
        // them.
        enterAnimation = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.enter);
        exitAnimation = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.exit);

        loadData();
    }

    /**
     * Each mark method sets its own flag, clears the other and tints its icon with the primary
     * colour; each reset clears both flags and greys only its own icon.
     */
    public void markQuestionSpeaking() {
        questionSpeaking = true;
        answerSpeaking = false;
        speak.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }

    public void resetQuestionSpeaking() {
        questionSpeaking = answerSpeaking = false;
        speak.setColorFilter(ContextCompat.getColor(getActivity(), android.R.color.darker_gray), PorterDuff.Mode.SRC_IN);
    }

    public void markAnswerSpeaking() {
        questionSpeaking = false;
        answerSpeaking = true;
        aspeak.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }

    public void resetAnswerSpeaking() {
        answerSpeaking = questionSpeaking = false;
        aspeak.setColorFilter(ContextCompat.getColor(getActivity(), android.R.color.darker_gray), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Toggles reading of the question. While it is speaking, the tap writes "n" to the n
     * preference, turns ttsEnabled off for all pages and stops speech. Otherwise the tap writes
     * "y", turns ttsEnabled back on and reads the plain question. The n preference also decides
     * automatic reading in onUserVisible and handleResponse.
     */
    @OnClick
    public void questionSpeaker() {
        if (questionSpeaking) {
            setStringPref("n", "n");
            QuestionAnswerActivity.ttsEnabled = false;
            try {
                tts.stop();
            } catch (Exception ex) {
            }
            resetQuestionSpeaking();
        } else {
            if (response != null) {
                setStringPref("n", "y");
                QuestionAnswerActivity.ttsEnabled = true;
                speakText(response.getResponse().getPlainQuestion(), true, response.getResponse().getHasAudio());
            }
        }
    }

    /**
     * Same toggle for the answer, but it leaves the n preference and ttsEnabled unchanged, so it
     * never turns automatic reading on or off.
     */
    @OnClick
    public void answerSpeaker() {
        if (answerSpeaking) {
            try {
                tts.stop();
            } catch (Exception ex) {
            }
            resetAnswerSpeaking();
        } else {
            if (response != null) {
                speakText(response.getResponse().getPlainAnswer(), false, response.getResponse().getHasAudio());
            }
        }
    }

    /**
     * Acts only while the answer is hidden and an answer was rendered, so repeated hint taps on a
     * shown answer record nothing. The id is added to the comma-joined questionAnswerTrack list
     * without duplicates, and an offline track is stored with "y" and type "QA".
     */
    public void showAnswer() {
        if (answer_content.getVisibility() == View.GONE && hasAnswer) {
            speakText(response.getResponse().getPlainAnswer(), false, response.getResponse().getHasAudio());
            answer_content.startAnimation(enterAnimation);
            answer_content.setVisibility(View.VISIBLE);

            String questionId = getArguments().getString("id");
            String questionIdList = getStringPref("questionAnswerTrack");

            questionIdList = AppUtils.addUniqueItem(questionId, questionIdList);
            setStringPref("questionAnswerTrack", questionIdList);

            // This timestamp puts a colon before the milliseconds, unlike the dot used in
            // loadData.
            String datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(Calendar.getInstance().getTime());
            Calendar c2 = Calendar.getInstance();
            // Measures from the current window without resetting it; for example, a load at 10,000
            // ms and a reveal at 25,000 ms record 15,000.
            long timespent = c2.getTimeInMillis() - QuestionAnswerActivity.startTime;
            new DataSyncManager().storeOfflineQuizTrack(datetime, timespent, questionId, "y", false, getStringPref("tempChapter"), getStringPref("tempSubject"), "QA");
        }
    }

    /**
     * Runs even when the card is already hidden. hasAnswer is kept, so the answer can be shown
     * again, which stores another track.
     */
    public void hideAnswer() {
        answer_content.startAnimation(exitAnimation);
        answer_content.setVisibility(View.GONE);
    }

    /**
     * Also bound to taps on the error text, so it serves as a reload.
     */
    @OnClick
    public void loadData() {
        showLoading();
        String questionId = getArguments().getString("id");
        String storedIdList = getStringPref("questionAnswerTrack");
        // Only one leading comma is dropped; for example ",12,15" becomes "12,15".
        if (storedIdList.length() > 0) {
            if (storedIdList.substring(0, 1).equals(",")) {
                setStringPref("questionAnswerTrack", storedIdList.substring(1));
            }
        }

        Calendar c2 = Calendar.getInstance();
        // The time since the window start is sent with this request and the window restarts now.
        // For example, startTime 1,000 and now 31,000 send 30,000 and set startTime to 31,000.
        long timespent = c2.getTimeInMillis() - QuestionAnswerActivity.startTime;
        QuestionAnswerActivity.startTime = c2.getTimeInMillis();

        String datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Calendar.getInstance().getTime());
        // Read after the trim above, so the request and the later upload marking use the same
        // list.
        final String questionIdList = getStringPref("questionAnswerTrack");

        Call<JsonObject> questionandans = AppController.getApiService(requireHostActivity()).getSingleQuestion(datetime, timespent, questionId, questionIdList, getStringPref("tempChapter"), getStringPref("tempSubject"));
        new ApiCallHandler().setActivity(this.requireHostActivity()).setJsonCall(questionandans).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                if (requireHostActivity() != null) {
                    handleResponse(response.toString());
                    // The JSON is parsed again here to read its type before the sent ids are
                    // marked.
                    QuestionAnswerFragment.this.response = AppController.getInstance(requireHostActivity()).getGson().fromJson(response.toString(), QuestionAnswerFragment.QuestionAnswerResponse.class);
                    // The sent ids reached the server, so their offline tracks are marked as uploaded
                    if (QuestionAnswerFragment.this.response.getType().toLowerCase().equals("success")) {
                        String[] ids = questionIdList.split(",");
                        for (int j = 0; j < ids.length; j++) {
                            // Blank pieces, such as those from an empty list or a doubled comma,
                            // are skipped.
                            if (!TextUtils.isEmpty(ids[j].trim())) {
                                new DataSyncManager().markQuizTrackUploaded(ids[j]);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String message, String errorType, int errorCode) {
                if (requireHostActivity() != null) {
                    hideLoading();
                    // Error code 1 shows the handler's message; any other code shows the
                    // tap-to-reload text.
                    if (errorCode == 1) showError(message);
                    else showError(getString(R.string.tap_to_reload));
                }
            }
        });
    }

    private void handleResponse(String response) {
        // hideLoading runs first, so either the content or the error ends up visible.
        hideLoading();

        this.response = AppController.getInstance(requireHostActivity()).getGson().fromJson(response, QuestionAnswerFragment.QuestionAnswerResponse.class);

        if (this.response.getType().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            HtmlImageGetter qimgg = new HtmlImageGetter(questio_text, getContext());
            HtmlImageGetter aimgg = new HtmlImageGetter(answer_text, getContext());

            // Parsed only so the image getters fetch the embedded images
            Html.fromHtml(this.response.getResponse().getQuestion().trim(), qimgg, null);
            Html.fromHtml(this.response.getResponse().getAnswer().trim(), aimgg, null);

            String openingpart = "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n" + "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body>";
            openingpart = openingpart + "<style>img{ max-width:90% !important; height:auto !important; }</style>";
            // The number prefix is the "postion" argument plus one, written as a
            // devanagariNumerals entry for non-Latin titles or as digits otherwise; for example,
            // position 0 shows "1." before the question.
            String data = "<span style=\"float:left !important;\">" + (QuizesActivity.hasNonLatinTitle ? ApiUrls.devanagariNumerals[getArguments().getInt("postion") + 1] : (getArguments().getInt("postion") + 1)) + ".&nbsp;</span><div style=\"margin-left:25px\">" + this.response.getResponse().getQuestion().trim() + "</div>";
            String closingpart = "</body></HTML>";
            data = openingpart + data + closingpart;
            questio_text.getSettings().setJavaScriptEnabled(true);
            questio_text.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8", "");

            // The icons are shown only when hasaudio is "y", ignoring case and spaces; this method
            // never hides them.
            if (this.response.getResponse().getHasAudio().trim().toLowerCase().equals("y")) {
                speak.setVisibility(View.VISIBLE);
                aspeak.setVisibility(View.VISIBLE);
            }

            // Reads the question at once only if the page was already shown before the data
            // arrived; otherwise onUserVisible does it.
            if (autoSpeak && getStringPref("n").equals("y"))
                speakText(this.response.getResponse().getPlainQuestion(), true, this.response.getResponse().getHasAudio());

            try {
                // An answer of two characters or fewer counts as no answer; a null answer reaches
                // the catch and also leaves hasAnswer false.
                if (this.response.getResponse().getAnswer().trim().length() > 2) {
                    String data2 = "<div style=\"margin-left:25px\">" + this.response.getResponse().getAnswer().trim() + "</div>";

                    answer_text.getSettings().setJavaScriptEnabled(true);
                    answer_text.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n" + "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body>"
                            + "<style>img{ max-width:90% !important; height:auto !important; }</style>" + data2 + "</body></HTML>", "text/html", "UTF-8", "");

                    hasAnswer = true;
                } else
                    hasAnswer = false;
            } catch (NullPointerException npe) {
                hasAnswer = false;
            }
        } else {
            showError(this.response.getMessage());
        }
    }

    @Override
    public void onUserVisible() {
        autoSpeak = true;
        if (response != null && getStringPref("n").equals("y"))
            speakText(response.getResponse().getPlainQuestion(), true, response.getResponse().getHasAudio());
    }

    /**
     * Does nothing unless hasAudio is "y", ignoring case and spaces, and ttsEnabled is set. It
     * flushes any current speech and uses the four-argument speak from Lollipop on. Icons are
     * switched only for non-empty text; any failure inside the try leaves them unchanged.
     */
    private void speakText(String text, Boolean isQuestion, String hasAudio) {

        if (hasAudio.trim().toLowerCase().equals("y") && QuestionAnswerActivity.ttsEnabled) {
            try {
                tts.stop();
            } catch (Exception ex) {
            }
            try {
                if (text.length() > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        tts.speak(text.trim(), TextToSpeech.QUEUE_FLUSH, null, null);
                    else tts.speak(text.trim(), TextToSpeech.QUEUE_FLUSH, null);

                    if (isQuestion) {
                        resetAnswerSpeaking();
                        markQuestionSpeaking();
                    } else {
                        resetQuestionSpeaking();
                        markAnswerSpeaking();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * After each of these three methods, exactly one of the spinner, the content or the error is
     * visible.
     */
    private void showLoading() {
        loading_spinner.setVisibility(View.VISIBLE);
        questioncontent.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
    }

    private void hideLoading() {
        loading_spinner.setVisibility(View.GONE);
        questioncontent.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
    }

    private void showError(String errorMessage) {
        error_msg.setText(errorMessage);
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
        questioncontent.setVisibility(View.GONE);
    }

    /**
     * Gson target for a single question; getType, getMessage and getResponse come from
     * ApiResponse.
     */
    public class QuestionAnswerResponse extends ApiResponse<QuestionAnswerModel> {
    }

    @Override

    public void onStop() {
        super.onStop();

        // The flags are cleared but the icons keep their tint; speech stops, and onStart creates a
        // new engine later.
        questionSpeaking = answerSpeaking = false;
        try {
            tts.stop();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            tts.stop();
            // The engine is shut down for good here, after any speech is stopped.
            tts.shutdown();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onUserHidden() {
        // Stops speech when the page leaves view, so only the visible page reads aloud.
        super.onUserHidden();

        questionSpeaking = answerSpeaking = false;
        try {
            tts.stop();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        tts = new TextToSpeech(requireHostActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    // Locale.ROOT is set only when initialisation did not report ERROR.
                    tts.setLanguage(Locale.ROOT);
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Both WebViews are cleared, destroyed and nulled when the fragment detaches.
        questio_text.clearHistory();
        questio_text.clearCache(true);
        questio_text.clearView();
        questio_text.destroy();
        questio_text = null;

        answer_text.clearHistory();
        answer_text.clearCache(true);
        answer_text.clearView();
        answer_text.destroy();
        answer_text = null;
    }
}
