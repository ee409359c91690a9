/*
 * Shows one multiple-choice question on a slider page and records what happens to it. setupViews
 * builds an OfflineMCQAdapter over a shared options list, then bindQuestion parses the question
 * and fills in the text, an optional image and the options. The question comes from the "id"
 * argument, or in "review" mode from a saved answer object that wraps it. The host's hint and
 * reset buttons call showAnswers and resetAnswers on the current page; in "practice" mode,
 * showAnswers opens the results two seconds later if this is the last page. When the adapter's
 * save listener fires, the answer goes to a TestMainActivity host, and onStop reports "noattempt"
 * for a page left unanswered.
 */
package com.soldedor.offlineeclass.mcq;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.soldedor.allinone.testmain.TestMainActivity;
import com.soldedor.allinone.testmain.TestResultAnswerListObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.fillintheblank.Question;
import com.soldedor.eclass.quizes.QuizesActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.UiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineMCQFragment extends BaseFragment {
    @BindView(R.id.viewQuestionImage)
    View viewQuestionImage;
    @BindView(R.id.imgQuestion)
    ImageView imgQuestion;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;

    private OfflineMCQAdapter adapter;
    private ArrayList<Question.Option> options;
    private Boolean checked;
    private Question question;
    /**
     * Set when the question has audio, whose path is stored in questionImagePath; together they
     * drive playback in onUserVisible and bindQuestion.
     */
    private Boolean hasQuestionImage = false;
    /**
     * Becomes true once the page is shown to the user. If that happens before bindQuestion
     * finishes, the audio is started at the end of binding instead.
     */
    private Boolean resumed = false;
    private String questionImagePath = null;
    private Bundle arguments;
    /**
     * Set by submitAnswer; onStop reports "noattempt" only while it is still false.
     */
    private Boolean answered = false;

    public OfflineMCQFragment() {
        checked = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_multiplechoice;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        arguments = getArguments();
        options = new ArrayList<>();
        // showAnswers, bindQuestion and onUserVisible call equals on the playType argument, so it
        // must be present in the arguments.
        adapter = new OfflineMCQAdapter(options, OfflineMCQFragment.this, arguments.getString("playType"));
        adapter.setSaveListener(position -> submitAnswer(position));
        mlistView.setLayoutManager(new LinearLayoutManager(requireHostActivity()));
        mlistView.setAdapter(adapter);
        loadQuestion();
    }

    /**
     * Builds a result for this question with the chosen option's position as the answer; for
     * example, position 2 is stored as "2". The result goes to TestMainActivity.updateAnswer at
     * this page's "postion" argument, which defaults to 0. The cast requires the host to be a
     * TestMainActivity.
     */
    private void submitAnswer(int position) {
        answered = true;
        Bundle data = getArguments();
        TestResultAnswerListObject listObject = new TestResultAnswerListObject();
        listObject.setQuestionId(question.getQuestionId());
        listObject.setQuizType("mcq");
        listObject.setQuestion(data.getString("id"));
        listObject.setTimeTakenPerQuestion("0");
        listObject.setTestId(data.getLong("testId"));
        listObject.setAnswer(position + "");
        ((TestMainActivity) requireHostActivity()).updateAnswer(data.getInt("postion", 0), listObject);
    }

    /**
     * Reads the existing array from mcqTrack and writes the extended array back under mcqTrack.
     * The duration is now minus OfflineMCQActivity.startTime, and startTime is then restarted, so
     * each answer is timed from the previous one.
     */
    public void recordAnswer(String isCorrect) {
        String questionId = question.getQuestionId();
        // Falls back to an empty JSON array when nothing has been stored yet.
        String values = SharedPrefs.getString2(requireHostActivity(), "mcqTrack", "[]");
        try {
            JSONArray array = new JSONArray(values);
            JsonObject quizTrack = new JsonObject();
            Calendar time = Calendar.getInstance();
            // The same formatted timestamp goes into the stored track entry and into
            // storeOfflineQuizTrack, so both records carry the same time.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            String date = simpleDateFormat.format(time.getTime());
            quizTrack.addProperty("time", date);
            quizTrack.addProperty("questionid", questionId);
            quizTrack.addProperty("iscorrect", isCorrect);
            // The Gson JsonObject is converted to an org.json object through its string form so it
            // can be added to the JSONArray.
            array.put(new JSONObject(quizTrack.toString()));
            setStringPref("mcqTrack", array.toString());

            DataSyncManager dataSync = new DataSyncManager();
            dataSync.storeOfflineQuizTrack(date, Calendar.getInstance().getTimeInMillis() - OfflineMCQActivity.startTime, questionId, isCorrect, false, getArguments().getString("chapterid"), getArguments().getString("subjectid"), "MCQ");
            OfflineMCQActivity.startTime = Calendar.getInstance().getTimeInMillis();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showAnswers() {
        // The adapter's items are copied to temp before options is cleared, which keeps them if
        // getItems returns this same list.
        ArrayList<Question.Option> temp = new ArrayList<>();
        temp.addAll(adapter.getItems());
        options.clear();
        options.addAll(temp);
        for (int i = 0; i < options.size(); i++) {
            // Every option whose isCorrect is "y", in any letter case, gets the value "y" so its
            // row shows as correct.
            if (options.get(i).getIsCorrect().toLowerCase().equals("y")) {
                options.get(i).setValue("y");
            }
        }
        if (checked) {
            for (int i = 0; i < options.size(); i++) {
                options.get(i).setSelected(true);
            }
        }
        adapter.notifyDataSetChanged();
        if (arguments.getString("playType").equals("practice")) {
            // The two-second delay keeps the revealed answers on screen before openResultsIfLast
            // runs.
            new Handler().postDelayed(() -> openResultsIfLast(), 2000);
        }
    }

    private void openResultsIfLast() {
        // The page may be detached by the time the delayed call runs; a null host ends the check.
        if (requireHostActivity() == null) return;
        // This is the last page when the pager's current index plus one equals the question count,
        // for example index 14 of 15 questions. The casts mean practice mode needs an
        // OfflineMCQActivity host.
        if (((OfflineMCQActivity) requireHostActivity()).questions.size() == ((OfflineMCQActivity) requireHostActivity()).slider.viewPager.getCurrentItem() + 1) {
            ((OfflineMCQActivity) requireHostActivity()).openResults();
        }
    }

    /**
     * Clears the shown result and the selection on every option and sets checked back to false.
     */
    void resetAnswers() {
        checked = false;
        for (int i = 0; i < options.size(); i++) {
            options.get(i).setValue(null);
            options.get(i).setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    public void loadQuestion() {
        bindQuestion(getArguments().getString("id"));
    }

    private void bindQuestion(String id) {
        if (requireHostActivity() == null) return;
        // In review mode, "id" holds a saved TestResultAnswerListObject whose question field is
        // itself question JSON, and the saved answer is passed to the adapter. In other modes,
        // "id" is the question JSON itself.
        if (arguments.getString("playType").equals("review")) {
            TestResultAnswerListObject testDetail = AppController.fromActivity(requireHostActivity()).getGson().fromJson(arguments.getString("id"), TestResultAnswerListObject.class);
            question = AppController.fromActivity(requireHostActivity()).getGson().fromJson(testDetail.getQuestion(), Question.class);
            adapter.setTestData(testDetail.getAnswer(), testDetail);
        } else {
            question = AppController.fromActivity(requireHostActivity()).getGson().fromJson(id, Question.class);
        }

        if (question.getQuestionAudio() != null) {
            questionImagePath = question.getQuestionAudio();
            hasQuestionImage = true;
        }

        // The shown number is the "postion" argument plus one; for example, 0 displays as "Q1. ".
        // Non-Latin titles use devanagariNumerals at that index instead.
        String questionNum = QuizesActivity.hasNonLatinTitle ? ApiUrls.devanagariNumerals[arguments.getInt("postion") + 1] : (arguments.getInt("postion") + 1) + "";

        String questionText = AppUtils.rewriteUploadUrls(requireHostActivity(), question.getQuestion().trim(), "MaOff/");
        boolean hasImage = questionText.contains("file://");
        if (hasImage) {
            String imageUrl = "";
            // The image path ends at the style attribute when one is present, otherwise at the
            // next quote. The text is then cut before the first "<br />", so only the words remain
            // above the image.
            if (questionText.contains("\" style=\"width:")) {
                imageUrl = "file://" + UiUtils.extractBetween(questionText, "file://", "\" style=\"width:");
            } else {
                imageUrl = "file://" + UiUtils.extractBetween(questionText, "file://", "\"");
            }
            Glide.with(requireHostActivity()).load(imageUrl).into(imgQuestion);
            questionText = UiUtils.substringBefore(questionText, "<br />");
        }
        tvQuestion.setText(Html.fromHtml("Q" + questionNum + ". " + questionText));
        // Without an image, the image area is removed from the layout.
        if (!hasImage) {
            viewQuestionImage.setVisibility(View.GONE);
        }
        // Options are appended to the list the adapter already holds, so the adapter shows them
        // without being recreated.
        options.addAll(question.getAnswers());
        adapter.notifyDataSetChanged();
        // If the page became visible before binding finished, onUserVisible had no audio to play
        // yet, so playback starts once the list has been laid out.
        if (resumed && hasQuestionImage) {
            mlistView.post(() -> showQuestionImage());
        }
    }

    private void showQuestionImage() {
        AppUtils.playMp3File(getActivity(), AppUtils.rewriteUploadUrls(getActivity(), questionImagePath, "MaOff/"));
    }

    @Override
    public void onUserVisible() {
        resumed = true;
        // Audio plays each time the page becomes visible, except in "test" mode.
        if (hasQuestionImage && !arguments.getString("playType").equals("test")) {
            AppUtils.playMp3File(getContext(), AppUtils.rewriteUploadUrls(requireHostActivity(), questionImagePath, "MaOff/"));
        }
    }

    @Override
    public void onUserHidden() {
        // Sound stops when the page is swiped away.
        AppUtils.stopSound();
    }

    @Override
    public void onStop() {
        super.onStop();
        // An unanswered page is reported as "noattempt" at its position, but only when the host is
        // a TestMainActivity.
        if (!answered) {
            Bundle data = getArguments();
            TestResultAnswerListObject listObject = new TestResultAnswerListObject();
            listObject.setQuestionId(question.getQuestionId());
            listObject.setQuizType("mcq");
            listObject.setQuestion(data.getString("id"));
            listObject.setTimeTakenPerQuestion("0");
            listObject.setTestId(data.getLong("testId"));
            listObject.setAnswer("noattempt");
            if (requireHostActivity() instanceof TestMainActivity) {
                ((TestMainActivity) requireHostActivity()).updateAnswer(data.getInt("postion", 0), listObject);
            }
        }
    }
}
