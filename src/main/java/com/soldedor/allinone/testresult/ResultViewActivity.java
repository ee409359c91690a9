/*
 * Shows the summary of one stored test. It loads the result whose Testid equals the "id" intent
 * extra and scores each saved answer by its quiz type. It then fills three chart labels and the
 * date, time, subject and chapter views. The attempted count comes from the "totalQuestion" extra,
 * while the correct and wrong counts come from scoreAnswers. The view button and review(View) both
 * open TestReviewActivity with the same id.
 */
package com.soldedor.allinone.testresult;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.allinone.testmain.TestResultAnswerListObject;
import com.soldedor.allinone.testmain.TestResultObject;
import com.soldedor.allinone.testmain.TestResultObjectDao;
import com.soldedor.allinone.testreview.TestReviewActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.fillintheblank.Question;
import com.soldedor.eclass.questionandanswer.QuestionAnswerModel;
import com.soldedor.midasstudent.R;
import com.soldedor.pointnreward.PointsSetupHelper;
import com.soldedor.util.Logger;
import com.soldedor.util.customView.CustomChartLabels;
import com.soldedor.util.customView.ErrorView;

import java.util.ArrayList;
import java.util.List;

public class ResultViewActivity extends BaseActivity {

    /**
     * Taken from the intent (default 0), not counted from the answer list.
     */
    int totalQuestions;
    TestResultObject testResult;
    List<TestResultAnswerListObject> answers;
    /**
     * Both counters start at zero and change only inside scoreAnswers.
     */
    int correctCount = 0;
    int wrongCount = 0;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.tv_chapter)
    TextView tv_chapter;
    @BindView(R.id.ccl1)
    CustomChartLabels ccl1;
    @BindView(R.id.ccl2)
    CustomChartLabels ccl2;
    @BindView(R.id.ccl3)
    CustomChartLabels ccl3;
    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_result_view;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Test Result", null, true);
        totalQuestions = getIntent().getIntExtra("totalQuestion", 0);
        testResult = new TestResultObject();
        answers = new ArrayList<>();
        // A missing "id" extra queries for 0. With limit(1), unique() yields at most one row, and
        // null when none matches; in that case every label and text view is left unfilled.
        testResult = AppController.getQueryBuilder(TestResultObject.class).where(TestResultObjectDao.Properties.Testid.eq(getIntent().getLongExtra("id", 0))).limit(1).build().unique();
        // The session fields are transient, so the logged JSON holds only the exposed data fields.
        Logger.log("sss:::" + AppController.fromActivity(getActivityContext()).getGson().toJson(testResult));
        ccl1.hideIndicator();
        ccl2.hideIndicator();
        ccl3.hideIndicator();
        if (testResult != null) {
            // Must run before the setTexts calls, which read correctCount and wrongCount.
            scoreAnswers();
            ccl1.setTexts("Question attempted.", "" + totalQuestions);
            ccl2.setTexts("Correct answer.", "" + correctCount);
            ccl3.setTexts("Wrong answer.", "" + wrongCount);
            tv_date.setText(testResult.getDate());
            tv_time.setText(testResult.getTime());
            tv_subject.setText(testResult.getSubjectName());
            tv_chapter.setText(testResult.getChapterName());
            // Records the study activity with the correct-answer count, and only when a record was
            // found.
            PointsSetupHelper.saveStudyActivity("test", null, correctCount);
        }
    }

    /**
     * Each answer of type mcq, fitb or tf adds one to exactly one counter. The switch has no
     * default, so other types count toward neither, and correct plus wrong can be less than
     * totalQuestions. The type match is case-sensitive.
     */
    private void scoreAnswers() {
        answers = testResult.getAnswerList();
        for (int i = 0; i < answers.size(); i++) {
            switch (answers.get(i).getQuizType()) {
                case "mcq":
                    Question qmcqModel = AppController.fromActivity(getActivityContext()).getGson().fromJson(answers.get(i).getQuestion(), Question.class);
                    // The expected MCQ answer is the index of the option marked correct
                    String validAnswer = "";
                    // The loop stops at the first option marked "y" in any case. For example,
                    // flags n, Y, n give validAnswer "1", and a stored answer "1" then counts
                    // correct.
                    for (int n = 0; n < qmcqModel.getAnswers().size(); n++) {
                        if (qmcqModel.getAnswers().get(n).getIsCorrect().toLowerCase().equals("y")) {
                            validAnswer = validAnswer + n;
                            break;
                        }
                    }
                    if (answers.get(i).getAnswer().equals(validAnswer)) {
                        correctCount++;
                    } else {
                        wrongCount++;
                    }
                    break;
                case "fitb":
                    Question qfitbModel = AppController.fromActivity(getActivityContext()).getGson().fromJson(answers.get(i).getQuestion(), Question.class);
                    // The answer counts correct once if it matches any option, and wrong once
                    // otherwise.
                    boolean fitbMatched = false;
                    for (int n = 0; n < qfitbModel.getAnswers().size(); n++) {
                        // Both sides are trimmed and the match ignores case, so a stored answer "
                        // Paris" matches an option "paris ".
                        if (answers.get(i).getAnswer().trim().equalsIgnoreCase(qfitbModel.getAnswers().get(n).getOption().trim())) {
                            fitbMatched = true;
                            break;
                        }
                    }
                    if (fitbMatched) {
                        correctCount++;
                    } else {
                        wrongCount++;
                    }
                    break;
                case "tf":
                    QuestionAnswerModel question = AppController.fromActivity(getActivityContext()).getGson().fromJson(answers.get(i).getQuestion(), QuestionAnswerModel.class);
                    // The match ignores case but does not trim, so "True" matches "true" while
                    // "true " does not.
                    if (answers.get(i).getAnswer().equalsIgnoreCase(question.getAnswer())) {
                        correctCount++;
                    } else {
                        wrongCount++;
                    }
                    break;
            }
        }
    }

    /**
     * The listener is attached to btn_view by the view binding class, not by an id in this
     * annotation.
     */
    @OnClick
    public void onView() {
        Intent i = new Intent(getActivityContext(), TestReviewActivity.class);
        i.putExtra("id", getIntent().getLongExtra("id", 0));
        startActivity(i);
    }

    @OnClick
    public void onDone() {
        finish();
    }

    /**
     * Sends the same intent as onView, with the same "id" extra.
     */
    public void review(View v) {
        Intent i = new Intent(getActivityContext(), TestReviewActivity.class);
        i.putExtra("id", getIntent().getLongExtra("id", 0));
        startActivity(i);
    }

}
