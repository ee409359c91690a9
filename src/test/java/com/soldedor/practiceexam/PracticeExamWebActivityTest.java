package com.soldedor.practiceexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.AppController;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J-03 a new practice exam shown as a question set, J-04 its answer sheet. */
@RunWith(RobolectricTestRunner.class)
public class PracticeExamWebActivityTest {

    @Test
    public void aNewExamOfFifteenMarksShowsItsQuestionsThenItsAnswers() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeExamWebActivity.class)
                .putExtra("Subjectid", "301").putExtra("ids", ",402").putExtra("mark", "15")
                .putExtra("practiceexammasterid", "");
        PracticeExamWebActivity exam = Robolectric.buildActivity(PracticeExamWebActivity.class, intent).setup().get();
        WebView web = exam.findViewById(R.id.webView);
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("What are the three states of matter?"));
        assertTrue(page.contains("What happens to ice when it is heated?"));
        JsonObject stored = StubServer.start().store().find("practice_exams", "chapterids", "402");
        assertEquals("15", stored.get("fullmark").getAsString());

        exam.findViewById(R.id.btnViewAnswer).performClick();
        Intent sheet = shadowOf(exam).getNextStartedActivity();
        AnswerSheetActivity answers = Robolectric.buildActivity(AnswerSheetActivity.class, sheet).setup().get();
        WebView answerWeb = answers.findViewById(R.id.webView);
        TestSupport.waitFor(() -> shadowOf(answerWeb).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(answerWeb).getLastLoadDataWithBaseURL().data.contains("Solid, liquid and gas."));
        assertTrue(stored.has("answerviewedtime"));
    }

    @Test
    public void chaptersWithoutQuestionsOfferToReload() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeExamWebActivity.class)
                .putExtra("Subjectid", "303").putExtra("ids", ",999").putExtra("mark", "50");
        PracticeExamWebActivity exam = Robolectric.buildActivity(PracticeExamWebActivity.class, intent).setup().get();
        View error = exam.findViewById(R.id.error_msg);
        TestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(exam.getString(R.string.tap_to_reload),
                ((android.widget.TextView) error.findViewById(R.id.errtxt)).getText().toString());
    }

    private void logIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((AppController) app).initDatabase();
    }
}
