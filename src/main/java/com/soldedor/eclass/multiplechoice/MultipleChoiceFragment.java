/*
 * Loads one multiple-choice question from the server and renders it. The question markup goes into
 * one web view, the options into a list driven by MultipleChoiceAdapter, and the explanation into
 * a hint web view that opens after a correct answer. The request carries the question id from the
 * arguments plus the locally kept answer track, and a successful reply marks the sent track
 * entries as uploaded. Each answer the adapter reports is timed against
 * MultipleChoiceActivity.startTime and saved to the mcqTrack preference and the offline store.
 * onUserVisible lets question audio play; onUserHidden stops sound and resets the options.
 */
package com.soldedor.eclass.multiplechoice;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.fillintheblank.FillBlankFragment;
import com.soldedor.eclass.fillintheblank.Question;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.AppLogger;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.PreferenceStore;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import im.delight.android.webview.AdvancedWebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MultipleChoiceFragment extends BaseFragment implements AdvancedWebView.Listener {

    /**
     * Static handle set in setupViews and cleared in onDestroy.
     */
    public static AdvancedWebView.Listener currentInstance;
    @BindView(R.id.mcqquestion)
    public AdvancedWebView mcqquestion;
    @BindView(R.id.error_msg)
    public TextView error_msg;
    @BindView(R.id.loading_spinner)
    public ProgressBar loading_spinner;
    public ArrayList<Question.Option> items = null;
    @BindView(R.id.mlistView)
    public RecyclerView mlistView;
    public MultipleChoiceAdapter adapter;
    @BindView(R.id.hint_content)
    public LinearLayout hint_content;
    @BindView(R.id.hint_text)
    public AdvancedWebView hint_text;
    @BindView(R.id.speak)
    ImageView speak;
    @BindView(R.id.status)
    TextView status;
    /**
     * showAnswers makes refreshAnswers select every option; resetQuiz sets it back to false.
     */
    public Boolean showAnswers = false;
    public Boolean hasHint = false;
    public Boolean hasSoundFile = false;
    /**
     * soundReady turns true only in onUserVisible. The question clip plays only when both it and
     * hasSoundFile are true, so whichever becomes true last triggers playback.
     */
    public Boolean soundReady = false;
    public String soundPath = null;
    public Animation enterAnimation;
    public Animation exitAnimation;
    TextToSpeech tts;
    public FillBlankFragment.FillBlankResponse questionResponse;
    Boolean isSpeaking = false;
    public Call<JsonObject> pendingCall;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_multiplechoice;
    }

    @Override
    public void setupViews() {
        // The status banner stays hidden until showQuestion fills it from a successful reply.
        status.setVisibility(View.GONE);

        enterAnimation = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.enter);
        exitAnimation = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.exit);

        hint_text.setListener(requireHostActivity(), this);
        mcqquestion.setListener(requireHostActivity(), this);

        loadData();

        items = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(requireHostActivity()));

        this.currentInstance = this;
        // The adapter is handed this fragment's own items list, so showQuestion, refreshAnswers
        // and resetQuiz change the rows by editing items.
        adapter = new MultipleChoiceAdapter(items, this);
        mlistView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shutting down the previous engine leaves each start with exactly one TextToSpeech
        // instance.
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(requireHostActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The language is set only when initialisation did not report ERROR.
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.ROOT);
                }
            }
        });
    }

    @OnClick(R.id.mcqquestion)
    public void questionSound() {
        // Replays the question clip on tap under the same two conditions as automatic playback.
        if (soundReady && hasSoundFile) {
            AppUtils.playRemoteAudio(getContext(), soundPath);
        }
    }

    /**
     * Appends one answer record to the JSON array in the mcqTrack preference, starting from an
     * empty array if none is stored, and stores the same answer offline. The duration is the time
     * since MultipleChoiceActivity.startTime, which is then reset so the next answer is timed from
     * now: a start of 10,000 ms and an answer at 14,500 ms record 4,500. A stored value that is
     * not a JSON array ends the method after printing the stack trace, with nothing saved.
     */
    public void saveTrack(String correct) {
        Bundle bundle = this.getArguments();
        // Requires fragment arguments holding an "id" entry; without an arguments bundle this line
        // throws.
        String id = bundle.getString("id");
        String existing = PreferenceStore.getString2(requireHostActivity(), "mcqTrack", "[]");
        try {
            JSONArray arr = new JSONArray(existing);
            JSONObject obj = new JSONObject();
            Calendar c = Calendar.getInstance();
            // Milliseconds follow a third colon, and the time uses the device's default zone and
            // locale.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            String formattedDate = df.format(c.getTime());
            obj.put("time", formattedDate);
            obj.put("duration", Calendar.getInstance().getTimeInMillis() - MultipleChoiceActivity.startTime);
            obj.put("questionid", id);
            obj.put("iscorrect", correct);
            arr.put(obj);
            setStringPref("mcqTrack", arr.toString());
            DataSyncManager dataSyncManager = new DataSyncManager();
            // Duration is read again from a fresh clock here, so it can differ from the JSON
            // record by the few milliseconds between the two reads.
            dataSyncManager.storeOfflineQuizTrack(formattedDate, Calendar.getInstance().getTimeInMillis() - MultipleChoiceActivity.startTime, id, correct, false, getStringPref("tempChapter"), getStringPref("tempSubject"), "MCQ");
            MultipleChoiceActivity.startTime = Calendar.getInstance().getTimeInMillis();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showHint() {
        // The hint opens only while hidden, and only when the loaded question had non-blank reason
        // text.
        if (hint_content.getVisibility() == View.GONE && hasHint) {
            hint_content.startAnimation(enterAnimation);
            hint_content.setVisibility(View.VISIBLE);
        }
    }

    public void hideHint() {
        hint_content.startAnimation(exitAnimation);
        hint_content.setVisibility(View.GONE);
    }

    /**
     * Marks each correct option with value "y" and, if showAnswers is set, selects every option,
     * then redraws. Any exception, such as an option with a null isCorrect, is swallowed, and the
     * list stays as far as the loop got.
     */
    public void refreshAnswers() {
        try {
            showHint();
            // The adapter's list is copied before items is cleared: if both name the same list,
            // clearing first would lose every option.
            List<Question.Option> temp = new ArrayList<>();
            temp.addAll(adapter.getItems());
            items.clear();
            items.addAll(temp);
            for (int j = 0; j < items.size(); j++) {
                if (items.get(j).getIsCorrect().toLowerCase().equals("y"))
                    items.get(j).setValue("y");
            }
            if (showAnswers) {
                for (int k = 0; k < items.size(); k++) {
                    items.get(k).setSelected(true);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Returns the options to their unanswered state by clearing value and selection. The hint
     * closes with its exit animation even if it was already hidden.
     */
    public void resetQuiz() {
        hideHint();
        showAnswers = false;
        for (int k = 0; k < items.size(); k++) {
            items.get(k).setValue(null);
            items.get(k).setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Also bound to taps on the error message, so a failed load can be retried. The request sends
     * the question id, the current mcqTrack value, the stored chapter and subject, and "MCQ" as
     * the type.
     */
    @OnClick(R.id.error_msg)
    public void loadData() {
        Bundle bundle = this.getArguments();
        // The track is read once here, so only entries present at this moment are marked uploaded
        // after success.
        String track = getStringPref("mcqTrack");
        showLoading();
        String id = bundle.getString("id");

        new ApiCallHandler().setActivity(requireHostActivity())
                .setJsonCall(AppController.apiServiceFor(requireHostActivity()).getFillInTheBlankQuestion(id, track, "MCQ", getStringPref("tempChapter"), getStringPref("tempSubject")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject jsonElement) {
                        // If the fragment has left its activity before the reply arrives, the
                        // reply is dropped.
                        if (requireHostActivity() == null) return;
                        {
                            String str = jsonElement.toString();
                            // showQuestion parses and renders the reply itself; the parse on the
                            // next line is repeated only to check the status before marking the
                            // track.
                            showQuestion(str);
                            questionResponse = AppController.fromActivity(requireHostActivity()).getGson().fromJson((jsonElement).toString(), FillBlankFragment.FillBlankResponse.class);
                            if (questionResponse.getStatus().toLowerCase().equals("success")) {

                                try {
                                    JSONArray arr = new JSONArray(track);
                                    // Each sent entry is flagged uploaded by its questionid; a
                                    // malformed track string is only logged.
                                    for (int j = 0; j < arr.length(); j++) {
                                        DataSyncManager dataSyncManager = new DataSyncManager();
                                        dataSyncManager.markQuizTrackUploaded(arr.getJSONObject(j).getString("questionid"));
                                    }
                                } catch (JSONException e) {
                                    AppLogger.log("Offline track update ex", e.getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String error, String originalError, int errorCode) {
                        if (requireHostActivity() == null) return;
                        showContent();
                        // Error code 1 shows the server's message as given. Any other code shows
                        // the tap-to-reload prompt, and tapping the message calls loadData.
                        if (errorCode == 1) {
                            showError(error);
                        } else {
                            showError(getString(R.string.tap_to_reload));
                        }
                    }
                });
    }

    /**
     * Renders a parsed reply; a non-success status shows the reply's message in place of the
     * question.
     */
    public void showQuestion(String json) {
        questionResponse = AppController.fromActivity(requireHostActivity()).getGson().fromJson(json, FillBlankFragment.FillBlankResponse.class);
        if (questionResponse.getStatus().toLowerCase().equals("success")) {
            status.setText(questionResponse.getData().getStatus());
            status.setVisibility(View.VISIBLE);
            status.setTextColor(ContextCompat.getColor(requireHostActivity(), R.color.white));
            // The banner tint follows the first keyword found, checked in this order: "correct"
            // gives green, then "wrong" gives red, and anything else gives the primary color.
            if (questionResponse.getData().getStatus().toLowerCase().contains("correct"))
                status.getBackground()
                        .setColorFilter(ContextCompat.getColor(requireHostActivity(), android.R.color.holo_green_dark), PorterDuff.Mode.SRC_ATOP);
            else if (questionResponse.getData().getStatus().toLowerCase().contains("wrong")) {
                status.getBackground()
                        .setColorFilter(ContextCompat.getColor(requireHostActivity(), android.R.color.holo_red_dark), PorterDuff.Mode.SRC_ATOP);
            } else {
                status.getBackground()
                        .setColorFilter(ContextCompat.getColor(requireHostActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            }
            error_msg.setVisibility(View.GONE);
            // A reply without a question clip leaves any earlier soundPath and hasSoundFile
            // unchanged.
            if (questionResponse.getData().getQuestionAudio() != null) {
                soundPath = questionResponse.getData().getQuestionAudio();
                hasSoundFile = true;
            }
            if (soundReady && hasSoundFile) {
                AppUtils.playRemoteAudio(getContext(), soundPath);
            }

            String question = questionResponse.getData().getQuestion().trim();

            StringBuilder sb = new StringBuilder();
            sb.append("<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body>");


            // keeps images within the available width
            sb.append("<" + "style" + ">img{ max-width:100% !important; height:auto !important; }</" + "style" + ">");

            Bundle bundle = this.getArguments();
            String number = "";
            // The question number is 1-based from the "postion" argument. Position 0 shows "1", or
            // entry 1 of ApiUrls.devanagariNumerals under a non-Latin title.
            if (QuizesActivity.hasNonLatinTitle) {
                number = ApiUrls.devanagariNumerals[bundle.getInt("postion") + 1];
            } else {
                number = bundle.getInt("postion") + 1+"";
            }

            // The number floats left and the body is indented 25px so wrapped lines stay clear of
            // it.
            String text = "<span style=\"float:left !important;\">" + number + ".&nbsp;</span>" +
                    "<div style=\"margin-left:25px\">" + question + "</div>";

            sb.append(text);

            sb.append("</body></HTML>");

            Logger.log("mcq question: " + questionResponse.getData().getQuestion().trim());
            mcqquestion.getSettings().setJavaScriptEnabled(true);
            // A finished page reveals the content and a load error shows the no-connection
            // message. Returning true from shouldOverrideUrlLoading keeps link taps from
            // navigating this view.
            mcqquestion.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    showContent();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    showError(getString(R.string.no_connection));
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return true;
                }
            });
            Logger.log("overallquestion: " + sb.toString());
            mcqquestion.getSettings().setAllowFileAccess(true);
            mcqquestion.getSettings().setJavaScriptEnabled(true);
            mcqquestion.loadDataWithBaseURL("file:///android_asset/", sb.toString(), "text/html", "utf-8", "");

            // Options replace whatever was there, so items holds only the new answers.
            items.clear();
            items.addAll(questionResponse.getData().getAnswers());
            // Needed because the adapter renders this same list and is not told otherwise that it
            // changed.
            adapter.notifyDataSetChanged();


            // A null reason makes trim throw, which clears hasHint. A blank reason loads an empty
            // page and leaves hasHint as it was.
            try {
                String reason = questionResponse.getData().getReason().trim();
                hint_text.getSettings().setJavaScriptEnabled(true);
                hint_text.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body>" + "<" + "style" + ">img{ max-width:100% !important; height:auto !important; }</" + "style" + ">" + reason + "</body></HTML>", "text/html", "UTF-8", "");
                if (!questionResponse.getData().getReason().trim().isEmpty()) {
                    hasHint = true;
                }
            } catch (NullPointerException ex) {
                hasHint = false;
            }


            try {
                // The speak button appears only for audio-enabled questions under a Latin title. A
                // null hasAudio is swallowed and leaves the button as it was.
                if (questionResponse.getData().getHasAudio().trim().toLowerCase().equals("y") && !QuizesActivity.hasNonLatinTitle) {
                    speak.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {

            }
        } else {
            showError(questionResponse.getMessage());
        }
    }

    /**
     * While loading, the question view stays visible but the options are hidden until showContent
     * runs.
     */
    public void showLoading() {
        loading_spinner.setVisibility(View.VISIBLE);
        mcqquestion.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
        mlistView.setVisibility(View.GONE);
    }

    public void showContent() {
        // Exceptions are swallowed, so a call after the bound views are cleared does nothing.
        try {
            loading_spinner.setVisibility(View.GONE);
            mcqquestion.setVisibility(View.VISIBLE);
            mlistView.setVisibility(View.VISIBLE);
            error_msg.setVisibility(View.GONE);
        } catch (Exception ex) {

        }

    }

    /**
     * The error state hides both the question and the options and shows msg in the tappable retry
     * view.
     */
    public void showError(String msg) {
        error_msg.setText(msg);
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
        mcqquestion.setVisibility(View.GONE);
        mlistView.setVisibility(View.GONE);
    }

    @Override
    public void onUserVisible() {
        soundReady = true;
        if (hasSoundFile) {
            AppUtils.playRemoteAudio(getContext(), soundPath);
        }
    }

    @Override
    public void onUserHidden() {
        AppUtils.stopSound();
        resetQuiz();
        isSpeaking = false;
        try {
            tts.stop();
        } catch (Exception ex) {

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pendingCall != null)
            pendingCall.cancel();
    }

    @Override
    public void onPageFinished(String url) {
        showContent();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        showError(getString(R.string.no_connection));
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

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
        currentInstance = null;
        try {
            tts.stop();
            tts.shutdown();
        } catch (Exception ex) {

        }
    }

    @OnClick(R.id.speak)
    public void questionSpeaker() {
        if (isSpeaking) {
            try {
                tts.stop();
            } catch (Exception e) {
            }
            markNotSpeaking();
        } else {
            if (questionResponse != null) {
                speakText(questionResponse.getData().getPlainQuestion(), true, questionResponse.getData().getHasAudio());
            }
        }
    }

    /**
     * The icon is tinted with the primary color while speaking and dark gray when idle.
     */
    public void markSpeaking() {
        isSpeaking = true;
        speak.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }

    public void markNotSpeaking() {
        isSpeaking = false;
        speak.setColorFilter(ContextCompat.getColor(getActivity(), android.R.color.darker_gray), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Speaks only when hasAudio is "y" in any case. Current speech is stopped and QUEUE_FLUSH
     * drops anything queued, so only the new text plays; empty text changes nothing.
     */
    private void speakText(String plainText, Boolean isQuestion, String hasAudio) {
        if (hasAudio.trim().toLowerCase().equals("y")) {
            speak.setVisibility(View.VISIBLE);
            try {
                tts.stop();
            } catch (Exception e) {
            }
            try {
                if (plainText.length() > 0) {
                    // API 21 and up use the four-argument speak; older releases use the
                    // three-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        tts.speak(plainText.trim(), TextToSpeech.QUEUE_FLUSH, null, null);
                    } else {
                        tts.speak(plainText.trim(), TextToSpeech.QUEUE_FLUSH, null);
                    }
                    if (isQuestion)
                        markSpeaking();
                    else
                        markNotSpeaking();
                }
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }
}
