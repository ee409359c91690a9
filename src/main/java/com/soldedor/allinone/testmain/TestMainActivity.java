/*
 * Runs an offline timed test. It gathers downloaded true/false, multiple-choice and
 * fill-in-the-blank questions for one subject, picks a random subset, and shows them one per page
 * in a QuizSlider. Each question object and its type tag are kept in two parallel lists, first in
 * load order and then in the random order that the slider pages and their fragment arguments
 * follow. Each answer comes back through updateAnswer. It records the answer and either moves to
 * the next page after a short delay or, on the last page, saves the TestResultObject with its
 * answers and opens ResultViewActivity. A background track from the offline folder loops quietly
 * until the screen is left.
 */
package com.soldedor.allinone.testmain;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.soldedor.allinone.testresult.ResultViewActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.fillintheblank.Question;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.offlineeclass.truefalse.OfflineTrueFalseAnswer;
import com.soldedor.offlinedownload.DownloadRecord;
import com.soldedor.offlinedownload.OfflineQuizTableDao;
import com.soldedor.offlinedownload.bgmusic.BgMusic;
import com.soldedor.util.Logger;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.UiUtils;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.QuizSlider;
import com.soldedor.util.slider.SliderItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Holds the state of one test run; initViews rebuilds every list here except allQuestions, which
 * starts empty when the activity is constructed.
 */
public class TestMainActivity extends BaseActivity {

    @BindView(R.id.slider)
    QuizSlider slider;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    @BindView(R.id.imgBackground)
    ImageView imgBackground;
    /**
     * Player for the looping background track; null until a matching track file is found on disk.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Randomly chosen positions into allQuestions and questionTypes, counted from 1, so each one
     * is reduced by one when it is used.
     */
    int[] questionIndexes;
    String subjectId = "",chapterId = "";

    /**
     * allQuestions and questionTypes are index-aligned: entry k of one is a question and entry k
     * of the other is its tag, tf, mcq or fitb.
     */
    List<Object> allQuestions = new ArrayList<>();
    List<String> questionTypes = new ArrayList<>();

    /**
     * shuffledQuestions and shuffledTypes keep the same pairing in the chosen random order, and
     * the slider pages follow this order.
     */
    List<Object> shuffledQuestions = new ArrayList<>();

    /**
     * Answers in the order updateAnswer receives them, saved together with the result after the
     * last page.
     */
    List<TestResultAnswerListObject> answerList;
    /**
     * Requested question count from the intent, later clamped to the number actually loaded;
     * updateAnswer compares page numbers against it to detect the last page.
     */
    int totalQuestions = 0;
    ArrayList<SliderItem> sliderItems = null;
    FillInTheBlankResponse quizResponse;
    TrueFalseResponse trueFalseResponse;

    ArrayList<String> shuffledTypes = new ArrayList<>();
    TestResultObject testResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_main;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        String chapterName = getIntent().getStringExtra("chaptername");
        setupToolbar(chapterName, null, true);

        // Logs every stored test result as JSON before the new test starts.
        Logger.log("sss:::"+AppController.fromActivity(getActivityContext()).getGson().toJson(AppController.getDao(TestResultObject.class).build().list()));

        totalQuestions = getIntent().getIntExtra("totalQuestion", 0);
        subjectId = getIntent().getStringExtra("Subjectid");
        chapterId = getIntent().getStringExtra("Chapterid");

        // Stored result count plus one, handed to each slider item as the test id; with 4 stored
        // results every page receives 5. The saved row's own id comes later from the database
        // insert in updateAnswer.
        long testId = AppController.getDao(TestResultObject.class).count()+1;

        questionTypes = new ArrayList<>();
        sliderItems = new ArrayList<>();
        // The limit caps the number of download records, not questions: each record is one JSON
        // bundle that may hold many questions.
        List<DownloadRecord> homeworkResponses =
                AppController.getDao(DownloadRecord.class).where(OfflineQuizTableDao.Properties.SubjectId.eq(subjectId)).limit(totalQuestions).build().list();
        for (int i = 0; i < homeworkResponses.size(); i++) {
            // The folder name picks the parser, and the record's mime type field holds the JSON
            // text of the question bundle. Records with any other folder name add nothing.
            if (homeworkResponses.get(i).getFolderName().toLowerCase().equals("tf")) {
                trueFalseResponse =
                        AppController.fromActivity(getActivityContext()).getGson().fromJson(homeworkResponses.get(i).getMimeType(), TrueFalseResponse.class);
                allQuestions.addAll(trueFalseResponse.getResponse());
                // One tag per question keeps questionTypes aligned with allQuestions.
                for (int j = 0; j < trueFalseResponse.getResponse().size(); j++) {
                    questionTypes.add("tf");
                }
            } else if (homeworkResponses.get(i).getFolderName().toLowerCase().equals("mcq")) {
                // Multiple-choice and fill-in-the-blank bundles share the same response shape and
                // differ only in the tag recorded.
                quizResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(homeworkResponses.get(i).getMimeType(), FillInTheBlankResponse.class);
                allQuestions.addAll(quizResponse.getResponse());
                for (int j = 0; j < quizResponse.getResponse().size(); j++) {
                    questionTypes.add("mcq");
                }
            } else if (homeworkResponses.get(i).getFolderName().toLowerCase().equals("fitb")) {
                quizResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(homeworkResponses.get(i).getMimeType(), FillInTheBlankResponse.class);
                allQuestions.addAll(quizResponse.getResponse());
                for (int j = 0; j < quizResponse.getResponse().size(); j++) {
                    questionTypes.add("fitb");
                }
            }
        }

        // Never asks for more questions than were loaded: a request for 10 with 7 loaded gives 7,
        // and no loaded questions gives 0, so randomIndexes draws nothing.
        totalQuestions = Math.min(totalQuestions, questionTypes.size());
        questionIndexes = randomIndexes(totalQuestions, questionTypes.size());

        testResult = new TestResultObject();

        // The start date and time of the test are formatted as text for the result row.
        Date c = Calendar.getInstance().getTime();
        Logger.log("CT:::"+c);

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyy");
        String formattedDate = df.format(c);
        Logger.log("d:::"+formattedDate);

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm:ss");
        String time = timeformat.format(cal.getTime());
        Logger.log("t:::"+time);

        testResult.setDate(formattedDate);
        testResult.setTime(time);

        answerList = new ArrayList<>();

        shuffledQuestions = new ArrayList<>();
        shuffledTypes = new ArrayList<>();

        // Copies the chosen questions and tags in draw order; drawn index 3 takes element 2 of
        // both lists.
        for (int i=0; i<questionIndexes.length; i++) {
            shuffledQuestions.add(allQuestions.get(questionIndexes[i]-1));
            shuffledTypes.add(questionTypes.get(questionIndexes[i]-1));
        }

        for (Object qq:
                shuffledQuestions) {
            Logger.log("flist:::"+AppController.fromActivity(getActivityContext()).getGson().toJson(qq));
        }

        Logger.log("qlist:::"+AppController.fromActivity(getActivityContext()).getGson().toJson(shuffledTypes));

        imgBackground.setBackgroundResource(UiUtils.randomBackgroundImage());
        setupSlider(testId);
        loadBackgroundMusic();
    }

    /**
     * Reads the first background music record for the class id stored under childtempclassid and
     * collects its non-empty track URLs; with no record or no tracks nothing plays.
     */
    public void loadBackgroundMusic(){
        DataSyncManager dataSync = new DataSyncManager();
        List<BgMusic> bgMusic = dataSync.getBgMusic(getStringPref("childtempclassid"));
        if(bgMusic.size() == 0) return;
        List<String> musicList = new ArrayList<>();
        if(!TextUtils.isEmpty(bgMusic.get(0).getMusic1())) musicList.add(bgMusic.get(0).getMusic1());
        if(!TextUtils.isEmpty(bgMusic.get(0).getMusic2())) musicList.add(bgMusic.get(0).getMusic2());
        if(!TextUtils.isEmpty(bgMusic.get(0).getMusic3())) musicList.add(bgMusic.get(0).getMusic3());
        if(!TextUtils.isEmpty(bgMusic.get(0).getMusic4())) musicList.add(bgMusic.get(0).getMusic4());
        if(musicList.size() == 0) return;
        playFirstAvailableMusic(musicList);
    }


    /**
     * Shuffles the candidates and tries the first. A track is available when a file with the URL's
     * last path segment as its name, in the MaOff folder of the offline root and after
     * StorageUtils.mapFileExtension maps the path, exists. A missing file drops that candidate and
     * recurses, so tracks are tried in random order until one plays or the list runs out. A URL
     * ending in /audio/calm.mp3 looks for MaOff/calm.mp3 before mapping.
     */
    private void playFirstAvailableMusic(List<String> musicList) {
        // none of the tracks exist offline
        if (musicList.isEmpty()) return;
        Collections.shuffle(musicList);
        String musicUrl = musicList.get(0);
        String fileName = musicUrl.substring(musicUrl.lastIndexOf("/")+1);
        String lessionFilePath = new File(StorageUtils.resolveOfflineRoot(getApplicationContext())+"/MaOff").getPath() +
                "/" +  fileName;
        String mapFileExtension = StorageUtils.mapFileExtension(lessionFilePath);

        File file = new File(mapFileExtension);
        if(file.exists()){
            try {
                stopMusic();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(this, Uri.fromFile(file));
                // Plays at one percent volume and loops until stopped; a failure while loading or
                // preparing is printed and leaves the test without music.
                mediaPlayer.setVolume(0.01f,0.01f);
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            musicList.remove(0);
            playFirstAvailableMusic(musicList);
        }

    }


    /**
     * Any exception while stopping or releasing is caught and ignored, so the exit paths can call
     * this whether or not a track ever started.
     */
    private void stopMusic() {
        try{
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            if(mediaPlayer!=null){
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }catch (Exception ex){}
    }

    /**
     * Music is stopped before finishing, so it does not keep playing after the screen closes.
     */
    @Override
    public void navigateBack() {
        stopMusic();
        finish();
    }

    /**
     * Builds one slider page per shuffled question. Each page is labelled with its position out of
     * the total, such as 3/10, and carries the question as JSON plus the given test id. When
     * QuizesActivity.hasNonLatinTitle is set, the label numbers come from
     * ApiUrls.devanagariNumerals indexed by value, so that array needs at least size plus one
     * entries.
     */
    private void setupSlider(long id) {
        sliderItems.clear();
        if (QuizesActivity.hasNonLatinTitle) {
            for (int i = 0; i < shuffledQuestions.size(); i++) {
                sliderItems.add(
                        new SliderItem(ApiUrls.devanagariNumerals[i + 1] + "/" + ApiUrls.devanagariNumerals[shuffledQuestions.size()],
                                AppController.
                                        fromActivity(getActivityContext()).getGson().toJson(shuffledQuestions
                                        .get(i)),id));
            }
        } else {
            for (int i = 0; i < shuffledQuestions.size(); i++) {
                sliderItems.add(
                        new SliderItem((i + 1) + "/" + (shuffledQuestions.size()),
                                AppController.
                                        fromActivity(getActivityContext()).getGson().toJson(shuffledQuestions.get(i)),id));
            }
        }

        Logger.log("c:::"+AppController.fromActivity(getActivityContext()).getGson().toJson(sliderItems));

        // The fragment only carries arguments. typeList, aligned with the pages, tells each page
        // which kind of question it holds, and playType marks test mode.
        androidx.fragment.app.Fragment mcqfiltbfragment = new androidx.fragment.app.Fragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("typeList",shuffledTypes);
        bundle.putString("playType", "test");
        mcqfiltbfragment.setArguments(bundle);
        // Swiping is turned off; pages change only through advancePage after an answer.
        slider.disablePaging();
        slider.setUpWithLimit(this,getActivityContext(), sliderItems,mcqfiltbfragment,0);
        slider.showFirstPage();
    }

    /**
     * Draws totalQuestions distinct numbers from 1 to totalQuestionsSize by rejection: a value
     * already in qList is discarded and drawn again. For 3 out of 5, raw draws 2, 4, 2, 0 store 3,
     * 5, skip the repeated 3, then store 1. totalQuestions must not exceed totalQuestionsSize or
     * the loop cannot finish, which is why initViews clamps it first.
     */
    public int[] randomIndexes(int totalQuestions, int totalQuestionsSize) {
        int[] qList = new int[totalQuestions];

        int ctr = 0;
        while (ctr < totalQuestions) {
            int q = (int) Math.floor(new Random().nextInt(totalQuestionsSize));

            int isFound = 1;
            for (int i = 0; i < ctr && isFound == 1; i++) {
                // qList holds values shifted up by one, so the fresh draw is shifted the same way
                // before comparing.
                if (q + 1 == qList[i]) {
                    isFound = 0;
                }
            }

            if (isFound == 1) {
                qList[ctr] = q + 1;
                ctr = ctr + 1;
            }
        }

        return qList;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Called once per answered page. The time since the slider timer's base, on the
     * SystemClock.elapsedRealtime clock, is stored as the time for the whole test, and the subject
     * and chapter fields are refreshed on each call. On the last page, that is page at least
     * totalQuestions minus one, such as page 9 of 10, the result and all answers are written. The
     * new id is then saved in preferences as testID and passed to ResultViewActivity. Otherwise
     * the slider is moved half a second later.
     */
    public void updateAnswer(int page,TestResultAnswerListObject answer) {
        long elapsedMillis = SystemClock.elapsedRealtime() - (slider.timer.getBase());

        testResult.setTimeTaken(String.valueOf(elapsedMillis));
        testResult.setChapterId(chapterId);
        testResult.setSubjectId(subjectId);
        // The name the test was opened with: a chapter opened from the old chapter list is not in the local catalogue.
        String chapname=getIntent().getStringExtra("chaptername");
        testResult.setChapterName(chapname);
        // The subject id from the intent must be found by getSubjectById, since its name is read
        // directly.
        String subjectname=new DataSyncManager().getSubjectById(subjectId).getSubjectName();
        testResult.setSubjectName(subjectname);
        answerList.add(answer);
        if (page >= totalQuestions - 1) {
            // The result row is inserted first. TestResultObjectDao.updateKeyAfterInsert writes
            // the new row id back into testResult, which is what getTestId returns below.
            testResult.setAnswerList(answerList);
            AppController.getMidasDao().getTestResultObjectDao().insertOrReplaceInTx(new TestResultObject[]{testResult});
            AppController.getMidasDao().getTestResultAnswerListObjectDao().insertOrReplaceInTx(answerList);
            SharedPrefs.putLong(this, "testID", testResult.getTestId());
            Intent myIntent = new Intent(getActivityContext(), ResultViewActivity.class);
            myIntent.putExtra("id",testResult.getTestId());
            myIntent.putExtra("totalQuestion", totalQuestions);
            stopMusic();
            startActivity(myIntent);
            finish();

        } else {
            new Handler().postDelayed(() ->
                    scheduleFeedback(answer), 500);
        }
    }

    private void scheduleFeedback(TestResultAnswerListObject answer) {
        runOnUiThread(() -> {
            updateSliderForAnswer(answer);
        });
    }

    /**
     * An answer of noattempt leaves the slider on the current page; any other answer advances it.
     */
    private void updateSliderForAnswer(TestResultAnswerListObject answer) {
        if (!answer.getAnswer().equals("noattempt")) {
            slider.advancePage();
        }
    }

    /**
     * Fixes the response element type to OfflineTrueFalseAnswer, so Gson can resolve the list
     * element type from the generic superclass.
     */
    private class TrueFalseResponse extends ForumResponse<OfflineTrueFalseAnswer> {
    }

    /**
     * Fixes the response element type to Question for both multiple-choice and fill-in-the-blank
     * bundles.
     */
    private class FillInTheBlankResponse extends ForumResponse<Question> {
    }

    /**
     * Stops the music on every way out, including the back button.
     */
    @Override
    public void onDestroy() {
        this.stopMusic();
        super.onDestroy();
    }
}
