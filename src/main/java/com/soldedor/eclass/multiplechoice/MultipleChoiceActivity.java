/*
 * Shows a chapter's multiple-choice questions one page at a time in a QuizSlider over a randomly
 * chosen background. initViews picks the background and starts an unfiltered fetch. The
 * bottom-sheet filter and the error-view tap also fetch again. fetchQuestions calls the list
 * endpoint with the filter, the intent's chapterid and "MCQ". On success parseQuestions builds
 * numbered SliderItems and hands them to the slider with a MultipleChoiceFragment. Errors show in
 * error_msg only when no questions are loaded. The hint and reset buttons act on the fragment for
 * the current slide.
 */
package com.soldedor.eclass.multiplechoice;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.slider.QuizSlider;
import com.soldedor.util.slider.SliderItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import retrofit2.Call;

public class MultipleChoiceActivity extends BaseActivity {

    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.slider)
    QuizSlider slider;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    /**
     * The Gson target for the server reply, a typed ForumResponse whose response is a list of
     * question strings.
     */
    public class MultipleChoiceResponse extends ForumResponse<String> {
    }

    Call<JsonObject> call;
    /**
     * Shared by parseQuestions, onError and showError: its emptiness decides whether an error is
     * shown.
     */
    ArrayList<SliderItem> questions = null;
    int[] backgrounds = {R.drawable.bg_y_1, R.drawable.bg_y_2, R.drawable.bg_y_3, R.drawable.bg_y_4, R.drawable.bg_y_5, R.drawable.bg_y_6};
    /**
     * Static, so it is shared by every instance and reset each time any of them starts.
     */
    public static long startTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fill_blank;
    }

    @Override
    public void initViews() {
        setupToolbar(getIntent().getStringExtra("title"), "All", true);
        // nextInt(6) gives 0 to 5, so backgroundID is 1 to 6 and the index after subtracting 1 is
        // 0 to 5. For example, a draw of 3 gives ID 4 and bg_y_4.
        int backgroundID = 1 + new Random().nextInt((6 - 1) + 1);
        container.setBackground(getResources().getDrawable(backgrounds[backgroundID - 1]));
        questions = new ArrayList<>();
        loadData();
        // The fragment is taken from the slider for the current position and cast to
        // MultipleChoiceFragment, which holds because setUp is always given that fragment type.
        slider.hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MultipleChoiceFragment) slider.instantiatePage(slider.getSlidePostion())).refreshAnswers();
            }
        });
        slider.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MultipleChoiceFragment) slider.instantiatePage(slider.getSlidePostion())).resetQuiz();
            }
        });
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        showFilterSheet();
    }

    public void showFilterSheet() {
        // Each choice fetches again with its filter word and updates the menu title; any other id
        // does nothing.
        new BottomSheet.Builder(this, R.style.BottomSheet_StyleDialog).title("Filter Questions").sheet(R.menu.exercise_filter).listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case R.id.e_all:
                        fetchQuestions("all");
                        setMenuTitle("All");
                        break;
                    case R.id.e_new:
                        fetchQuestions("new");
                        setMenuTitle("New");
                        break;
                    case R.id.e_practiced:
                        fetchQuestions("practiced");
                        setMenuTitle("Practiced");
                        break;
                }
            }
        }).show();
    }

    @Override
    public void navigateBack() {
        AppUtils.stopSound();
        finish();
    }

    /**
     * Also called when error_msg is tapped, so the retry uses the empty filter rather than the one
     * last chosen.
     */
    @OnClick(R.id.error_msg)
    public void loadData() {
        fetchQuestions("");
    }

    private void fetchQuestions(String filter) {
        showLoading();
        // The chapter id is saved under tempChapter before the request, so it is stored even if
        // the call fails.
        setStringPref("tempChapter", getIntent().getStringExtra("chapterid"));
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getFillInTheBlankList(filter, getIntent().getStringExtra("chapterid"), "MCQ"))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject res) {
                        // Results that arrive when no activity context is available are dropped.
                        if (getActivityContext() != null)
                            parseQuestions(res.toString());
                    }

                    @Override
                    public void onError(String msg, String type, int code) {
                        if (getActivityContext() != null) {
                            hideLoading();
                            // Clearing first makes showError display the message even if questions
                            // were loaded before.
                            questions.clear();
                            error_msg.setType(type);
                            showError(msg);
                        }
                    }
                });
    }

    private void parseQuestions(String res) {
        hideLoading();
        MultipleChoiceResponse response = AppController.fromActivity(getActivityContext()).getGson().fromJson(res, MultipleChoiceResponse.class);
        // Success is matched ignoring case; any other type shows the server message with error
        // type S.
        if (response.getType2().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            // Empties the list, so the slider is rebuilt only from this response.
            questions.removeAll(questions);
            // Labels read position over total. For 3 questions: 1/3, 2/3, 3/3 in Latin digits, or
            // the same positions from ApiUrls.devanagariNumerals. Only this branch trims the
            // question text.
            if (QuizesActivity.hasNonLatinTitle) {
                for (int i = 0; i < response.getResponse().size(); i++) {
                    questions.add(new SliderItem(response.getResponse().get(i).trim(), ApiUrls.devanagariNumerals[i + 1] + "/" + ApiUrls.devanagariNumerals[response.getResponse().size()]));
                }
            } else {
                for (int i = 0; i < response.getResponse().size(); i++) {
                    questions.add(new SliderItem(response.getResponse().get(i), (i + 1) + "/" + response.getResponse().size()));
                }
            }
            slider.setUp(this, getActivityContext(), questions, new MultipleChoiceFragment());
            slider.showFirstPage();
        } else {
            error_msg.setType("S");
            showError(response.getMessage());
        }
    }

    private void showLoading() {
        slider.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        slider.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
    }

    private void showError(String err) {
        // Errors are hidden while questions exist, so after a failed reply in parseQuestions the
        // slider keeps the earlier questions and no message appears.
        if (questions.isEmpty()) {
            error_msg.setError(err);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The call is checked for null before it is cancelled; sound playback also stops whenever
        // the screen stops.
        if (call != null)
            call.cancel();
        AppUtils.stopSound();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startTime = Calendar.getInstance().getTimeInMillis();
    }
}
