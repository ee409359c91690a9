/*
 * Runs an offline true/false practice session. It reads the downloaded quiz record for the current
 * subject, the chapter id and type "tf", parses its stored JSON, and shows up to 15 questions, one
 * per slide, in a QuizSlider. The hint and reset buttons act on the fragment of the visible slide.
 * A randomly chosen downloaded background track loops quietly; it is paused in onStop and resumed
 * in onStart, and the player is released in navigateBack and goToResults. goToResults hands the
 * chapter, type, title and question count to PracticeFinishedActivity and closes this screen.
 */
package com.soldedor.offlineeclass.truefalse;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.allinone.quizesandexercise.QuizzesAndExerciseFragment;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.DownloadRecord;
import com.soldedor.offlinedownload.bgmusic.BgMusic;
import com.soldedor.offlineeclass.OfflineQuizSync;
import com.soldedor.offlineeclass.PracticeFinishedActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.UiUtils;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.QuizSlider;
import com.soldedor.util.slider.SliderItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class OfflineTrueFalseActivity extends BaseActivity {
    @BindView(R.id.slider)
    QuizSlider slider;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgBackground)
    ImageView imgBackground;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Stays null until loadQuestions finds at least one question, and goToResults reads its size.
     */
    public List<OfflineTrueFalseAnswer> questions;
    private String subjectId = "", chapterId = "";
    private ArrayList<SliderItem> slides = null;
    /**
     * Starts as an unconfigured player, is replaced for each track in playRandomMusic, and is set
     * to null by releaseMediaPlayer.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * Static, so it is shared by all instances and holds the epoch milliseconds of the most recent
     * onStart.
     */
    public static long startTime;

    @Override
    public void initViews() {

        // The extras "title" and "chapterid" are read here. An absent extra yields null, which
        // replaces the "" default. The subject is the Practice tab's, as in OfflineMCQActivity.
        setupToolbar(getIntent().getStringExtra("title"), null, true);
        subjectId = QuizzesAndExerciseFragment.subjectId;
        chapterId = getIntent().getStringExtra("chapterid");
        slides = new ArrayList<>();
        loadData();
        slider.hintButton.setOnClickListener(this::onHintButtonClick);
        slider.resetButton.setOnClickListener(this::onResetButtonClick);

        //Setting Action bar title
        tvTitle.setText(getIntent().getStringExtra("title"));
        imgBack.setOnClickListener(this::onBackButtonClick);

        imgBackground.setImageResource(UiUtils.randomBackgroundImage());
        playBackgroundMusic();

    }

    private void onHintButtonClick(View view) {
        // instantiatePage at the current position returns the visible slide's page; the cast
        // relies on loadQuestions having set up the slider with OfflineTrueFalseFragment pages.
        OfflineTrueFalseFragment offlineTrueFalseFragment = (OfflineTrueFalseFragment) slider.instantiatePage(slider.getSlidePostion());
        offlineTrueFalseFragment.showAnswerResult();
    }

    private void onResetButtonClick(View view) {
        OfflineTrueFalseFragment offlineTrueFalseFragment = (OfflineTrueFalseFragment) slider.instantiatePage(slider.getSlidePostion());
        offlineTrueFalseFragment.resetAnswerState();
    }

    private void onBackButtonClick(View view) {
        super.onBackPressed();
    }

    public void playBackgroundMusic() {
        // Music settings are looked up by the stored "childtempclassid" preference, and only the
        // first record's four track slots are used, skipping empty ones; with no record or no
        // filled slot no music plays.
        List<BgMusic> bgMusics = new DataSyncManager().getBgMusic(getStringPref("childtempclassid"));
        if (bgMusics.size() == 0 ) {
            return;
        }
        List<String> listURLs = new ArrayList<>();
        if (!TextUtils.isEmpty(bgMusics.get(0).getMusic1())) {
            listURLs.add(bgMusics.get(0).getMusic1());
        }
        if (!TextUtils.isEmpty(bgMusics.get(0).getMusic2())) {
            listURLs.add(bgMusics.get(0).getMusic2());
        }
        if (!TextUtils.isEmpty(bgMusics.get(0).getMusic3())) {
            listURLs.add(bgMusics.get(0).getMusic3());
        }
        if (!TextUtils.isEmpty(bgMusics.get(0).getMusic4())) {
            listURLs.add(bgMusics.get(0).getMusic4());
        }
        if (listURLs.size() == 0) {
            return;
        }
        playRandomMusic(listURLs);
    }

    // Plays a random locally stored track, dropping entries whose file is missing
    private void playRandomMusic(List<String> listURLs) {
        if (listURLs.isEmpty()) {
            return;
        }
        // The shuffle reorders the caller's list in place, and its first element becomes the pick.
        Collections.shuffle(listURLs);
        String url = listURLs.get(0);
        // The file name is the text after the last '/', so ".../tracks/calm.mp3" becomes
        // "calm.mp3", which is looked up in the MaOff folder under the offline root.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        File folder = new File(StorageUtils.resolveOfflineRoot(getApplicationContext()) + "/MaOff");
        String localPath = StorageUtils.mapFileExtension(folder.getPath() + "/" + fileName);
        File file = new File(localPath);
        if (file.exists()) {
            try {
                releaseMediaPlayer();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(this, Uri.fromFile(file));
                // A volume of 0.01 on both channels keeps the looping track barely audible.
                mediaPlayer.setVolume((float) 0.01, (float) 0.01);
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The missing entry is dropped and the remaining entries are tried, so with four
            // tracks there are at most four lookups before the empty-list return ends the
            // recursion.
            listURLs.remove(0);
            playRandomMusic(listURLs);
        }
    }

    private void releaseMediaPlayer() {
        // Exceptions are swallowed so that navigateBack and goToResults always go on to finish.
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
        } catch (Exception e) {}
    }

    @Override
    public void navigateBack() {
        // Offline quiz progress is synced and sound effects are stopped before the screen closes.
        OfflineQuizSync.syncQuizTracks(getApplicationContext());
        AppUtils.stopSound();
        releaseMediaPlayer();
        finish();
    }

    /**
     * Also runs when the error view is tapped, as a retry. Only the first matching record is used;
     * if there is none, nothing changes and the loading spinner stays visible.
     */
    @OnClick(R.id.error_msg)
    public void loadData() {
        List<DownloadRecord> list = new DataSyncManager().getOfflineQuizzes(subjectId,
                chapterId, "tf");
        if (list.size() > 0) {
            loadQuestions(list.get(0).getMimeType());
        }
    }

    private void loadQuestions(String mime) {
        showContent();
        // The record's mime-type field carries the quiz JSON, which is parsed with the app's Gson
        // into a TrueFalseResponse.
        TrueFalseResponse questionAnswerResponse =
                AppController.getInstance(getActivityContext()).getGson().fromJson(mime, TrueFalseResponse.class);
        if (questionAnswerResponse.getResponse().size() > 0) {
            error_msg.setVisibility(View.GONE);
            // Clears the slides, so a reload replaces the previous slides instead of adding to
            // them.
            slides.removeAll(slides);
            List<OfflineTrueFalseAnswer> responses = questionAnswerResponse.getResponse();
            questions = new ArrayList<>();
            // With more than 15 questions, 15 are picked at random: 20 stored gives 15 shuffled,
            // while 8 stored gives all 8 in stored order.
            if (responses.size() > 15) {
                Collections.shuffle(responses);
                for (int i = 0; i < 15; i++) {
                    questions.add(responses.get(i));
                }
            } else {
                questions.addAll(responses);
            }
            for (int i = 0; i < questions.size(); i++) {
                String currentSlide = "";
                // Labels read "position/total", for example "3/15". With the non-Latin flag the
                // same two numbers index devanagariNumerals, so that array must cover indexes up
                // to 15.
                if (QuizesActivity.hasNonLatinTitle) {
                    currentSlide = ApiUrls.devanagariNumerals[i + 1] + "/" + ApiUrls.devanagariNumerals[questions.size()];
                } else {
                    currentSlide = (i + 1) + "/" + questions.size();
                }
                // Each slide carries its question serialized back to JSON, for its page to read.
                slides.add(new SliderItem(AppController.getInstance(getActivityContext()).getGson().toJson(questions.get(i)), currentSlide));
            }
            slider.setUp(this, getActivityContext(), slides, new OfflineTrueFalseFragment());
            slider.showFirstPage();
        } else {
            // showError shows the message only when no slides exist, so a quiz that loaded earlier
            // stays on screen.
            error_msg.setType("S");
            showError(questionAnswerResponse.getMessage());
        }
    }

    /**
     * This screen is finished after the results activity starts, so Back does not return to the
     * finished quiz; questions must already be loaded.
     */
    public void goToResults() {
        releaseMediaPlayer();
        Intent i = new Intent(this, PracticeFinishedActivity.class);
        i.putExtra("chapterid", chapterId);
        i.putExtra("type", "tf");
        i.putExtra("title", getIntent().getStringExtra("title"));
        i.putExtra("totalQuestion", questions.size());
        startActivity(i);
        finish();
    }

    private void showContent() {
        slider.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
    }

    private void showError(String message) {
        if (slides.isEmpty()) {
            error_msg.setError(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        AppUtils.stopSound();
        if (mediaPlayer != null) {
            // Pausing may throw if the player is not in a playable state; such errors are ignored.
            try {
                mediaPlayer.pause();
            } catch (Exception e) {}
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reset each time the screen becomes visible again, not only on first launch.
        startTime = Calendar.getInstance().getTimeInMillis();
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * The type that Gson parses into, pairing the base response's message with the list of
     * true/false questions.
     */
    public class TrueFalseResponse extends ForumResponse<OfflineTrueFalseAnswer> {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_practice;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
