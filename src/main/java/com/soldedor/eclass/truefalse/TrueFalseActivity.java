/*
 * Hosts a chapter's true/false questions in a slider. On start it reads the chapter id from the
 * launching intent, stores it as the "tempChapter" preference, requests the question list, and
 * turns each returned item into a numbered slide backed by a TrueFalseFragment page. A
 * bottom-sheet filter reloads the list with "all", "new" or "practiced". The slider's hint and
 * reset buttons are forwarded to the page currently shown. The static start time recorded here is
 * read and moved forward by the pages when they log answers.
 */
package com.soldedor.eclass.truefalse;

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
import com.soldedor.eclass.fillintheblank.FillBlankActivity;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.slider.QuizSlider;
import com.soldedor.util.slider.SliderItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import retrofit2.Call;

public class TrueFalseActivity extends BaseActivity {

    Call<JsonObject> call;
    @BindView(value = R.id.container)
    RelativeLayout container;
    @BindView(value = R.id.slider)
    QuizSlider slider;
    @BindView(value = R.id.error_msg)
    ErrorView error_msg;
    @BindView(value = R.id.loading_spinner)
    ProgressBar loading_spinner;
    /**
     * Rebuilt from each successful response; whether it is empty also decides whether showError
     * displays a message.
     */
    ArrayList<SliderItem> slides = null;
    /**
     * Shared with the pages: the speaker toggle in TrueFalseFragment sets it to true or false.
     */
    public static boolean autoSpeak = true;
    /**
     * Exactly six drawables, matched by the random pick in initViews.
     */
    int[] backgrounds = new int[]{
            R.drawable.bg_y_1,
            R.drawable.bg_y_2,
            R.drawable.bg_y_3,
            R.drawable.bg_y_4,
            R.drawable.bg_y_5,
            R.drawable.bg_y_6,
    };


    @Override
    public int getLayoutId() {
        // Reuses the fill-in-the-blank layout, so every id bound for this activity must exist in
        // it.
        return R.layout.activity_fill_blank;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }


    @Override
    public void initViews() {

        setupToolbar(getIntent().getStringExtra("title"), "All", true);

        // nextInt(6) yields 0 to 5, so result is 1 to 6 and result - 1 covers all six backgrounds;
        // a draw of 0 gives result 1 and bg_y_1.
        Random r = new Random();
        int result = r.nextInt(6) + 1;
        container.setBackground(getResources().getDrawable(backgrounds[result - 1]));

        slides = new ArrayList<>();
        loadData();

        // Both buttons look up the page at the slider's current position and cast it to
        // TrueFalseFragment, matching the fragment passed to setUp in showQuestions.
        slider.hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrueFalseFragment fragment = (TrueFalseFragment) slider.instantiatePage(slider.getSlidePostion());
                // Highlights the right answer and locks that page against further taps.
                fragment.showCorrectAnswer();
            }
        });

        slider.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrueFalseFragment fragment = (TrueFalseFragment) slider.instantiatePage(slider.getSlidePostion());
                // Clears the page's marks and unlocks it for another attempt.
                fragment.resetAnswer();
            }
        });
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        showFilterSheet();
    }

    public void showFilterSheet() {
        new BottomSheet.Builder(this, R.style.BottomSheet_StyleDialog)
                .title("Filter Questions")
                .sheet(R.menu.exercise_filter)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which carries the id of the chosen menu item; each case reloads with its
                        // filter word and updates the label that initViews set to "All". Any other
                        // id does nothing.
                        switch (which) {
                            case R.id.e_all:
                                loadQuestions("all");
                                setMenuTitle("All");
                                break;
                            case R.id.e_new:
                                loadQuestions("new");
                                setMenuTitle("New");
                                break;
                            case R.id.e_practiced:
                                loadQuestions("practiced");
                                setMenuTitle("Practiced");
                                break;
                        }
                    }
                })
                .show();
    }

    @Override
    public void navigateBack() {
        // Sound is stopped before finishing so a question or feedback clip does not keep playing
        // after the screen closes.
        AppUtils.stopSound();
        finish();
    }

    @OnClick
    public void loadData() {

        // The chapter id goes into a preference because the pages read "tempChapter" when they
        // load a question and when they log an answer.
        setStringPref("tempChapter", getIntent().getStringExtra("chapterid"));
        // The first load sends an empty filter; the filter sheet sends "all", "new" or
        // "practiced".
        loadQuestions("");
    }

    public void loadQuestions(String type) {
        // The slider stays hidden until a response arrives; both callbacks call hideLoading.
        showLoading();
        ApiCallHandler callHandler = new ApiCallHandler()
                .setActivity(getActivityContext());
        // The list comes from the fill-in-the-blank endpoint, with type "TF" and the chapter id
        // from the intent.
        callHandler.setJsonCall(AppController.apiServiceFor(getActivityContext())
                .getFillInTheBlankList(type, getIntent().getStringExtra("chapterid"), "TF"))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        if (getActivityContext() != null) {
                            showQuestions(json.toString());
                        }
                    }

                    @Override
                    public void onError(String error, String type, int showType) {
                        if (getActivityContext() != null) {
                            // Slides are cleared first so that showError sees an empty list and
                            // displays the message.
                            slides.clear();
                            hideLoading();
                            error_msg.setType(type);
                            showError(error);
                        }
                    }
                });
    }

    private void showQuestions(String object) {
        hideLoading();
        FillBlankActivity.FillBlankResponse response = AppController.fromActivity(getActivityContext()).getGson().fromJson(object, FillBlankActivity.FillBlankResponse.class);
        // Status is compared case-insensitively, so "Success" also passes; any other status goes
        // to the error branch with type "S".
        if (response.getStatus().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);

            // Empties the list in place; setUp below receives this same list object.
            slides.removeAll(slides);

            // Labels are position over total, so three items give "1/3", "2/3", "3/3". In
            // non-Latin mode the same numbers index devanagariNumerals, so that array must reach
            // index size.
            if (QuizesActivity.hasNonLatinTitle) {
                for (int i = 0; i < response.getItems().size(); i++) {
                    slides.add(new SliderItem(response.getItems().get(i), ApiUrls.devanagariNumerals[i + 1] + "/"
                            + ApiUrls.devanagariNumerals[response.getItems().size()]));
                }
            } else {
                for (int i = 0; i < response.getItems().size(); i++) {
                    slides.add(new SliderItem(response.getItems().get(i), (i + 1) + "/" + response.getItems().size()));
                }
            }


            slider.setUp(this, getActivityContext(), slides, new TrueFalseFragment());
            slider.showFirstPage();

        } else {
            // Slides from an earlier load are not cleared here, so the message is displayed only
            // if nothing was loaded before.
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

    /**
     * A message is displayed only over an empty slider; while slides are present the error is not
     * shown.
     */
    private void showError(String error) {
        if (slides.isEmpty()) {
            error_msg.setError(error);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (call != null) {
            call.cancel();
        }
        AppUtils.stopSound();
    }

    /**
     * Start of the current answer interval in epoch milliseconds. It is set in onStart and moved
     * forward by TrueFalseFragment.trackAnswer after each logged answer.
     */
    public static long lastStartTime = 0;

    @Override
    protected void onStart() {
        super.onStart();
        // Returning to the screen restarts timing, so time spent away is not counted in the next
        // answer's duration.
        lastStartTime = Calendar.getInstance().getTimeInMillis();
    }
}
