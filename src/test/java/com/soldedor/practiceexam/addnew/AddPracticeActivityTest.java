/*
 * Checks which full marks the marks screen offers for all of Science's chapters, and that
 * continuing without a choice is refused. Chapters are added to the stub server's Science between
 * screen openings, and marksOffered reports each option's visibility as one string.
 */
package com.soldedor.practiceexam.addnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.gson.JsonObject;
import com.soldedor.midasstudent.R;
import com.soldedor.practiceexam.chapterlist.PracticeChapterActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J-02's rule: the full marks offered grow with the chapters chosen, and one must be picked. */
@RunWith(RobolectricTestRunner.class)
public class AddPracticeActivityTest {

    @Test
    public void moreChaptersOfferHigherMarks() throws Exception {
        // With Science's starting chapters, only fifty is offered.
        assertEquals("VISIBLE GONE GONE", marksOffered());
        addScienceChapter("406");
        addScienceChapter("407");
        // Two more chapters add seventy-five. A third, checked below, adds a hundred.
        assertEquals("VISIBLE VISIBLE GONE", marksOffered());
        addScienceChapter("408");
        assertEquals("VISIBLE VISIBLE VISIBLE", marksOffered());
    }

    @Test
    public void noMarksChosenStartsNoExam() throws Exception {
        AddPracticeActivity marks = PracticeChapterActivityTest.allOfScience();
        shadowOf(marks).clearNextStartedActivities(); // the screens on the way started theirs
        // With no marks chosen, the tap shows a toast and starts nothing.
        marks.findViewById(R.id.next_btn).performClick();
        assertEquals("Please select marks", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(marks).getNextStartedActivity());
    }

    /** The server's Science gets one more chapter. */
    private static void addScienceChapter(String id) {
        JsonObject chapter = new JsonObject();
        chapter.addProperty("chapterid", id);
        chapter.addProperty("chaptername", "Chapter " + id);
        // Subject 301 is Science, the subject allOfScience opens.
        chapter.addProperty("subjectid", "301");
        StubServer.start().store().add("chapters", chapter);
    }

    /** All of Science's chapters taken: which marks the marks screen offers. */
    private static String marksOffered() throws Exception {
        AddPracticeActivity marks = PracticeChapterActivityTest.allOfScience();
        // Every call opens the screens afresh, so chapters added since the last call count.
        return shown(marks.findViewById(R.id.fifty)) + " " + shown(marks.findViewById(R.id.seventyfive)) + " "
                + shown(marks.findViewById(R.id.hundred));
    }

    private static String shown(View option) {
        // Any state other than VISIBLE, including INVISIBLE, is reported as GONE.
        return option.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE";
    }
}
