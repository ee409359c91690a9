/*
 * Fetches a student's answer sheet for the homework id passed in the intent and shows the returned
 * HTML in a WebView. loadData switches to the loading state and sends the request. A success is
 * parsed into an answer object and then either rendered or shown as an error, and failures put a
 * message on the ErrorView. showLoading, showContent and showError each set the spinner, content
 * and error visibility, so whichever ran last decides what is on screen; tapping the error view
 * calls loadData again.
 */
package com.soldedor.myhomework;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.practiceexam.AnswerSheetActivity;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

public class SubmittedHomeworkActivity extends BaseActivity {
    @BindView(R.id.summery_txt)
        WebView summery_txt;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.containers)
    ScrollView containers;
    String homeworkMasterId;
    @Override
    public void initViews() {
        setupToolbar("Answersheet",null,true);
        // Read once here; every retry reuses it.
        homeworkMasterId=getIntent().getStringExtra("homeworkmasterid");
        loadData();
    }
    /**
     * Also the click handler of the error view, so a tap retries with the same id.
     */
    @OnClick({R.id.error_msg})
    public void loadData() {
        showLoading();
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getStudentAnswers(homeworkMasterId))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject responseValue) {
                        if(getActivityContext()!=null)
                            showAnswerSheet(responseValue.toString());
                    }

                    @Override
                    public void onError(String errMsg, String type, int type_code) {
                        if(getActivityContext()!=null) {
                            // showContent hides the spinner first, then showError hides the
                            // content again and shows only the error.
                            showContent();
                            if (type_code == 1) {
                                error_msg.setType(type);
                                showError(errMsg);
                            } else {
                                // Codes other than 1 drop the server's message and show
                                // tap-to-reload with type "T".
                                error_msg.setType("T");
                                showError(getString(R.string.tap_to_reload));
                            }
                        }
                    }
                });
    }
    private void showAnswerSheet(String response)
    {
        showContent();
        AnswerSheetActivity.AnswerResponse answerResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(response,AnswerSheetActivity.AnswerResponse.class);
        // The type is lowercased before the comparison, so "SUCCESS" and "Success" both count as
        // success.
        if(answerResponse.getType().toLowerCase().equals("success"))
        {
            error_msg.setVisibility(View.GONE);
            renderSummary(answerResponse.getResponse());
        }else {
            // A non-success reply is shown with type "S" and the server's message; showContent has
            // already hidden the error, so it must be shown again here.
            error_msg.setType("S");
            showError(answerResponse.getMessage());
        }
    }


    private void renderSummary(String response)
    {
        String stem=response;
        stem=stem.trim();
        // JavaScript is switched on before the HTML loads, so any scripts in the answer run.
        summery_txt.getSettings().setJavaScriptEnabled(true);
        String upperstem="<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body>";
        String downstem="</body></HTML>";
        summery_txt.loadDataWithBaseURL("file:///android_asset/",upperstem+stem+downstem, "text/html", "UTF-8", "");
    }
    private void showLoading() {
        loading_spinner.setVisibility(View.VISIBLE);
        containers.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
    }
    private void showContent() {
        loading_spinner.setVisibility(View.GONE);
        containers.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
    }

    private void showError(String msg)
    {
        error_msg.setError(msg);
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
        containers.setVisibility(View.GONE);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_submitted_homework;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
