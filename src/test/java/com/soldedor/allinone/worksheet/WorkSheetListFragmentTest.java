/*
 * Walks the worksheet flow end to end. From a chapter hub's Worksheet tab, the generate button
 * opens the option screen, and option a followed by next starts the practice exam screen, whose
 * web view must show a question from the stub data. The test then checks that the stub store
 * recorded a worksheet-type exam for the chapter, and reopens the tab to see it listed. The same
 * chapters activity is passed to both visits, so both hubs come from one chapter list.
 */
package com.soldedor.allinone.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.allinone.testmain.TestMainActivityTest;
import com.soldedor.allinone.worksheetactivity.WorkSheetOptionActivity;
import com.soldedor.eclass.chapter.EclassChapterActivity;
import com.soldedor.eclass.chapter.EclassChapterActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.practiceexam.PracticeExamWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J-05: a worksheet of ten questions generated for a chapter, then listed under it. */
@RunWith(RobolectricTestRunner.class)
public class WorkSheetListFragmentTest {

    @Test
    public void aGeneratedWorksheetIsShownAndListed() throws Exception {
        EclassChapterActivity chapters = EclassChapterActivityTest.openChapters();
        AllinOneActivity hub = openWorksheets(chapters);
        View generate = hub.findViewById(R.id.btn_generate);
        generate.performClick();
        Intent options = shadowOf(hub).getNextStartedActivity();
        assertEquals(WorkSheetOptionActivity.class.getName(), options.getComponent().getClassName());

        // The option screen is built from the recorded intent, so it receives exactly the extras
        // the hub put on it.
        WorkSheetOptionActivity choice = Robolectric.buildActivity(WorkSheetOptionActivity.class, options).setup().get();
        choice.findViewById(R.id.opta).performClick();
        choice.findViewById(R.id.btnNext).performClick();
        Intent examIntent = shadowOf(choice).getNextStartedActivity();
        // noq travels as a string extra, and clicking opta before next is the choice this test
        // expects to yield ten questions.
        assertEquals("10", examIntent.getStringExtra("noq"));
        PracticeExamWebActivity sheet = Robolectric.buildActivity(PracticeExamWebActivity.class, examIntent).setup().get();
        WebView web = sheet.findViewById(R.id.webView);
        // The page is loaded through loadDataWithBaseURL once the fetch returns, so the shadow's
        // last call stays null until then.
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("What are the three states of matter?"));
        assertEquals("402", StubServer.start().store().find("practice_exams", "type", "WS").get("chapterids").getAsString());

        // A fresh hub built from the same chapters screen loads the list again, and the list must
        // now hold the one stored worksheet.
        RecyclerView listed = openWorksheets(chapters).findViewById(R.id.recyclerview);
        TestSupport.waitFor(() -> listed.getAdapter().getItemCount() == 1);
    }

    /** Matter's hub on its Worksheet tab. */
    private AllinOneActivity openWorksheets(EclassChapterActivity chapters) {
        AllinOneActivity hub = EclassChapterActivityTest.openHub(chapters, 1);
        TestMainActivityTest.select(hub, "Worksheet", WorkSheetListFragment.class);
        return hub;
    }
}
