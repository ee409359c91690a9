package com.soldedor.eclasslanding.chaptertab.fragment.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.AppController;
import com.soldedor.eclasslanding.chaptertab.activity.MockupAnswerActivity;
import com.soldedor.eclasslanding.chaptertab.activity.MockupQuestionActivity;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivity;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.LandingTabActivityTest;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J-06: a final (mock-up) exam of the whole subject, then its answers; J-01: a subject without them. */
@RunWith(RobolectricTestRunner.class)
public class MockupExamFragmentTest {

    @Test
    public void aFinalExamOfTheSubjectShowsItsQuestionsThenItsAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((AppController) app).initDatabase();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterTabActivity.class)
                .putExtra("Subjectid", "301").putExtra("subjectname", "Science").putExtra("classid", "622667")
                .putExtra("chapterid", "").putExtra("allowmockup", "Y");
        ChapterTabActivity tab = Robolectric.buildActivity(ChapterTabActivity.class, intent).setup().get();
        ((BottomNavigationView) tab.findViewById(R.id.bot_nav)).setSelectedItemId(R.id.qa);
        shadowOf(Looper.getMainLooper()).idle();
        View finalExams = mockups(tab).getView();
        TextView none = finalExams.findViewById(R.id.errorView).findViewById(R.id.errtxt);
        TestSupport.waitFor(() -> none.getText().length() > 0);
        assertEquals("You have not taken any final exam yet.", none.getText().toString());
        finalExams.findViewById(R.id.addNewButton).performClick();

        Intent questionsIntent = shadowOf(tab).getNextStartedActivity();
        MockupQuestionActivity questions = Robolectric.buildActivity(MockupQuestionActivity.class, questionsIntent).setup().get();
        WebView web = questions.findViewById(R.id.webView);
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("How do animals differ from plants?"));
        assertEquals("30", StubServer.start().store().find("practice_mockups", "subjectid", "301").get("fullmark").getAsString());

        questions.findViewById(R.id.btnViewAnswer).performClick();
        Intent answersIntent = shadowOf(questions).getNextStartedActivity();
        MockupAnswerActivity answers = Robolectric.buildActivity(MockupAnswerActivity.class, answersIntent).setup().get();
        WebView answerWeb = answers.findViewById(R.id.webView);
        assertTrue(shadowOf(answerWeb).getLastLoadDataWithBaseURL().data.contains("Solid, liquid and gas."));
    }

    @Test
    public void thePracticeTabOfASubjectWithoutFinalExamsListsItsPracticeExams() throws Exception {
        LandingTabActivity landing = LandingTabActivityTest.openLanding();
        LandingTabActivityTest.subjects(landing).getChildAt(0).performClick();
        ChapterTabActivity tab = Robolectric.buildActivity(ChapterTabActivity.class,
                shadowOf(landing).getNextStartedActivity()).setup().get();
        tab.findViewById(R.id.qa).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View practice = tab.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PracticeExamFragment).findFirst().get().getView();
        TextView none = practice.findViewById(R.id.errorView).findViewById(R.id.errtxt);
        TestSupport.waitFor(() -> none.getText().length() > 0);
        assertEquals("English", ((TextView) practice.findViewById(R.id.titleView)).getText().toString());
        assertEquals("Please generate new set of Exam Paper.", none.getText().toString());
    }

    private static Fragment mockups(ChapterTabActivity tab) {
        for (Fragment fragment : tab.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MockupExamFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no final exam tab");
    }
}
