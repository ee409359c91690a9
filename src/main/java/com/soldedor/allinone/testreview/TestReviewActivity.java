/*
 * Presents a stored test's answers page by page in a QuizSlider. It loads the result whose Testid
 * equals the "id" intent extra and collects each answer's lowercased quiz type into answerTypes.
 * Each answer is serialized to JSON as a slider item with a position label. The type list and the
 * play type "review" go to the slider through a fragment's argument bundle, and the first page is
 * then shown.
 */
package com.soldedor.allinone.testreview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.soldedor.allinone.testmain.TestResultAnswerListObject;
import com.soldedor.allinone.testmain.TestResultObject;
import com.soldedor.allinone.testmain.TestResultObjectDao;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.UiUtils;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.QuizSlider;
import com.soldedor.util.slider.SliderItem;

import java.util.ArrayList;
import java.util.List;

public class TestReviewActivity extends BaseActivity {

    @BindView(R.id.slider)
    QuizSlider slider;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.imgBackground)
    ImageView imgBackground;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    TestResultObject testResult;
    List<TestResultAnswerListObject> answers;
    /**
     * Rebuilt by setupSlider, which clears it first.
     */
    ArrayList<SliderItem> sliderItems = null;
    /**
     * Only tf, mcq and fitb answers add an entry. An answer of any other type adds none, so
     * positions here may stop lining up with sliderItems.
     */
    ArrayList<String> answerTypes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_review;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Review", null, true);

        sliderItems = new ArrayList<>();
        answers = new ArrayList<>();
        answerTypes = new ArrayList<>();

        testResult = new TestResultObject();
        testResult = AppController.getQueryBuilder(TestResultObject.class).where(TestResultObjectDao.Properties.Testid.eq(getIntent().getLongExtra("id", 0))).limit(1).build().unique();

        // When no record matches, answers stays empty and the slider is set up with no items.
        if (testResult != null) {
            answers = testResult.getAnswerList();
            answers = testResult.getAnswerList();
            for (int i = 0; i < answers.size(); i++) {
                // The type is lowercased before comparing, so a stored "MCQ" is recorded as "mcq".
                if (answers.get(i).getQuizType().toLowerCase().equals("tf")) {
                    answerTypes.add("tf");
                } else if (answers.get(i).getQuizType().toLowerCase().equals("mcq")) {
                    answerTypes.add("mcq");
                } else if (answers.get(i).getQuizType().toLowerCase().equals("fitb")) {
                    answerTypes.add("fitb");
                }
            }
        }
        // The slider's timer is hidden on this review screen.
        slider.timer.setVisibility(View.GONE);
        imgBackground.setImageResource(UiUtils.randomBackgroundImage());
        setupSlider();
    }

    private void setupSlider() {
        // Clearing first means a repeated call does not append a second copy of every item.
        sliderItems.clear();
        // The static flag on QuizesActivity picks the label numerals. For example, with 3 answers
        // the second item gets devanagariNumerals[2] + "/" + devanagariNumerals[3], or "2/3" in
        // the other branch. That array needs at least answers.size() + 1 entries.
        if (QuizesActivity.hasNonLatinTitle) {
            for (int i = 0; i < answers.size(); i++) {
                SliderItem item = new SliderItem(AppController.fromActivity(getActivityContext()).getGson().toJson(answers.get(i)), ApiUrls.devanagariNumerals[(i + 1)] + "/" + ApiUrls.devanagariNumerals[answers.size()]);
                sliderItems.add(item);
            }
        } else {
            for (int i = 0; i < answers.size(); i++) {
                SliderItem item = new SliderItem(AppController.fromActivity(getActivityContext()).getGson().toJson(answers.get(i)), (i + 1) + "/" + answers.size());
                sliderItems.add(item);
            }
        }
        // A plain Fragment is used only to carry the arguments bundle into slider.setUp.
        androidx.fragment.app.Fragment dialogQuestionScreen = new androidx.fragment.app.Fragment();

        Bundle testBundle = new Bundle();
        testBundle.putStringArrayList("typeList", answerTypes);
        testBundle.putString("playType", "review");
        dialogQuestionScreen.setArguments(testBundle);
        slider.setUp(this, getActivityContext(), sliderItems, dialogQuestionScreen);
        // Called after setUp, which gives the slider its items.
        slider.showFirstPage();
    }

}
