/*
 * Lists the most recent stored test results for the chapter and subject named in the fragment's
 * arguments, and starts a new test from downloaded practice questions. refreshData hides the list,
 * shows the spinner and calls loadRecentResults. That method queries TestResultObject rows, scores
 * each with countCorrectAnswers and refills the list it shares with the adapter; it runs after
 * setup, on swipe and on every resume. onNewTest, wired to the new-test button by the binding
 * class, reads DownloadRecord rows, parses their stored JSON into questions, and picks
 * TestMainActivity, TestStartActivity or a practice prompt by how many there are. Both paths need
 * arguments, which setupViews fills first.
 */
package com.soldedor.allinone.testexamfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.allinone.testmain.TestMainActivity;
import com.soldedor.allinone.testmain.TestResultAnswerListObject;
import com.soldedor.allinone.testmain.TestResultObject;
import com.soldedor.allinone.testmain.TestResultObjectDao;
import com.soldedor.allinone.teststart.TestStartActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.eclass.fillintheblank.Question;
import com.soldedor.eclass.questionandanswer.QuestionAnswerModel;
import com.soldedor.midasstudent.R;
import com.soldedor.offlineeclass.truefalse.OfflineTrueFalseAnswer;
import com.soldedor.offlinedownload.DownloadRecord;
import com.soldedor.offlinedownload.OfflineQuizTableDao;
import com.soldedor.util.Logger;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.ConfirmDialog;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.SignupSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class TestResultFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.error_view)
    ErrorView error_view;
    @BindView(R.id.swiper)
    SwipeRefreshLayout swiper;
    TestResultAdapter adapter;

    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    List<TestResultItem> resultItems = new ArrayList<>();
    Bundle arguments;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        // Must run before any refresh, since both queries and onNewTest read Chapterid and
        // Subjectid from it.
        arguments = getArguments();
        setupRecycler();

        // post queues the first load to run on the UI thread after setup returns; onResume also
        // calls refreshData, so the list can load twice on first display.
        swiper.post(this::refreshData);
        swiper.setOnRefreshListener(this::refreshData);

    }

    private void setupRecycler() {
        adapter = new TestResultAdapter(requireHostActivity(), resultItems);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public void refreshData() {
        // A swipe gesture has already set refreshing, so the list stays visible while pulling;
        // only refreshes started from code hide it.
        if (!swiper.isRefreshing()) {
            swiper.setRefreshing(true);
            recyclerview.setVisibility(View.GONE);
        }
        error_view.setVisibility(View.GONE);
        loadRecentResults();
    }

    /**
     * The binding class calls this from btn_new's click listener.
     */
    @OnClick
    public void onNewTest() {

        // questions is rebuilt on every tap, so counts do not build up across taps.
        questions.clear();

        QueryBuilder q = AppController.getDao(DownloadRecord.class);
        WhereCondition whereCondition1 = OfflineQuizTableDao.Properties.SubjectId.like(arguments.getString("Subjectid"));
        WhereCondition whereCondition2 = OfflineQuizTableDao.Properties.ChapterId.like(arguments.getString("Chapterid"));
        // Each matching record holds a JSON response in its mimeType field and the quiz kind in
        // its folder name.
        List<DownloadRecord> results = q.where(whereCondition1, whereCondition2).build().list();
        for (int i = 0; i < results.size(); i++) {
            // "tf" parses as TrueFalseResults; "mcq" and "fitb" both parse as FillInBlankResults;
            // any other folder name adds nothing.
            if (results.get(i).getFolderName().toLowerCase().equals("tf")) {
                trueFalseResults = AppController.fromActivity(requireHostActivity()).getGson().fromJson(results.get(i).getMimeType(),TrueFalseResults.class);
                questions.addAll(trueFalseResults.getResponse());
            } else if (results.get(i).getFolderName().toLowerCase().equals("mcq")) {
                fillInBlankResults = AppController.fromActivity(requireHostActivity()).getGson().fromJson(results.get(i).getMimeType(), FillInBlankResults.class);
                questions.addAll(fillInBlankResults.getResponse());
            } else if (results.get(i).getFolderName().toLowerCase().equals("fitb")) {
                fillInBlankResults = AppController.fromActivity(requireHostActivity()).getGson().fromJson(results.get(i).getMimeType(), FillInBlankResults.class);
                questions.addAll(fillInBlankResults.getResponse());
            }
        }

        Logger.log("count:::" +questions.size());

        // 1 to 10 questions start TestMainActivity with the count as totalQuestion, more than 10
        // start TestStartActivity with it as noOfQuestion, and 0 shows the practice prompt: 10
        // goes to TestMainActivity, 11 to TestStartActivity.
        if (questions.size() <= 10 && questions.size() > 0) {
            Intent intent = new Intent(requireHostActivity(), TestMainActivity.class);
            intent.putExtra("Chapterid", arguments.getString("Chapterid"));
            // The chapter name comes from the host activity's intent, not from the fragment
            // arguments.
            intent.putExtra("chaptername", requireHostActivity().getIntent().getStringExtra("chaptername"));
            intent.putExtra("Subjectid", arguments.getString("Subjectid"));
            intent.putExtra("classid", arguments.getString("classid"));
            intent.putExtra("totalQuestion", questions.size());
            startActivity(intent);
        } else if (questions.size() > 10) {
            Intent intent = new Intent(requireHostActivity(), TestStartActivity.class);
            intent.putExtra("Chapterid", arguments.getString("Chapterid"));
            intent.putExtra("chaptername", requireHostActivity().getIntent().getStringExtra("chaptername"));
            intent.putExtra("Subjectid", arguments.getString("Subjectid"));
            intent.putExtra("classid", arguments.getString("classid"));
            intent.putExtra("noOfQuestion", questions.size());
            startActivity(intent);
        } else {

            // Accepting casts the host to AllinOneActivity and moves to its previous tab; the
            // other choice does nothing here.
            ConfirmDialog pauseConfirm = new ConfirmDialog(requireHostActivity(), "Before taking a test, you need to practice first.\nDo you want to practice now?", new SignupSelectListener() {
                @Override
                public void onStudentSelected() {
                    ((AllinOneActivity) getActivity()).selectPreviousTab();
                }

                @Override
                public void onParentSelected() {
                }
            });
            pauseConfirm.show();

        }
    }

    /**
     * Runs the query on the calling thread and updates views directly, so it is called on the UI
     * thread here.
     */
    public void loadRecentResults() {

        resultItems.clear();

        String chapterId = arguments.getString("Chapterid");
        String subjectId = arguments.getString("Subjectid");

        QueryBuilder q = AppController.getDao(TestResultObject.class);
        WhereCondition whereCondition1 = TestResultObjectDao.Properties.Chapterid.like(chapterId);
        WhereCondition whereCondition2 = TestResultObjectDao.Properties.Subjectid.like(subjectId);

        List<TestResultObject> results = q.where(whereCondition1, whereCondition2).orderDesc(TestResultObjectDao.Properties.Testid).limit(20).list();

        // The 20 newest results, shown newest first.

        for (TestResultObject object : results) {

            String date = object.getDate();
            String time = object.getTime();
            // total is the number of stored answers and wrong is what remains after the correct
            // ones: 8 answers with 5 correct give wrong = 3.
            int total = object.getAnswerList().size();
            int correct = countCorrectAnswers(object);
            int wrong = total - correct;
            long testId = object.getTestId();

            TestResultItem item = new TestResultItem(date, time, total, correct, wrong, testId);
            resultItems.add(item);
        }

        // The list is shown first and then swapped for the error view when the query found no
        // rows.
        recyclerview.setVisibility(View.VISIBLE);
        error_view.setVisibility(View.GONE);

        if(results.size()==0) {
            recyclerview.setVisibility(View.GONE);
            error_view.setVisibility(View.VISIBLE);
        }
        swiper.setRefreshing(false);
        // The adapter reads resultItems directly, so this notify is what shows the refilled list.
        adapter.notifyDataSetChanged();
    }

    /**
     * Scores one stored test by parsing each answer's question JSON by its quiz type and comparing
     * it with the stored answer; types other than "tf", "mcq" and "fitb" score nothing, and the
     * type match is case-sensitive, unlike the folder-name check in onNewTest.
     */
    private int countCorrectAnswers(TestResultObject object) {

        List<TestResultAnswerListObject> answers = object.getAnswerList();
        int correct = 0;

        for (int i = 0; i < answers.size(); i++) {
            String quizType = answers.get(i).getQuizType();

            switch (quizType) {
                case "tf":
                    QuestionAnswerModel model = AppController.fromActivity(requireHostActivity()).getGson().fromJson(answers.get(i).getQuestion(), QuestionAnswerModel.class);
                    // True/false answers match ignoring case, so "true" matches "True".
                    if (answers.get(i).getAnswer().equalsIgnoreCase(model.getAnswer())) {
                        correct = correct + 1;
                    }
                    break;

                case "mcq":
                    Question question = AppController.fromActivity(requireHostActivity()).getGson().fromJson(answers.get(i).getQuestion(), Question.class);

                    // an mcq answer is stored as the index of the chosen option
                    String correctAnswer = "";
                    // The first option whose isCorrect is "y" in any case gives its index as text:
                    // options n, y, n give "1"; with no marked option correctAnswer stays empty,
                    // and only an empty stored answer matches.
                    for (int m = 0; m < question.getAnswers().size(); m++) {
                        String option = question.getAnswers().get(m).getIsCorrect();
                        if (option.toLowerCase().equals("y")) {
                            correctAnswer = correctAnswer + m;
                            break;
                        }
                    }

                    if (answers.get(i).getAnswer().equals(correctAnswer))
                        correct = correct + 1;

                    break;

                case "fitb":
                    question = AppController.fromActivity(requireHostActivity()).getGson().fromJson(answers.get(i).getQuestion(), Question.class);
                    // Every option that equals the answer after trimming and ignoring case adds
                    // one, so options with the same text each count: options "Paris" and " paris"
                    // with answer "PARIS" add 2.
                    for (int k = 0; k < question.getAnswers().size(); k++) {
                        if (answers.get(i).getAnswer().trim().equalsIgnoreCase(question.getAnswers().get(k).getOption().trim())) {
                            correct = correct + 1;
                        }

                    }

                    break;

            }
        }

        return correct;
    }


     /**
      * These empty subclasses fix the type argument of ForumResponse in their class signature,
      * which lets Gson find the element type when parsing into them.
      */
     public class FillInBlankResults extends ForumResponse<Question> {

        }


      public class TrueFalseResults extends ForumResponse<OfflineTrueFalseAnswer> {

    }

    /**
     * Hold the last parsed response of each kind; only questions, which mixes both element types,
     * is read afterwards, and only for its size.
     */
    TrueFalseResults trueFalseResults;
    FillInBlankResults fillInBlankResults;
    List<Object> questions = new ArrayList<>();



    /**
     * Refreshes on each resume, so results stored while another screen was open appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_test;
    }
}
