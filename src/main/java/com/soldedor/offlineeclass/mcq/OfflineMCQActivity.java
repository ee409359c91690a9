/*
 * Runs an offline multiple-choice practice for one chapter. It loads the first downloaded "mcq"
 * record, keeps at most 15 questions, shows each on a QuizSlider page and plays quiet looping
 * background music. initViews loads the data, wires the slider's hint and reset buttons to reveal
 * or clear the current OfflineMCQFragment's answers, and picks the music from the first BgMusic
 * record's up to four file names. The fragments read the public questions list and slider and call
 * openResults, which opens PracticeFinishedActivity with the question count and closes this
 * screen. The static startTime is set on each onStart, and the fragments read and reset it when
 * they record answers.
 */
package com.soldedor.offlineeclass.mcq;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.soldedor.offlinedownload.bgmusic.BgMusic;
import com.soldedor.offlineeclass.OfflineQuizSync;
import com.soldedor.offlineeclass.PracticeFinishedActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.UiUtils;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.QuizSlider;
import com.soldedor.util.slider.SliderItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

public class OfflineMCQActivity extends BaseActivity {
    public static long startTime;
    static String folderPrefix = "";
    ArrayList<SliderItem> slideItems = null;
    Call<ForumResponse<Question>> call;
    @BindView(R.id.slider)
    QuizSlider slider;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgBackground)
    ImageView imgBackground;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    /**
     * Assigned by loadQuestions, so it stays null until a record has been parsed. openResults and
     * OfflineMCQFragment use its size as the number of pages.
     */
    public List<Question> questions;

    /**
     * Created only when a music file exists on disk; onStop and onStart check it for null before
     * use.
     */
    private MediaPlayer mediaPlayer;
    private String subjectId;
    private String chapterId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_practice;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Multiple Choice Questions", null, true);
        folderPrefix = "MaOff/";
        subjectId = QuizzesAndExerciseFragment.subjectId;
        chapterId = getIntent().getStringExtra("chapterid");

        slideItems = new ArrayList<>();
        loadData();
        // The hint button reveals the current page's answers, and the reset button clears them.
        slider.hintButton.setOnClickListener(this::onNextClick);
        slider.resetButton.setOnClickListener(this::onPreviousClick);
        tvTitle.setText(getIntent().getStringExtra("title"));
        imgBack.setOnClickListener(this::onBackClick);
        imgBackground.setImageResource(UiUtils.randomBackgroundImage());
        startBackgroundMusic();
    }

    private void onNextClick(View v) {
        ((OfflineMCQFragment) slider.instantiatePage(slider.getSlidePostion())).showAnswers();
    }

    private void onPreviousClick(View v) {
        ((OfflineMCQFragment) slider.instantiatePage(slider.getSlidePostion())).resetAnswers();
    }

    private void onBackClick(View v) {
        super.onBackPressed();
    }

    public void startBackgroundMusic() {
        DataSyncManager dataSync = new DataSyncManager();
        // Music is looked up by the "childtempclassid" preference, and only the first record is
        // used.
        List<BgMusic> list = dataSync.getBgMusic(getStringPref("childtempclassid"));
        if (list.size() == 0) return;
        List<String> musicUrls = new ArrayList<>();
        // Empty or null slots are skipped, so musicUrls ends up with between zero and four
        // entries.
        if (!TextUtils.isEmpty(list.get(0).getMusic1())) {
            musicUrls.add(list.get(0).getMusic1());
        }
        if (!TextUtils.isEmpty(list.get(0).getMusic2())) {
            musicUrls.add(list.get(0).getMusic2());
        }
        if (!TextUtils.isEmpty(list.get(0).getMusic3())) {
            musicUrls.add(list.get(0).getMusic3());
        }
        if (!TextUtils.isEmpty(list.get(0).getMusic4())) {
            musicUrls.add(list.get(0).getMusic4());
        }
        if (musicUrls.size() == 0) return;
        playRandomMusic(musicUrls);
    }

    /**
     * Shuffles the names and tries the first. If its file is not on disk, that name is dropped and
     * the method calls itself on the rest, so four names mean at most four attempts before the
     * empty list stops the recursion.
     */
    private void playRandomMusic(List<String> musicUrls) {
        // No downloaded music file left to try
        if (musicUrls.isEmpty()) return;
        Collections.shuffle(musicUrls);
        // Only the part after the last slash is kept; for example, ".../audio/track.mp3" gives
        // "track.mp3". That name is joined to the MaOff folder under the offline root and passed
        // through StorageUtils.mapFileExtension.
        String fileName = musicUrls.get(0).substring(musicUrls.get(0).lastIndexOf("/") + 1);
        String filePath = StorageUtils.mapFileExtension(new File(StorageUtils.resolveOfflineRoot(getApplicationContext()) + "/" + "MaOff").getPath() + "/" + fileName);
        File file = new File(filePath);
        if (file.exists()) {
            try {
                // Any earlier player is released before a new one is created, so only one player
                // exists at a time.
                stopMusic();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(this, Uri.fromFile(file));
                // A volume of 0.01 on both channels keeps the loop in the background. prepare runs
                // synchronously, so a failure here lands in the catch and the screen continues
                // without music.
                mediaPlayer.setVolume(0.01f, 0.01f);
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            musicUrls.remove(0);
            playRandomMusic(musicUrls);
        }
    }

    /**
     * Can be called whether or not a player exists; any exception raised while stopping is caught
     * and ignored.
     */
    private void stopMusic() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void navigateBack() {
        OfflineQuizSync.syncQuizTracks(getApplicationContext());
        AppUtils.stopSound();
        stopMusic();
        finish();
    }

    @OnClick({R.id.error_msg})
    public void loadData() {
        DataSyncManager dataSync = new DataSyncManager();
        List<DownloadRecord> list = dataSync.getOfflineQuizzes(subjectId, chapterId, "mcq");
        // The default string is still handed to loadQuestions, which shows the error view whenever
        // parsing yields null.
        String dataFileName = "";
        if (list.toArray().length > 0) {
            dataFileName = list.get(0).getMimeType();
        }
        loadQuestions(dataFileName);
    }

    public void openResults() {
        // Music is stopped before leaving, and the question count travels as "totalQuestion". The
        // activity finishes so that going back does not return to the finished quiz.
        stopMusic();
        Intent intent = new Intent(OfflineMCQActivity.this, PracticeFinishedActivity.class);
        intent.putExtra("chapterid", chapterId);
        intent.putExtra("type", "mcq");
        intent.putExtra("totalQuestion", questions.size());
        startActivity(intent);
        finish();
    }

    private void loadQuestions(String dataFileName) {
        McqActivityResponse response = AppController.fromActivity(getActivityContext()).getGson().fromJson(dataFileName, McqActivityResponse.class);
        if (response == null) {
            error_msg.setVisibility(View.VISIBLE);
            return;
        }
        // Empties the page list so a retry from the error view rebuilds it instead of appending to
        // it.
        slideItems.removeAll(slideItems);
        List<Question> originalList = response.getResponse();
        questions = new ArrayList<>();
        // With more than 15 questions, the parsed list is shuffled in place and the first 15 are
        // taken; for example, 40 stored questions give a random 15. With 15 or fewer, all are kept
        // in stored order.
        if (originalList.size() > 15) {
            Collections.shuffle(originalList);
            for (int i = 0; i < 15; i++) {
                questions.add(originalList.get(i));
            }
        } else {
            questions.addAll(originalList);
        }
        for (int i = 0; i < questions.size(); i++) {
            String val = "";
            // Labels are "position/total" over the chosen questions, for example "2/15". The
            // non-Latin variant indexes ApiUrls.devanagariNumerals from 1 up to questions.size().
            if (QuizesActivity.hasNonLatinTitle) {
                val = ApiUrls.devanagariNumerals[i + 1] + "/" + ApiUrls.devanagariNumerals[questions.size()];
            } else {
                val = (i + 1) + "/" + questions.size();
            }
            slideItems.add(new SliderItem(AppController.fromActivity(getActivityContext()).getGson().toJson(questions.get(i)), val));
        }
        Fragment fragment = new OfflineMCQFragment();
        Bundle data = new Bundle();
        data.putString("subjectid", subjectId);
        data.putString("chapterid", chapterId);
        fragment.setArguments(data);
        // The slider gets one page fragment carrying the subject and chapter ids, plus the item
        // list and a limit of 5.
        slider.setUpWithLimit(OfflineMCQActivity.this, getActivityContext(), slideItems, fragment, 5);
        slider.showFirstPage();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (call != null) {
            call.cancel();
        }
        // Music is paused rather than released, so onStart can resume the same player.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.pause();
            } catch (Exception e) {
            }
        }
        AppUtils.stopSound();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Answer timing restarts here, and a paused player resumes playing.
        startTime = Calendar.getInstance().getTimeInMillis();
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * Gives Gson a concrete response type with Question fixed as the item type.
     */
    public class McqActivityResponse extends ForumResponse<Question> {
    }

    @Override
    public void onDestroy() {
        // Releases the player when the activity is destroyed without passing through navigateBack
        // or openResults.
        this.stopMusic();
        super.onDestroy();
    }
}
