/*
 * Shows a chapter's question-and-answer items as a slider of pages while quiet background music
 * loops. initViews picks a random background, requests the question list for the chapter id in the
 * intent, wires the slider's hint and reset buttons to the page on screen, and starts the music. A
 * successful response becomes one SliderItem per question with a "k/n" label, and the slider is
 * given a QuestionAnswerFragment to build the pages. The static startTime and ttsEnabled are
 * shared with those pages. Leaving through navigateBack syncs stored quiz tracks before stopping
 * the music and finishing.
 */
package com.soldedor.eclass.questionandanswer;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.bgmusic.BgMusic;
import com.soldedor.offlineeclass.OfflineQuizSync;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.slider.QuizSlider;
import com.soldedor.util.slider.SliderItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import retrofit2.Call;

public class QuestionAnswerActivity extends BaseActivity {

    @BindView(R.id.container)
    RelativeLayout container;

    @BindView(R.id.slider)
    QuizSlider slider;

    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    /**
     * Pages of the current load; onError clears it before showing the error, while
     * handleResponse's failure branch leaves earlier pages in place.
     */
    ArrayList<SliderItem> slides = null;

    Call<JsonObject> call;

    /**
     * Six backgrounds; initViews picks one of them at random each time the screen is set up.
     */
    int[] backgrounds = {
            R.drawable.bg_y_1,
            R.drawable.bg_y_2,
            R.drawable.bg_y_3,
            R.drawable.bg_y_4,
            R.drawable.bg_y_5,
            R.drawable.bg_y_6
    };

    private MediaPlayer mediaPlayer;

    /**
     * Shared by every page: a page's question speaker sets it false when it stops reading and true
     * when it starts, and speakText on all pages checks it, so muting one page mutes the rest.
     */
    public static boolean ttsEnabled = true;

    /**
     * Epoch milliseconds that start the current timing window. onStart sets it, each page's
     * loadData reports the time elapsed since it and then resets it, and showAnswer reads it
     * without resetting.
     */
    public static long startTime;

    @Override
    public void initViews() {
        setupToolbar(getIntent().getStringExtra("title"), null, true);

        Random r = new Random();
        // nextInt(6) returns 0 to 5, so randBG is 1 to 6 and randBG - 1 is a valid index; for
        // example nextInt giving 3 makes randBG 4 and selects bg_y_4.
        int randBG = r.nextInt(6) + 1;

        container.setBackground(getResources().getDrawable(backgrounds[randBG - 1]));

        slides = new ArrayList<SliderItem>();

        slides = new ArrayList<SliderItem>();

        loadData();

        // Hint reveals the answer on the page the slider currently shows, and reset hides it
        // again.
        slider.hintButton.setOnClickListener(view -> showCurrentAnswer(view));

        slider.resetButton.setOnClickListener(view -> hideCurrentAnswer(view));

        playBackgroundMusic();
    }

    private void showCurrentAnswer(View view) {
        // The cast relies on the slider having been set up with QuestionAnswerFragment pages, as
        // handleResponse does.
        QuestionAnswerFragment questionanswerFragment = (QuestionAnswerFragment) slider.instantiatePage(slider.getSlidePostion());
        questionanswerFragment.showAnswer();
    }

    private void hideCurrentAnswer(View view) {
        QuestionAnswerFragment questionanswerFragment = (QuestionAnswerFragment) slider.instantiatePage(slider.getSlidePostion());
        questionanswerFragment.hideAnswer();
    }

    public void playBackgroundMusic() {
        // Only the first BgMusic row for the stored class id is used; an empty list means no music
        // at all.
        List<BgMusic> musiclist = new DataSyncManager().getBgMusic(getStringPref("childtempclassid"));
        if (musiclist.size() == 0) return;

        List<String> musics = new ArrayList<>();
        // Blank track entries are skipped, so musics ends up holding between zero and four
        // sources.
        if (!TextUtils.isEmpty(musiclist.get(0).getMusic1()))
            musics.add(musiclist.get(0).getMusic1());
        if (!TextUtils.isEmpty(musiclist.get(0).getMusic2()))
            musics.add(musiclist.get(0).getMusic2());
        if (!TextUtils.isEmpty(musiclist.get(0).getMusic3()))
            musics.add(musiclist.get(0).getMusic3());
        if (!TextUtils.isEmpty(musiclist.get(0).getMusic4()))
            musics.add(musiclist.get(0).getMusic4());

        if (musics.size() == 0) return;
        this.playFirstAvailable(musics);
    }

    /**
     * Shuffles the candidates and tries them one at a time in random order. Each source's last
     * path segment is looked up under the offline root's MaOff folder, through
     * StorageUtils.mapFileExtension. If the file exists, it plays; if not, the source is dropped
     * and the method recurses on the rest. For example, with x.mp3 and y.mp3 shuffled to y first
     * and y's file missing, only x is tried next. Each source is tried at most once.
     */
    private void playFirstAvailable(List<String> musics) {
        Collections.shuffle(musics);
        String src = musics.get(0);
        // lastIndexOf returns -1 when there is no slash, so the substring then starts at 0 and
        // keeps the whole source.
        String fileName = src.substring(src.lastIndexOf("/") + 1);
        File parent = new File(StorageUtils.resolveOfflineRoot(getApplicationContext()) + "/MaOff");
        File music = new File(StorageUtils.mapFileExtension(parent.getPath() + "/" + fileName));
        if (music.exists()) {
            try {
                // Any earlier player is released before the new one replaces it.
                this.stopMusic();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(this, Uri.fromFile(music));
                // Volume is 1% on both channels so the music stays in the background, and looping
                // keeps it going until stopMusic.
                mediaPlayer.setVolume(0.01f, 0.01f);
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //Remove and repeat it
            musics.remove(0);
            if (musics.size() == 0) return;
            this.playFirstAvailable(musics);
        }
    }

    // Errors (including a missing player) are ignored on purpose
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
        } catch (Exception ex) {
        }
    }

    /**
     * Also runs when the error view is tapped, so it doubles as a reload. It stores the chapter id
     * in the tempChapter preference first; the pages read that preference for their own requests
     * and tracks.
     */
    @OnClick
    public void loadData() {

        setStringPref("tempChapter", getIntent().getStringExtra("chapterid"));

        showLoading();
        String tempChapter = getIntent().getStringExtra("chapterid");
        Call<JsonObject> qandalist = AppController.getApiService(getActivityContext()).getQuestionAnsList(tempChapter);
        new ApiCallHandler().setActivity(getActivityContext()).setJsonCall(qandalist).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                if (getActivityContext() != null) {
                    handleResponse(response.toString());
                }
            }

            @Override
            public void onError(String message, String errorType, int errorCode) {
                if (getActivityContext() != null) {
                    hideLoading();
                    // Pages are cleared before showError, so the error view is always shown on
                    // this path.
                    slides.clear();
                    error_msg.setType(errorType);
                    showError(message);
                }
            }
        });

    }

    private void handleResponse(String response) {
        hideLoading();

        QuestionAnswerListResponse listResponse = AppController.getInstance(getActivityContext()).getGson().fromJson(response, QuestionAnswerListResponse.class);

        // The check ignores case, so "SUCCESS" and "Success" pass as well.
        if (listResponse.getType2().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            // removeAll(slides) empties the list, dropping any pages from an earlier load before
            // the new ones are added.
            slides.removeAll(slides);

            // For a non-Latin quiz title, labels take ApiUrls.devanagariNumerals at i + 1 over the
            // entry at the list size, so the array needs at least size + 1 entries. Otherwise
            // labels are plain digits; for example the third of 8 items gets "3/8".
            if (QuizesActivity.hasNonLatinTitle) {
                for (int i = 0; i < listResponse.getResponse().size(); i++) {
                    slides.add(new SliderItem(listResponse.getResponse().get(i), ApiUrls.devanagariNumerals[i + 1] + "/" + ApiUrls.devanagariNumerals[listResponse.getResponse().size()]));
                }
            } else {
                for (int i = 0; i < listResponse.getResponse().size(); i++) {
                    slides.add(new SliderItem(listResponse.getResponse().get(i), (i + 1) + "/" + listResponse.getResponse().size()));
                }
            }

            // The fresh fragment is handed to the slider as the page type; each page later reads
            // "id" and "postion" from its arguments.
            slider.setUp(this, getActivityContext(), slides, new QuestionAnswerFragment());
            slider.showFirstPage();

        } else {
            error_msg.setType("S");
            // The server's message is shown only if no pages remain from an earlier successful
            // load, because of the check in showError.
            showError(listResponse.getMessage());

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

    private void showError(String errorMessage) {
        // The error view appears only when there are no pages, so a failure never covers slides
        // that are already loaded.
        if (slides.isEmpty()) {
            error_msg.setError(errorMessage);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain the container, slider, error_msg and loading_spinner ids bound
        // in this class.
        return R.layout.activity_fill_blank;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }


    /**
     * Gson target for the list response; getType2, getMessage and getResponse come from
     * ForumResponse.
     */
    public class QuestionAnswerListResponse extends ForumResponse<String> {
    }

    @Override
    public void onStop() {
        super.onStop();
        if (call != null)
            call.cancel();
    }

    @Override
    public void navigateBack() {
        // Stored quiz tracks are synced before the music stops and the activity finishes.
        OfflineQuizSync.syncQuizTracks(getApplicationContext());
        this.stopMusic();

        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the timing window whenever the screen becomes visible, so time spent away
        // before onStart is not counted.
        startTime = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public void onDestroy() {
        // Releases the player even when the screen is left without navigateBack.
        this.stopMusic();
        super.onDestroy();
    }
}
