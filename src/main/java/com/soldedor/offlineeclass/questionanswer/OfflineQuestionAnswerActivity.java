/*
 * Presents an offline question-and-answer session for one subject and chapter. loadData reads the
 * first offline "qa" record, whose mime-type field carries the questions as JSON, and keeps at
 * most 15 of them. Each is serialized again with a position label and fed to a QuizSlider, which
 * pages OfflineQuestionAnswerFragment instances built from a template that carries the subject and
 * chapter ids. The slider's hint and reset buttons reveal or hide the answer on the current page.
 * A looping background track chosen from local music is paused in onStop and resumed in onStart;
 * startTimeMillis and mediaPrefix are static so the fragments can read them.
 */
package com.soldedor.offlineeclass.questionanswer;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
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
import com.soldedor.eclass.questionandanswer.QuestionAnswerModel;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.DownloadRecord;
import com.soldedor.offlinedownload.bgmusic.BgMusic;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.QuizSlider;
import com.soldedor.util.slider.SliderItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class OfflineQuestionAnswerActivity extends BaseActivity {
  /**
   * Reset on every onStart; the fragment subtracts it from the current time when an answer is
   * revealed, so time taken counts from the latest return to the screen.
   */
  public static long startTimeMillis;
  /**
   * Folder prefix the fragments pass to AppUtils.rewriteUploadUrls so media links point at the
   * offline copies; it is set in initViews.
   */
  static String mediaPrefix = "";
  @BindView(R.id.imgBack)
  ImageView imgBack;
  @BindView(R.id.error_msg)
  ErrorView error_msg;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.slider)
  QuizSlider slider;
  @BindView(R.id.loading_spinner)
  ProgressBar loading_spinner;
  ArrayList<SliderItem> sliderItems = null;


  private String subjectId;
  private String chapterId;
  private MediaPlayer mediaPlayer;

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
    setupToolbar(getIntent().getStringExtra("title"), null, true);
    mediaPrefix = "MaOff/";

    // The subject id comes from a static field of QuizzesAndExerciseFragment rather than the
    // intent, so it reflects the last value that fragment stored.
    subjectId = QuizzesAndExerciseFragment.subjectId;
    chapterId = getIntent().getStringExtra("chapterid");
    sliderItems = new ArrayList<>();
    loadData();
    slider.hintButton.setOnClickListener(this::onNextClicked);
    slider.resetButton.setOnClickListener(this::onPreviousClicked);
    tvTitle.setText(getIntent().getStringExtra("title"));
    imgBack.setOnClickListener(this::onBackClicked);

    this.loadBackgroundMusic();
  }

  /**
   * instantiatePage at the current slide position returns that page's fragment, which is cast to
   * reach showAnswer.
   */
  private void onNextClicked(View view) {
    ((OfflineQuestionAnswerFragment) slider.instantiatePage(slider.getSlidePostion())).showAnswer();
  }

  private void onPreviousClicked(View view) {
    ((OfflineQuestionAnswerFragment) slider.instantiatePage(slider.getSlidePostion())).hideAnswer();
  }

  private void onBackClicked(View view) {
    super.onBackPressed();
  }

  /**
   * Uses only the first BgMusic record for the stored class id; the non-empty ones among its four
   * track fields become candidates.
   */
  public void loadBackgroundMusic() {
    DataSyncManager dataSyncManager = new DataSyncManager();
    List<BgMusic> allBgMusic = dataSyncManager.getBgMusic(getStringPref("childtempclassid"));
    if (allBgMusic.size() == 0) {
      return;
    }
    List<String> listofUrls = new ArrayList<>();
    if (!TextUtils.isEmpty(allBgMusic.get(0).getMusic1())) {
      listofUrls.add(allBgMusic.get(0).getMusic1());
    }
    if (!TextUtils.isEmpty(allBgMusic.get(0).getMusic2())) {
      listofUrls.add(allBgMusic.get(0).getMusic2());
    }
    if (!TextUtils.isEmpty(allBgMusic.get(0).getMusic3())) {
      listofUrls.add(allBgMusic.get(0).getMusic3());
    }
    if (!TextUtils.isEmpty(allBgMusic.get(0).getMusic4())) {
      listofUrls.add(allBgMusic.get(0).getMusic4());
    }

    if (listofUrls.size() == 0) {
      return;
    }
    playMusicFromList(listofUrls);
  }

  // Plays a random downloaded track, skipping those whose file is missing
  private void playMusicFromList(List<String> listofUrls) {
    if (listofUrls.isEmpty()) {
      return;
    }
    // Shuffling mutates the caller's list, and the missing-file branch removes its head. Each
    // recursion therefore tries one fewer candidate, until one exists or none is left.
    Collections.shuffle(listofUrls);
    String url = listofUrls.get(0);
    // Only the last path segment of the URL is kept: ".../music/song.mp3" becomes song.mp3 under
    // the offline root's MaOff folder, before mapFileExtension adjusts the path.
    String name = url.substring(url.lastIndexOf("/") + 1);
    String videoPath = StorageUtils.resolveOfflineRoot(getApplicationContext()) + "/MaOff";
    File downloadPath = new File(videoPath);
    String fileName = StorageUtils.mapFileExtension(downloadPath.getPath() + "/" + name);
    File file = new File(fileName);
    if (file.exists()) {
      try {
        releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(this, Uri.fromFile(file));
        // Volume is set very low on both channels so the track stays in the background.
        mediaPlayer.setVolume(0.01f, 0.01f);
        mediaPlayer.setLooping(true);
        mediaPlayer.prepare();
        mediaPlayer.start();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      listofUrls.remove(0);
      playMusicFromList(listofUrls);
    }
  }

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

    } catch (Exception e) {
    }
  }

  @OnClick
  public void loadData() {
    DataSyncManager dataSyncManager = new DataSyncManager();
    // Only the first matching record is used; when there is no record, nothing on screen changes.
    List<DownloadRecord> data = dataSyncManager.getOfflineQuizzes(subjectId, chapterId, "qa");
    if (data.size() > 0) {

      loadQuestionList(data.get(0).getMimeType());
    }
  }

  private void loadQuestionList(String jsonResponse) {
    showSliderView();
    OfflineQuestionAnswerActivity.QuestionAnswerResponse questionAnswerResponse =
            AppController.fromActivity(getActivityContext())
                    .getGson()
                    .fromJson(jsonResponse,
                            OfflineQuestionAnswerActivity.QuestionAnswerResponse.class);
    if (questionAnswerResponse.getResponse().size() > 0) {
      error_msg.setVisibility(View.GONE);
      // Clears the items of a previous load, so retrying through the error view does not append
      // duplicates.
      sliderItems.removeAll(sliderItems);

      List<QuestionAnswerModel> data = questionAnswerResponse.getResponse();
      List<QuestionAnswerModel> finalData = new ArrayList<>();

      // At most 15 questions, picked at random
      if (data.size() > 15) {
        // For example, 20 questions are shuffled and the first 15 taken; 15 or fewer are kept in
        // stored order.
        Collections.shuffle(data);
        for (int i = 0; i < 15; i++) {
          finalData.add(data.get(i));
        }
      } else {
        finalData.addAll(data);
      }
      for (int i = 0; i < finalData.size(); i++) {
        String postion;

        if (QuizesActivity.hasNonLatinTitle) {
          // Labels read "i/n": with 15 questions they run from 1/15 to 15/15, and the numeral
          // table is indexed up to the question count, so it needs entries through 15.
          postion = ApiUrls.devanagariNumerals[i + 1] + "/" + ApiUrls.devanagariNumerals[finalData.size()];
        } else {
          postion = (i + 1) + "/" + finalData.size();
        }
        sliderItems.add(new SliderItem(AppController.fromActivity(getActivityContext())
                .getGson().toJson(finalData.get(i)), postion));
      }
      // This fragment serves as a template whose arguments carry the ids that each page later
      // writes into its track records.
      OfflineQuestionAnswerFragment mainFragment = new OfflineQuestionAnswerFragment();
      Bundle bundle = new Bundle();
      bundle.putString("subjectid", subjectId);
      bundle.putString("chapterid", chapterId);
      mainFragment.setArguments(bundle);
      slider.setUp(this, getActivityContext(), sliderItems, mainFragment);
      slider.showFirstPage();
    } else {
      error_msg.setType("S");
      showError(questionAnswerResponse.getMessage());
    }
  }

  private void showSliderView() {
    slider.setVisibility(View.VISIBLE);
    loading_spinner.setVisibility(View.GONE);
  }

  private void showError(String error) {
    // The message appears only when no slider items exist, so it never covers questions that are
    // already loaded.
    if (sliderItems.isEmpty()) {
      error_msg.setError(error);
      error_msg.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void navigateBack() {
    // The player is freed before finishing, whereas onStop only pauses it.
    this.releaseMediaPlayer();
    finish();
  }

  @Override
  protected void onStop() {
    super.onStop();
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
    startTimeMillis = Calendar.getInstance().getTimeInMillis();
    // A player created earlier is restarted, resuming the music that onStop paused.
    if (mediaPlayer != null) {
      mediaPlayer.start();
    }
  }

  /**
   * Gson target for the stored JSON: a ForumResponse whose response list holds the
   * QuestionAnswerModel entries and whose message feeds the error view.
   */
  public class QuestionAnswerResponse extends ForumResponse<QuestionAnswerModel> {
  }
}
