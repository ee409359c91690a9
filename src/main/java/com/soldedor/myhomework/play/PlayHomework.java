/*
 * Runs one homework quiz. initViews reads the homework ids from the launching intent, loadData
 * fetches the questions, and handleQuestionsResponse builds one Answer, one slider page and one tf
 * or mcq fragment per question before starting the slider. The submit menu action sends the
 * answers as JSON with the homework ids; on success it opens ScoreActivity and closes this screen.
 * The ids, answers, slider and start time are static fields, so they outlive any single instance
 * and are overwritten when the screen opens or reloads.
 */
package com.soldedor.myhomework.play;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.Question;
import com.soldedor.myhomework.play.mcq.MultipleChoiceFragment;
import com.soldedor.myhomework.play.tf.TrueFalseFragment;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.slider.DynamicQuizSlider;
import com.soldedor.util.slider.SliderItem;

import java.util.ArrayList;

import retrofit2.Call;

public class PlayHomework extends BaseActivity {

    public static String studentHomeworkMasterId;


    public static String subjectId, chapterId;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    /**
     * Slider items for the loaded questions; showError checks this list so the error view appears
     * only while no question is on screen.
     */
    ArrayList<SliderItem> questions = null;
    ArrayList<Fragment> fragments = new ArrayList<>();
    public static DynamicQuizSlider slider;
    Call<JsonObject> call;
    /**
     * Answer slots shared through a static field, one per question in slider order; cleared in
     * initViews and again on each successful load so that a reload does not append to old answers.
     */
    public static ArrayList<Answer> answers = new ArrayList<>();
    /**
     * Reset on every onStart, so it holds the latest time the screen became visible.
     */
    public static long startTimeMillis;

    @Override
    public void initViews() {
        setupToolbar("Homework",null,true);
        chapterId = getIntent().getStringExtra("chapterid");
        subjectId = getIntent().getStringExtra("subjectid");
        studentHomeworkMasterId = getIntent().getStringExtra("studenthomeworkmasterid");
        // Drops answers left from an earlier quiz, because the static list survives from one
        // activity to the next.
        answers.clear();

        slider = (DynamicQuizSlider) findViewById(R.id.slider);
        questions = new ArrayList<SliderItem>();

        loadData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_quiz;
    }

    @Override
    public Activity getActivityContext() {
        return PlayHomework.this;
    }

    @Override
    public void navigateBack() {
        AppUtils.stopSound();
        finish();
    }

    /**
     * Also the click handler of the error view, so tapping an error retries the fetch.
     */
    @OnClick(R.id.error_msg)
    public void loadData() {
        showLoading();
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .getQuestionstest(getIntent().getStringExtra("id"), "o"))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivityContext() != null) {
                            handleQuestionsResponse(response.toString());
                        }
                    }

                    @Override
                    public void onError(String errorMessage, String errorType, int httpStatusCode) {
                        if (getActivityContext() != null) {
                            hideLoading();
                            error_msg.setType(errorType);
                            showError(errorMessage);
                        }
                    }
                });
    }

    private void handleQuestionsResponse(String response) {
        hideLoading();
        QuestionsResponse data = AppController.fromActivity(getActivityContext()).
                getGson().fromJson(response, QuestionsResponse.class);
        // The status check ignores case, so "Success" and "SUCCESS" both pass.
        if (data.getType2().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            // Empties all three lists so a retry after an error rebuilds them instead of
            // appending.
            questions.removeAll(questions);
            fragments.clear();
            answers.clear();
            // One answer slot, slider page and fragment per question
            for (int i = 0; i < data.getResponse().size(); i++) {
                answers.add(new Answer(data.getResponse().get(i).getQid(),data.getResponse().get(i).getQtype()));
                // The label is position over total, e.g. the second of five questions gets "2/5".
                questions.add(new SliderItem(data.getResponse().get(i).getQid(), (i + 1) + "/" + data.getResponse().size()));
                // A question type other than tf or mcq still gets an answer slot and a slider
                // item, but no fragment.
                switch (data.getResponse().get(i).getQtype().toLowerCase()) {
                    case "tf":
                        fragments.add(new TrueFalseFragment());
                        break;
                    case "mcq":
                        fragments.add(new MultipleChoiceFragment());
                        break;
                }
            }
            // The slider is set up only after all lists are built; then the first page is selected
            // and the timer resumes.
            slider.setUp(this, getActivityContext(), questions, fragments);
            slider.goToFirstPage();
            slider.resumeTimer();
        } else {
            // A failure reported by the server uses error type "S" and the message from the
            // response body.
            error_msg.setType("S");
            showError(data.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.submit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_submit:
                submitAnswers();
                break;
            case com.facebook.stetho.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, including items not matched above.
        return true;
    }

    /**
     * Sends the whole answers list serialized by Gson, along with the homework id from the intent
     * and the student homework id read in initViews.
     */
    private void submitAnswers() {
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showLoading(false)
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .submitHomework(
                                AppController.fromActivity(this)
                                        .getGson()
                                        .toJson(answers),
                                getIntent().getStringExtra("id"),
                                studentHomeworkMasterId))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivityContext() != null) {
                            Logger.log("studenthomeworkmasterid-->" +studentHomeworkMasterId);
                            Logger.log("Submitted answers-->" +
                                    AppController.fromActivity(getActivityContext())
                                            .getGson()
                                            .toJson(response));
                            startActivity(new Intent(getActivityContext(), ScoreActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onError(String errorMessage, String errorType, int httpStatusCode) {
                        if (getActivityContext() != null) {
                            hideLoading();
                            error_msg.setType(errorType);
                            showError(errorMessage);
                        }
                    }
                });

        // Logs the outgoing answers right after the call is enqueued, before any response arrives.
        Logger.log("Submitted answers-->" +
                AppController.fromActivity(this)
                        .getGson()
                        .toJson(answers));
    }

    private void showLoading() {
        slider.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        slider.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
    }

    /**
     * Errors show only while no question is loaded; after a successful load, a failed submit
     * leaves the quiz visible and shows no error view.
     */
    private void showError(String errorMessage) {
        if (questions.isEmpty()) {
            error_msg.setError(errorMessage);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (call != null) call.cancel();
        AppUtils.stopSound();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startTimeMillis = java.util.Calendar.getInstance().getTimeInMillis();
    }

    public class QuestionsResponse extends ForumResponse<Question> {
    }
}
