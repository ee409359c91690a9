/*
 * Fetches one question and its answer by the intent's "id" and renders both as HTML in two
 * WebViews, styled with math stylesheets from the app assets. Each request also sends a timestamp,
 * the time spent since the previous request, and the tracking, chapter and subject preferences. It
 * shares the static startTime with QuestionAnswerActivity, reading it and then resetting it. The
 * screen has three states, loading, content and error, and the error text is bound to loadData so
 * tapping it retries.
 */
package com.soldedor.forum;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.questionandanswer.QuestionAnswerActivity;
import com.soldedor.eclass.questionandanswer.QuestionAnswerFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.html.HtmlImageGetter;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AnswerActivity extends BaseActivity {
    /**
     * Replaced on every successful response, and holds the parsed status, message and question
     * data.
     */
    QuestionAnswerFragment.QuestionAnswerResponse answerResponse;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.questio_text)
    WebView questio_text;
    @BindView(R.id.questioncontent)
    ScrollView questioncontent;
    @BindView(R.id.answer_text)
    WebView answer_text;


    @Override
    public void initViews() {
        setupToolbar("Answer", null, true);
        loadData();
    }

    @OnClick(R.id.error_msg)
    public void loadData() {
        showLoading();
        String id = getIntent().getStringExtra("id");
        // Drop a leading comma from the stored track list
        if (getStringPref("questionAnswerTrack").length() > 0
                && getStringPref("questionAnswerTrack").substring(0, 1).equals(",")) {
            setStringPref("questionAnswerTrack", getStringPref("questionAnswerTrack").substring(1));
        }
        // Time since the last mark, after which the mark is reset to now. For example, startTime
        // 10000 and now 25500 give a duration of 15500 ms, and startTime becomes 25500.
        long duration = Calendar.getInstance().getTimeInMillis() - QuestionAnswerActivity.startTime;
        QuestionAnswerActivity.startTime = Calendar.getInstance().getTimeInMillis();
        // The timestamp uses the device's default time zone with millisecond precision.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        String date = dateFormat.format(Calendar.getInstance().getTime());
        new ApiCallHandler().setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .getSingleQuestion(date, duration, id, getStringPref("questionAnswerTrack"), getStringPref("tempChapter"), getStringPref("tempSubject")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (getActivityContext() != null) {
                            displayAnswer(result.toString());

                        }
                    }

                    @Override
                    public void onError(String error, String message, int code) {
                        if (getActivityContext() != null) {
                            showContent();
                            // Code 1 shows the server's error text. Any other code shows the
                            // tap-to-reload prompt, because tapping the error view calls loadData
                            // again.
                            if (code == 1) {
                                showError(error);
                            } else {
                                showError(getString(R.string.tap_to_reload));
                            }
                        }
                    }
                });
    }

    private void displayAnswer(String result) {
        showContent();
        // The JSON object was turned into a string by the callback and is parsed back here into
        // the typed response. The status is compared without regard to case.
        answerResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(result, QuestionAnswerFragment.QuestionAnswerResponse.class);
        if (answerResponse.getStatus().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            HtmlImageGetter imageGetter = new HtmlImageGetter(questio_text, getActivityContext());
            HtmlImageGetter imageGetter2 = new HtmlImageGetter(answer_text, getActivityContext());
            // The Spanned result is thrown away. The call is made so that fromHtml hands each img
            // source in the HTML to the image getter.
            Html.fromHtml(answerResponse.getData().getQuestion().trim(), imageGetter, null);
            // The answer can be null, so it is guarded here, while the question text is used
            // without a check.
            if (answerResponse.getData().getAnswer() != null) {
                Html.fromHtml(answerResponse.getData().getAnswer().trim(), imageGetter2, null);
            }

            final String mimeType = "text/html";
            final String encoding = "UTF-8";
            String html = "<div style=\"margin-left:25px\">" + answerResponse.getData().getQuestion().trim() + "</div>";

            questio_text.getSettings().setJavaScriptEnabled(true);
            questio_text.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body><style>img{ max-width:90% !important; height:auto !important; }</style>" + html + "</body></HTML>", mimeType, encoding, "");
            try {
                // Answers of two characters or fewer after trimming are not rendered, so "ok" is
                // skipped. A null answer throws here, is caught below, and leaves the answer
                // WebView empty.
                if (answerResponse.getData().getAnswer().trim().length() > 2) {
                    final String mimeTypee = "text/html";
                    final String encodingg = "UTF-8";
                    String htmll = "<div style=\"margin-left:25px\">" + answerResponse.getData().getAnswer().trim() + "</div>";

                    answer_text.getSettings().setJavaScriptEnabled(true);
                    answer_text.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body><style>img{ max-width:90% !important; height:auto !important; }</style>" + htmll + "</body></HTML>", mimeTypee, encodingg, "");

                }
            } catch (NullPointerException e) {
            }
        } else {
            // A status other than "success" shows the server's message in the error view.
            showError(answerResponse.getMessage());
        }
    }

    /**
     * Each of the three show methods leaves exactly one of spinner, error text and content
     * visible.
     */
    private void showLoading() {
        loading_spinner.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
        questioncontent.setVisibility(View.GONE);
    }

    private void showContent() {
        loading_spinner.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
        questioncontent.setVisibility(View.VISIBLE);
    }

    private void showError(String error) {
        error_msg.setText(error);
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
        questioncontent.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
