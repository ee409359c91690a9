/*
 * Shows one true/false question, parsed from JSON in the fragment arguments, and handles it in one
 * of three modes chosen by the "playType" argument. In practice mode a click is graded at once
 * with colours, tick or cross, a sound and a tracking record, and the last page opens the results.
 * In test mode the click is only passed to TestMainActivity through updateAnswer. In review mode a
 * stored answer is drawn against the key. setupViews must run before any click, because it fills
 * the arguments field and the shake animation, and loadQuestion must have set the question; the
 * static OfflineTrueFalseActivity.startTime is read and reset by every tracking record.
 */
package com.soldedor.offlineeclass.truefalse;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.soldedor.allinone.testmain.TestMainActivity;
import com.soldedor.allinone.testmain.TestResultAnswerListObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.questionandanswer.QuestionAnswerModel;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.UiUtils;
import com.permission.helper.PermissionHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineTrueFalseFragment extends BaseFragment {
    @BindView(R.id.viewQuestionImage)
    View viewQuestionImage;
    @BindView(R.id.imgQuestion)
    ImageView imgQuestion;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.true_img)
    ImageView true_img;
    @BindView(R.id.false_img)
    ImageView false_img;
    @BindView(R.id.true_btn)
    TextView true_btn;
    @BindView(R.id.false_btn)
    TextView false_btn;
    /**
     * Set by either test-mode choice; onStop checks it so that a page with a chosen answer does
     * not also send "noattempt".
     */
    private boolean testSubmitted = false;
    private QuestionAnswerModel question;
    private Animation shakeAnimation;
    /**
     * Only answerLocked is read here: it blocks further clicks once a practice answer is correct
     * or showAnswerResult has run.
     */
    private Boolean answerRecorded = false, answerChecked=false, answerLocked=false;
    /**
     * Arguments bundle, read for "playType", "id" (question JSON, or in review a saved answer
     * JSON), "postion" and "testId".
     */
    private Bundle data;
    /**
     * hasSolution and solutionText hold the question audio link; isResumed becomes true once the
     * page is first visible and decides whether loadQuestion plays that audio at once.
     */
    private boolean hasSolution=false, isResumed=false;
    private String solutionText=null;
    private PermissionHelper permissionHelper;

    @Override
    public int getLayoutId() {
        return R.layout.fragement_truefalse;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        data = getArguments();
        // Played on the button and its icon after a wrong practice pick.
        shakeAnimation = AnimationUtils.loadAnimation(requireHostActivity(), R.anim.shake);
        // The helper gets the request results through onRequestPermissionsResult below, which
        // makes the callbacks here fire.
        permissionHelper = new PermissionHelper(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 143);
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                reloadQuestion();
            }

            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionDeniedBySystem() {

            }
        });
        // Loads without waiting for the permission result, so a grant runs loadQuestion a second
        // time, and plays the audio again if the page is already visible.
        reloadQuestion();


    }


    @OnClick(R.id.true_btn)
    public void selectTrue() {

        // The question must already be loaded; its id is read even when the page is locked.
        String questionId = question.getQuestionId();
        if (!answerLocked) {
            // The key is lowercased first, so a stored "Y" or "y" both make True correct.
            if (data.getString("playType").equals("practice")) {

                answerChecked = true;
                answerRecorded = true;

                if (question.getAnswer().toLowerCase().equals("y")) {
                    // Only a correct pick locks the page; after a wrong pick the buttons stay live
                    // for a retry, and each wrong pick stores one more "N" record.
                    answerLocked = true;

                    true_btn.setBackgroundColor(getResources().getColor(android.R.color.holo_green_dark));
                    true_btn.setTextColor(getResources().getColor(android.R.color.white));

                    true_img.setImageDrawable(getResources().getDrawable(R.drawable.tick));
                    true_img.setVisibility(View.VISIBLE);
                    saveTrackingRecord(questionId, "Y");
                    playFeedbackSound(true);

                } else {
                    true_btn.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));
                    true_btn.setTextColor(getResources().getColor(android.R.color.white));
                    true_img.setImageDrawable(getResources().getDrawable(R.drawable.cross));
                    true_img.setVisibility(View.VISIBLE);
                    true_btn.startAnimation(shakeAnimation);
                    true_img.startAnimation(shakeAnimation);

                    playFeedbackSound(false);
                    saveTrackingRecord(questionId, "N");

                }
                // Runs after either outcome, so on the last page even a wrong pick opens the
                // results.
                finishIfLastQuestion();
            } else if (data.getString("playType").equals("test")) {
                // No grading here; the pick is sent as "y", and testSubmitted keeps onStop from
                // overwriting it with "noattempt".
                testSubmitted = true;
                // Shadows the field but reads the same arguments bundle.
                Bundle data = getArguments();

                // The other button goes back to outline, so after a change of mind only the latest
                // choice is highlighted.
                true_btn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                true_btn.setTextColor(getResources().getColor(android.R.color.white));

                false_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.outline));
                false_btn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                final TestResultAnswerListObject answerListObject = new TestResultAnswerListObject();
                answerListObject.setQuestionId(questionId);
                answerListObject.setQuizType("tf");
                // The raw question JSON is stored as the question, which is what review mode later
                // parses back into a QuestionAnswerModel.
                answerListObject.setQuestion(data.getString("id"));
                answerListObject.setTimeTakenPerQuestion("0");
                answerListObject.setAnswer("y");
                // The host must be TestMainActivity; the answer is sent with the page index from
                // "postion" (0 if missing).
                answerListObject.setTestId(data.getLong("testId"));

                ((TestMainActivity) requireHostActivity()).updateAnswer(data.getInt("postion", 0), answerListObject);
            }
        }
    }

    /**
     * Opens the results when the current pager item is the last one, for example 10 questions and
     * item 9, so 9 + 1 == 10; the host must be OfflineTrueFalseActivity.
     */
    private void finishIfLastQuestion() {
        if (requireHostActivity() == null)
            return;
        if (question == null)
            return;
        if (((OfflineTrueFalseActivity) requireHostActivity()).questions.size() == ((OfflineTrueFalseActivity) requireHostActivity()).slider.viewPager.getCurrentItem() + 1) {
            ((OfflineTrueFalseActivity) requireHostActivity()).goToResults();
        }

    }

    /**
     * Returns the page to the unanswered state so both buttons accept clicks again.
     */
    public void resetAnswerState() {
        answerLocked = false;
        answerChecked = false;
        answerRecorded = false;
        true_img.setVisibility(View.GONE);
        false_img.setVisibility(View.GONE);
        true_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.outline));
        true_btn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        false_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.outline));
        false_btn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * Shows the key without a user pick: it locks the page and marks only the correct option
     * green.
     */
    public void showAnswerResult() {
        answerLocked = true;

        if (question.getAnswer().toLowerCase().equals("y")) {
            true_btn.setBackgroundColor(getResources().getColor(android.R.color.holo_green_dark));
            true_btn.setTextColor(getResources().getColor(android.R.color.white));
            true_img.setImageDrawable(getResources().getDrawable(R.drawable.tick));
            true_img.setVisibility(View.VISIBLE);

        } else {

            false_btn.setBackgroundColor(getResources().getColor(android.R.color.holo_green_dark));
            false_btn.setTextColor(getResources().getColor(android.R.color.white));
            false_img.setImageDrawable(getResources().getDrawable(R.drawable.tick));
            false_img.setVisibility(View.VISIBLE);
        }
        if (data.getString("playType").equals("practice")) {
            // Handler() posts on the calling thread's looper; after 2000 ms it only runs the
            // last-question check.
            new Handler().postDelayed(() -> moveToNextQuestion(), 2000);
        }
    }

    /**
     * Does not move the pager itself; on any page but the last it does nothing.
     */
    private void moveToNextQuestion() {
        finishIfLastQuestion();
    }

    @OnClick(R.id.false_btn)
    public void selectFalse() {

        // Mirrors selectTrue; here the pick is correct when the key lowercases to "n".
        String questionId = question.getQuestionId();
        if (!answerLocked) {
            if (data.getString("playType").equals("practice")) {
                answerChecked = true;
                answerRecorded = true;
                if (question.getAnswer().toLowerCase().equals("n")) {
                    answerLocked = true;
                    false_btn.setBackgroundColor(getResources().getColor(android.R.color.holo_green_dark));
                    false_btn.setTextColor(getResources().getColor(android.R.color.white));
                    false_img.setImageDrawable(getResources().getDrawable(R.drawable.tick));
                    false_img.setVisibility(View.VISIBLE);

                    // "Y" records that the pick was correct, not that True was chosen.
                    saveTrackingRecord(questionId, "Y");

                    playFeedbackSound(true);

                } else {
                    false_btn.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));
                    false_btn.setTextColor(getResources().getColor(android.R.color.white));
                    false_img.setImageDrawable(getResources().getDrawable(R.drawable.cross));
                    false_img.setVisibility(View.VISIBLE);

                    false_btn.startAnimation(shakeAnimation);
                    false_img.startAnimation(shakeAnimation);

                    playFeedbackSound(false);
                    saveTrackingRecord(questionId, "N");
                }
                finishIfLastQuestion();
            } else if (data.getString("playType").equals("test")) {
                testSubmitted = true;
                Bundle data = getArguments();

                final TestResultAnswerListObject answerListObject = new TestResultAnswerListObject();
                answerListObject.setQuestionId(questionId);
                answerListObject.setQuizType("tf");
                answerListObject.setQuestion(data.getString("id"));
                answerListObject.setTimeTakenPerQuestion("0");
                answerListObject.setAnswer("n");
                answerListObject.setTestId(data.getLong("testId"));
                // Same highlighting as selectTrue, with the roles of the two buttons swapped.
                false_btn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                false_btn.setTextColor(getResources().getColor(android.R.color.white));

                true_btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.outline));
                true_btn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                ((TestMainActivity) requireHostActivity()).updateAnswer(data.getInt("postion", 0), answerListObject);
            }
        }
    }

    /**
     * The incorrect-audio link alone picks the branch: when it is set, the link for the given
     * outcome is rewritten with "MaOff/" and played; otherwise the built-in correct or wrong sound
     * plays.
     */
    private void playFeedbackSound(boolean correctSound) {
        if (question.getIncorrectAudio() == null) {
            if (correctSound)
                AppUtils.playCorrectSound(getContext());
            else AppUtils.playWrongSound(getContext());
        } else {
            AppUtils.playMp3File(requireHostActivity(), AppUtils.rewriteUploadUrls(requireHostActivity(), correctSound ? question.getCorrectAudio() : question.getIncorrectAudio(), "MaOff/"));

        }
    }

    /**
     * Appends one record (timestamp, milliseconds since OfflineTrueFalseActivity.startTime,
     * question id, "Y"/"N") to the JSON array under "truefalseTrack" (default "[]"), passes the
     * same data to DataSyncManager, then restarts the timer. Example: startTime 1000 and now 6500
     * store a duration of 5500.
     */
    public void saveTrackingRecord(String questionId, String answer) {
        String data = SharedPrefs.getString(requireHostActivity(), "truefalseTrack", "[]");
        try {
            JSONArray arr = new JSONArray(data);
            // Built with Gson, then turned into an org.json JSONObject through its text so it can
            // be put into the JSONArray.
            JsonObject jobj = new JsonObject();

            Calendar calendar = Calendar.getInstance();
            // Milliseconds follow the seconds after a colon, as in 12:05:09:042.
            SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            String strDate = mdformat.format(calendar.getTime());

            jobj.addProperty("time", strDate);
            // Each duration is worked out again from a fresh clock reading, so the stored, logged
            // and synced values can differ by a few milliseconds.
            jobj.addProperty("duration", Calendar.getInstance().getTimeInMillis() - OfflineTrueFalseActivity.startTime);
            jobj.addProperty("questionid", questionId);
            jobj.addProperty("iscorrect", answer);

            arr.put(new JSONObject(jobj.toString()));
            setStringPref("truefalseTrack", arr.toString());

            Logger.log("Dtime:--" + (Calendar.getInstance().getTimeInMillis() - OfflineTrueFalseActivity.startTime));
            Logger.log("Stime:--" + OfflineTrueFalseActivity.startTime);
            Logger.log("Ctime:--" + Calendar.getInstance().getTimeInMillis());

            Logger.log("Changedtime:--" + OfflineTrueFalseActivity.startTime);

            DataSyncManager dataSyncManager = new DataSyncManager();
            dataSyncManager.storeOfflineQuizTrack(strDate, (Calendar.getInstance().getTimeInMillis() - OfflineTrueFalseActivity.startTime), questionId, answer, false, getStringPref("tempChapter"), getStringPref("tempSubject"), "TF");
            // Resetting here makes the next record's duration count from this answer.
            OfflineTrueFalseActivity.startTime = Calendar.getInstance().getTimeInMillis();

        } catch (JSONException e) {
            // If the stored array cannot be parsed, nothing is saved or synced and startTime keeps
            // its old value.
            e.printStackTrace();
        }
    }


    /**
     * Parses the "id" argument again on each call.
     */
    public void reloadQuestion() {
        loadQuestion(getArguments().getString("id"));
    }

    /**
     * The parameter holds question JSON, not an id; in review mode it is ignored and "id" is read
     * as a saved answer whose question field holds the question JSON.
     */
    private void loadQuestion(String questionId) {

        // Skips all work while detached from an activity.
        if (requireHostActivity() != null) {
            Bundle data = getArguments();

            TestResultAnswerListObject testResultAnswerListObject = new TestResultAnswerListObject();
            if (data.getString("playType").equals("review")) {
                testResultAnswerListObject = AppController.fromActivity(requireHostActivity()).getGson().fromJson(data.getString("id"), TestResultAnswerListObject.class);
                question = AppController.fromActivity(requireHostActivity()).getGson().fromJson(testResultAnswerListObject.getQuestion(), QuestionAnswerModel.class);
            } else {
                question = AppController.fromActivity(requireHostActivity()).getGson().fromJson(questionId, QuestionAnswerModel.class);
            }

            boolean hasQImage = false;
            // Question audio is saved for onUserVisible and played here only if the page is
            // already visible and the mode is not test.
            if (question.getQuestionAudio() != null) {
                solutionText = question.getQuestionAudio();
                hasSolution = true;
            }

            if (isResumed && hasSolution && !data.getString("playType").equals("test"))
                AppUtils.playMp3File(getContext(), AppUtils.rewriteUploadUrls(requireHostActivity(), solutionText, "MaOff/"));

            // The static QuizesActivity.hasNonLatinTitle flag picks between the localized labels
            // and True/False.
            if (QuizesActivity.hasNonLatinTitle) {
                true_btn.setText("ठिक");
                false_btn.setText("बेठिक");
            } else {
                true_btn.setText("True");
                false_btn.setText("False");
            }

            String questionNo = "";
            // The label is the 1-based position, so "postion" 0 gives 1; in the non-Latin case
            // devanagariNumerals is read at position + 1.
            if (QuizesActivity.hasNonLatinTitle)
                questionNo = ApiUrls.devanagariNumerals[data.getInt("postion") + 1];
            else
                questionNo = "" + (data.getInt("postion") + 1);

            String questionText = question.getQuestion().trim();
            questionText = AppUtils.rewriteUploadUrls(requireHostActivity(), questionText, "MaOff/");
            if (questionText.contains("file://")) {
                hasQImage = true;
                String img_url;
                if (questionText.contains("\" style=\"width:")) {
                    img_url = "file://" + UiUtils.extractBetween(questionText, "file://", "\" style=\"width:");
                } else {
                    img_url = "file://" + UiUtils.extractBetween(questionText, "file://", "\"");
                }
                Glide.with(requireHostActivity()).load(img_url).into(imgQuestion);

                // Only the text before "<br />", or else before "<img alt=", is kept, which drops
                // the image markup from the caption.
                if (questionText.contains("<br />")) {
                    questionText = UiUtils.substringBefore(questionText, "<br />");
                } else {
                    questionText = UiUtils.substringBefore(questionText, "<img alt=");
                }
            }

            if (!hasQImage) {
                viewQuestionImage.setVisibility(View.GONE);
            }

            // Html.fromHtml renders the markup that is left.
            tvQuestion.setText(Html.fromHtml("Q" + questionNo + ". " + questionText));


            // The stored answer is compared to the key ignoring case, but is checked against "y"
            // and "n" exactly. Any other stored value, such as "noattempt", shows the key as the
            // correct option.
            if (data.getString("playType").equals("review")) {
                if (testResultAnswerListObject.getAnswer().equalsIgnoreCase(question.getAnswer()) && testResultAnswerListObject.getAnswer().equals("y")) {
                    true_btn.setBackgroundColor(getResources().getColor(R.color.mainlightgreen));
                    true_btn.setTextColor(getResources().getColor(android.R.color.white));
                    true_img.setImageResource(R.drawable.ic_tick_white);
                    true_img.setVisibility(View.VISIBLE);

                } else if (testResultAnswerListObject.getAnswer().equalsIgnoreCase(question.getAnswer()) && testResultAnswerListObject.getAnswer().equals("n")) {
                    false_btn.setBackgroundColor(getResources().getColor(R.color.mainlightgreen));
                    false_btn.setTextColor(getResources().getColor(android.R.color.white));
                    false_img.setImageResource(R.drawable.ic_tick_white);
                    false_img.setVisibility(View.VISIBLE);

                } else if (!testResultAnswerListObject.getAnswer().equalsIgnoreCase(question.getAnswer()) && question.getAnswer().equalsIgnoreCase("n")) {
                    true_btn.setBackgroundColor(getResources().getColor(R.color.red));
                    true_btn.setTextColor(getResources().getColor(android.R.color.white));
                    true_img.setImageResource(R.drawable.cross);
                    false_img.setImageResource(R.drawable.ic_tick_white);
                    true_img.setVisibility(View.VISIBLE);
                    false_img.setVisibility(View.VISIBLE);
                    false_img.setColorFilter(getResources().getColor(R.color.mainlightgreen));
                } else {
                    // The remaining cases, such as saved "n" with key "y": False is red, and True
                    // gets a green-tinted tick.
                    false_btn.setBackgroundColor(getResources().getColor(R.color.red));
                    false_btn.setTextColor(getResources().getColor(android.R.color.white));
                    true_img.setImageResource(R.drawable.ic_tick_white);
                    false_img.setImageResource(R.drawable.cross);
                    true_img.setVisibility(View.VISIBLE);
                    false_img.setVisibility(View.VISIBLE);
                    true_img.setColorFilter(getResources().getColor(R.color.mainlightgreen));
                }
            }

        }
    }


    /**
     * Unless a test choice was made, a "noattempt" answer is built; only a TestMainActivity host
     * receives it, so practice and review pages send nothing, but the question must be loaded.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!testSubmitted) {
            String questionId = question.getQuestionId();
            final TestResultAnswerListObject answerListObject = new TestResultAnswerListObject();
            answerListObject.setQuestionId(questionId);
            answerListObject.setQuizType("tf");
            answerListObject.setQuestion(data.getString("id"));
            answerListObject.setTimeTakenPerQuestion("0");
            answerListObject.setAnswer("noattempt");

            if(requireHostActivity() instanceof TestMainActivity)
                ((TestMainActivity) requireHostActivity()).updateAnswer(data.getInt("postion", 0), answerListObject);
        }
    }

    @Override
    public void onUserVisible() {
        // Stays true from now on, so later reloads play the audio at once.
        isResumed = true;
        // Replays the question audio each time the page becomes visible, except in test mode.
        if (hasSolution && !data.getString("playType").equals("test"))
            AppUtils.playMp3File(getContext(), AppUtils.rewriteUploadUrls(requireHostActivity(), solutionText, "MaOff/"));

    }

    @Override
    public void onUserHidden() {
        // Stops the audio so it does not keep playing on the next page.
        AppUtils.stopSound();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the results on lets the helper call the callbacks set in setupViews.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
