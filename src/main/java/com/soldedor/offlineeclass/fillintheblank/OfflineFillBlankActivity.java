/*
 * Shows an offline fill-in-the-blank quiz as a slider of question pages, driven by initViews. It
 * reads the chapter id from the intent and the subject id from a static field, loads the stored
 * quiz JSON with loadData, parses it with Gson and builds one SliderItem per question. All pages
 * use one OfflineFillBlankFragment template. A background track picked from up to four stored
 * entries loops while the screen is visible: onStop pauses it and onStart resumes it. Leaving
 * through navigateBack or openFinishedScreen releases the player before finishing.
 */
package com.soldedor.offlineeclass.fillintheblank;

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

/**
 * Offline fill-in-the-blank practice. It reads the downloaded "fitb" quiz for the Practice tab's
 * subject and the chapter named in the intent, shows up to 15 questions as slider pages, and
 * plays one looping background track.
 */
public class OfflineFillBlankActivity extends BaseActivity {
    @BindView(R.id.slider)
    QuizSlider slider;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgBackground)
    ImageView imgBackground;

    public List<Question> questions;
    static String folderPrefix = "";

    ArrayList<SliderItem> sliderItems = null;
    private String subjectId, chapterId;
    private MediaPlayer mediaPlayer;
    /**
     * Static, so it holds the time of the latest onStart of any instance and other classes can
     * read it.
     */
    public static long startTimeMillis;

    @Override
    public void initViews() {
        setupToolbar(getIntent().getStringExtra("title"), null, true);
        folderPrefix = "MaOff/";

        // Taken from whatever QuizzesAndExerciseFragment last stored, not from the intent.
        this.subjectId = QuizzesAndExerciseFragment.subjectId;
        this.chapterId = getIntent().getStringExtra("chapterid");

        sliderItems = new ArrayList<>();

        // Must run after both ids and sliderItems are set, because the query uses the ids and
        // displayQuestions fills sliderItems.
        loadData();

        slider.hintButton.setOnClickListener(view -> onPrevClick(view));
        slider.resetButton.setOnClickListener(view -> onNextClick(view));

        tvTitle.setText(getIntent().getStringExtra("title"));
        imgBack.setOnClickListener(view -> onBackClick(view));
        imgBackground.setImageResource(UiUtils.randomBackgroundImage());
        loadBackgroundMusic();
    }

    private void onPrevClick(View view) {
        // The cast works only because displayQuestions sets the slider up with an
        // OfflineFillBlankFragment template; any other page type would throw ClassCastException.
        OfflineFillBlankFragment fragment = (OfflineFillBlankFragment) slider.instantiatePage(slider.getSlidePostion());
        fragment.autoFillAnswers();
    }

    private void onNextClick(View view) {
        OfflineFillBlankFragment fragment = (OfflineFillBlankFragment) slider.instantiatePage(slider.getSlidePostion());
        fragment.clearCurrentBlank();
    }

    private void onBackClick(View view) {
        super.onBackPressed();
    }

    public void loadBackgroundMusic() {
        DataSyncManager dataSyncManager=new DataSyncManager();
        // Only the first BgMusic record for the childtempclassid preference is used; with no
        // record there is no music.
        List<BgMusic>list=dataSyncManager.getBgMusic(getStringPref("childtempclassid"));
        if(list.size()==0){
            return;
        }

        // TextUtils.isEmpty treats null as empty, so unset slots are skipped; if only music1 and
        // music3 are set, there are two candidates.
        List<String> myMusic=new ArrayList<>();
        if(!TextUtils.isEmpty(list.get(0).getMusic1())){
            myMusic.add(list.get(0).getMusic1());
        }
        if(!TextUtils.isEmpty(list.get(0).getMusic2())){
            myMusic.add(list.get(0).getMusic2());
        }
        if(!TextUtils.isEmpty(list.get(0).getMusic3())){
            myMusic.add(list.get(0).getMusic3());
        }
        if(!TextUtils.isEmpty(list.get(0).getMusic4())){
            myMusic.add(list.get(0).getMusic4());
        }
        if(myMusic.size()==0){
            return;
        }
        playBgMusic(myMusic);
    }

    private void playBgMusic(List<String>music) {
        // The shuffle reorders the caller's list in place. Only the text after the last slash is
        // kept and resolved under the offline root's MaOff folder, so "a/b/song.mp3" becomes
        // "<root>/MaOff/song.mp3" before mapFileExtension.
        Collections.shuffle(music);
        String file=music.get(0);
        String audioFieUrl = file.substring(file.lastIndexOf("/") + 1);

        audioFieUrl = StorageUtils.mapFileExtension(new File(StorageUtils.resolveOfflineRoot(getApplicationContext()) + "/MaOff").getPath() + "/" + audioFieUrl);

        File audioFile=new File(audioFieUrl);
        // A missing file drops that entry and retries with the rest, reshuffled. Each call removes
        // one entry, so the recursion ends once the list is empty.
        if (audioFile.exists()) {
            try {
                // The previous player is released first so that only one track plays.
                releaseMediaPlayer();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(OfflineFillBlankActivity.this, Uri.fromFile(audioFile));
                // A volume of 0.01 keeps the track far below the other sounds. prepare() blocks
                // until ready, and any failure is printed and leaves the screen silent.
                mediaPlayer.setVolume(0.01f, 0.01f);
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else{
            music.remove(0);
            // try the next track until none is left
            if (!music.isEmpty()) {
                playBgMusic(music);
            }
        }
    }

    /**
     * All exceptions are swallowed, so releasing never stops navigateBack or openFinishedScreen
     * from finishing.
     */
    private void releaseMediaPlayer() {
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
        }catch(Exception e){

        }

    }


    @Override
    public void navigateBack() {
        // Quiz tracks are synced before the activity finishes.
        OfflineQuizSync.syncQuizTracks(getApplicationContext());
        releaseMediaPlayer();
        finish();
    }

    public void openFinishedScreen() {
        releaseMediaPlayer();

        Intent intent = new Intent(this, PracticeFinishedActivity.class);
        intent.putExtra("chapterid", chapterId);
        intent.putExtra("type", "fitb");
        intent.putExtra("title", getIntent().getStringExtra("title"));
        // This is the capped count, at most 15, not the size of the stored quiz.
        intent.putExtra("totalQuestion", questions.size());
        startActivity(intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_practice;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * Called directly from initViews and again by the binding when error_msg is tapped.
     */
    @OnClick
    public void loadData() {
        DataSyncManager dataSyncManager = new DataSyncManager();
        List<DownloadRecord> list = dataSyncManager.getOfflineQuizzes(subjectId, chapterId, "fitb");
        // Only the first record is used, and its mimeType field holds the quiz JSON. With no
        // record, showContent is never reached, so the spinner stays visible.
        if (list.size() > 0) {
            String data = list.get(0).getMimeType();
            displayQuestions(data);
        }
    }

    private void displayQuestions(String data) {
        showContent();
        FillBlankResponse response = AppController.fromActivity(getActivityContext()).getGson().fromJson(data, FillBlankResponse.class);
        if (response.getResponse().size() > 0) {
            error_msg.setVisibility(View.GONE);
            // Clearing first means a retry from the error view replaces the pages instead of
            // adding to them.
            sliderItems.removeAll(sliderItems);
            List<Question> ques = response.getResponse();
            questions = new ArrayList<>();
            // A quiz with more than 15 questions is shuffled and cut to 15, so 40 questions give a
            // random 15 titled "1/15" to "15/15". Smaller quizzes keep their stored order.
            if (ques.size() > 15) {
                Collections.shuffle(ques);
                for (int i = 0; i < 15; i++) {
                    questions.add(ques.get(i));
                }
            } else {
                questions.addAll(ques);
            }

            String title;
            for (int i = 0; i < questions.size(); i++) {
                // The numeral table is indexed by position and by count, so it needs entries up to
                // 15.
                if (QuizesActivity.hasNonLatinTitle)
                    title = ApiUrls.devanagariNumerals[i + 1] + "/" + ApiUrls.devanagariNumerals[questions.size()];
                else
                    title = (i + 1) + "/" + questions.size();
                // Each page gets its question serialized back to JSON, together with its position
                // title.
                sliderItems.add(new SliderItem(AppController.fromActivity(getActivityContext()).getGson().toJson(questions.get(i)), title));
            }

            // setting up the slider pages
            Fragment fragment = new OfflineFillBlankFragment();
            // One set of arguments carries the subject and chapter to the fragment template shared
            // by all pages.
            Bundle bundle = new Bundle();
            bundle.putString("subjectid", subjectId);
            bundle.putString("chapterid", chapterId);
            fragment.setArguments(bundle);
            slider.setUp(this, getActivityContext(), sliderItems, fragment);
            slider.showFirstPage();

        } else {
            // showError shows the message only while no slider pages exist.
            error_msg.setType("S");
            showError(response.getMessage());
        }
    }

    private void showContent() {
        slider.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sound effects stop and the music pauses; errors from pause are ignored.
        AppUtils.stopSound();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.pause();
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The clock restarts on every onStart, so returning to the screen resets it; a paused
        // track resumes.
        startTimeMillis = Calendar.getInstance().getTimeInMillis();
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * The Gson target: getResponse gives the question list and getMessage the error text.
     */
    public class FillBlankResponse extends ForumResponse<Question> {
    }

    private void showError(String message) {
        // The error stays hidden when pages already exist.
        if (sliderItems.isEmpty()) {
            error_msg.setError(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }
}
