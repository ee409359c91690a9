/*
 * Loads fill-in-the-blank questions for the chapter in the "chapterid" extra and turns each into a
 * slider page labelled with its position. A bottom sheet lets the user filter by all, practiced or
 * new. showLoading, hideLoading and showError toggle the slider, spinner and error view. showError
 * only takes effect while slideItems is empty, and that list is shared by the fetch callbacks and
 * the slider. The hint and reset buttons act on the fragment of the slide currently shown.
 */
package com.soldedor.eclass.fillintheblank;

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

public class FillBlankActivity extends BaseActivity {

    @BindView(R.id.slider)
    QuizSlider slider;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.container)
    RelativeLayout container;
    ArrayList<SliderItem> slideItems = null;
    /**
     * Static, so it holds the time of the latest onStart once per process rather than per
     * instance. It is reset each time this screen starts.
     */
    public static long startTimeMillis ;

    int[] backgroundIds = {
            R.drawable.bg_y_1, R.drawable.bg_y_2,
            R.drawable.bg_y_3, R.drawable.bg_y_4,
            R.drawable.bg_y_5, R.drawable.bg_y_6
    };


    Call<JsonObject> dataCall;

    @Override
    public void initViews() {
        setupToolbar(getIntent().getStringExtra("title"), "All", true);
        // nextInt(6) yields 0 to 5, so randomNum is 1 to 6 and randomNum - 1 is always a valid
        // index. For example, a draw of 3 gives randomNum 4 and bg_y_4.
        int randomNum = new Random().nextInt(6) + 1;
        container.setBackground(getResources().getDrawable(backgroundIds[randomNum - 1]));
        slideItems = new ArrayList<>();
        loadData();
        // Each press looks up the page at the slider's current position and casts it to
        // FillBlankFragment. The slider must therefore be set up with that fragment type.
        slider.hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FillBlankFragment) slider.instantiatePage(slider.getSlidePostion())).showAnswer();
            }
        });
        slider.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FillBlankFragment) slider.instantiatePage(slider.getSlidePostion())).clearBlank();
            }
        });
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        showFilterDialog();
    }


    public void showFilterDialog() {
        new BottomSheet.Builder(this, R.style.BottomSheet_StyleDialog)
                .title("Filter Questions")
                .sheet(R.menu.exercise_filter)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Each menu item maps to a filter value sent to the server and a matching
                        // menu label. An unknown id does nothing.
                        switch (i) {
                            case R.id.e_all: {
                                fetchQuestions("all");
                                setMenuTitle("All");
                                break;
                            }
                            case R.id.e_practiced: {
                                fetchQuestions("practiced");
                                setMenuTitle("Practiced");
                                break;
                            }
                            case R.id.e_new: {
                                fetchQuestions("new");
                                setMenuTitle("New");
                                break;
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * This is also the error view's click handler, so tapping an error retries with the empty
     * filter "" rather than the filter last chosen in the sheet.
     */
    @OnClick(R.id.error_msg)
    public void loadData() {
        fetchQuestions("");
    }

    private void fetchQuestions(String type) {
        showLoading();
        // The chapter id is saved under "tempChapter" on every fetch, before the request is made.
        setStringPref("tempChapter",getIntent().getStringExtra("chapterid"));
        // Requests type "FITB" for the chapter. On success the JSON body is turned back into a
        // string so showQuestions can parse it with the app's Gson.
        new ApiCallHandler().setActivity(getActivityContext()).setJsonCall(AppController.apiServiceFor(getActivityContext()).getFillInTheBlankList(type, getIntent().getStringExtra("chapterid"), "FITB")).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject jsonElement) {
                if (getActivityContext() != null) showQuestions(jsonElement.toString());
            }

            @Override
            public void onError(String message, String type, int code) {
                if (getActivityContext() != null) {
                    hideLoading();
                    // Clearing slideItems first lets showError display the message even if
                    // questions were showing before.
                    slideItems.clear();
                    error_msg.setType(type);
                    showError(message);
                }
            }
        });
    }

    private void showQuestions(String json) {
        hideLoading();
        FillBlankResponse response = AppController.fromActivity(getActivityContext()).getGson().fromJson(json, FillBlankResponse.class);
        // The status is lowercased before comparing, so "Success" also counts as success.
        if(response.getType2().toLowerCase().equals("success")){
            error_msg.setVisibility(View.GONE);
            slideItems.removeAll(slideItems);
            // Labels are position over total; with 3 questions they read "1/3", "2/3" and "3/3".
            // The numeral table is indexed at i+1 and at the total, so it needs more entries than
            // there are questions.
            if (QuizesActivity.hasNonLatinTitle) {
                // page counter written with the localized numerals
                for (int i = 0; i < response.getResponse().size(); i++)
                    slideItems.add(new SliderItem(response.getResponse().get(i),ApiUrls.devanagariNumerals[i+1]+ "/"+ ApiUrls.devanagariNumerals[response.getResponse().size()]));

            } else {
                for (int i = 0; i < response.getResponse().size(); i++)
                    slideItems.add(new SliderItem(response.getResponse().get(i),(i+1)+ "/"+response.getResponse().size()));
            }
            slider.setUp(this, getActivityContext(), slideItems, new FillBlankFragment());
            slider.showFirstPage();
        }else{
            error_msg.setType("S");
            showError(response.getMessage());
        }
    }

    public class FillBlankResponse extends ForumResponse<String> {
    }

    private void showLoading() {
        slider.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        slider.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
    }

    private void showError(String message) {
        if (slideItems.isEmpty()) {
            error_msg.setError(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dataCall != null)
            dataCall.cancel();
        AppUtils.stopSound();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startTimeMillis = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fill_blank;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

}
