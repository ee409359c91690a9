/*
 * Shows a chapter's downloaded multiple-choice questions on a QuizSlider, one question per page.
 * initViews takes the subject from QuizzesAndExerciseFragment and the chapter from the intent,
 * then calls loadData. loadData looks up the first offline "mcq" record through DataSyncManager.
 * If there is one, setupSlider parses its stored string as a McqResponse and turns each question
 * back into JSON for a SliderItem; if there is none, the error view is shown, and tapping it calls
 * loadData again. The slider's hint and reset buttons act on the fragment at the current page.
 */
package com.soldedor.offlineeclass.mcq;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.allinone.quizesandexercise.QuizzesAndExerciseFragment;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.fillintheblank.Question;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.DownloadRecord;
import com.soldedor.offlineeclass.OfflineQuizSync;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.QuizSlider;
import com.soldedor.util.slider.SliderItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

public class OfflineMCQ extends BaseActivity {
    /**
     * Static, and set to null when no record is found, so loadData never reuses a value an
     * earlier load left here.
     */
    public static String dataFileName;
    /**
     * Milliseconds taken in onStart; being static, it is shared by every instance of this class.
     */
    public static long startTime;
    static String folderPrefix = "";
    ArrayList<SliderItem> slideItems = null;
    Call<ForumResponse<Question>> call;
    @BindView(R.id.slider)
    QuizSlider slider;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    private String subjectId;
    private String chapterId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fill_blank;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Multiple Choice Questions", null, true);
        folderPrefix = "MaOff/";
        // The subject id comes from a static field of QuizzesAndExerciseFragment, so it is
        // whatever that fragment last stored, not something carried by this activity's intent.
        subjectId = QuizzesAndExerciseFragment.subjectId;
        chapterId = getIntent().getStringExtra("chapterid");

        slideItems = new ArrayList<>();
        loadData();

        // Both buttons fetch the page at the current slide position and cast it to
        // OfflineMCQFragment, which holds because setupSlider gives the slider an
        // OfflineMCQFragment as its page fragment.
        slider.hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OfflineMCQFragment) slider.instantiatePage(slider.getSlidePostion())).showAnswers();
            }
        });
        slider.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OfflineMCQFragment) slider.instantiatePage(slider.getSlidePostion())).resetAnswers();
            }
        });
    }


    @Override
    public void navigateBack() {
        // Quiz tracks are synced and any playing sound is stopped before the activity closes.
        OfflineQuizSync.syncQuizTracks(getApplicationContext());
        AppUtils.stopSound();
        finish();
    }

    @OnClick({R.id.error_msg})
    public void loadData() {
        DataSyncManager dataSync = new DataSyncManager();
        // Only the first matching record is used; any further records for the same subject,
        // chapter and type are ignored.
        List<DownloadRecord> list = dataSync.getOfflineQuizzes(subjectId, chapterId, "mcq");
        if (list.toArray().length > 0) {
            dataFileName = list.get(0).getMimeType();
        } else {
            dataFileName = null;
            // The error view is bound to this method, so showing it also gives the user a way to
            // retry.
            error_msg.setVisibility(View.VISIBLE);
            return;
        }
        setupSlider();
    }

    private void setupSlider() {
        McqResponse response = AppController.fromActivity(getActivityContext()).getGson().fromJson(dataFileName, McqResponse.class);
        // Cleared first so that a retry from the error view rebuilds the pages instead of
        // appending a second copy.
        slideItems.clear();
        Logger.log("filldata: " + dataFileName);
        // Labels read "current/total"; for example, the third of 10 questions gives "3/10". With
        // non-Latin titles the same positions are looked up in ApiUrls.devanagariNumerals from
        // index 1 up to the question count.
        if (QuizesActivity.hasNonLatinTitle) {
            for (int i = 0; i < response.getResponse().size(); i++) {
                slideItems.add(new SliderItem(AppController.fromActivity(getActivityContext()).getGson().toJson(response.getResponse().get(i)), ApiUrls.devanagariNumerals[i + 1] + "/" + ApiUrls.devanagariNumerals[response.getResponse().size()]));
            }
        } else {
            for (int i = 0; i < response.getResponse().size(); i++) {
                slideItems.add(new SliderItem(AppController.fromActivity(getActivityContext()).getGson().toJson(response.getResponse().get(i)), (i + 1) + "/" + response.getResponse().size()));
            }
        }
        // One fragment, carrying only the subject and chapter ids, is handed to the slider
        // together with the item list and a limit of 5.
        Fragment fragment = new OfflineMCQFragment();
        Bundle data = new Bundle();
        data.putString("subjectid", subjectId);
        data.putString("chapterid", chapterId);
        fragment.setArguments(data);
        slider.setUpWithLimit(OfflineMCQ.this, getActivityContext(), slideItems, fragment, 5);
        slider.showFirstPage();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (call != null) {
            call.cancel();
        }
        AppUtils.stopSound();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reset on every start, so durations measured from it begin at the most recent start.
        startTime = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * A concrete subclass gives Gson a class with the Question type argument fixed to parse into.
     */
    public class McqResponse extends ForumResponse<Question> {
    }
}
