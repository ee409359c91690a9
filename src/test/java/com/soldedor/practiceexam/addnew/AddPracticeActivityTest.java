package com.soldedor.practiceexam.addnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J-02's rule: the full marks offered grow with the chapters chosen, and one must be picked. */
@RunWith(RobolectricTestRunner.class)
public class AddPracticeActivityTest {

    @Test
    public void moreChaptersOfferHigherMarks() {
        assertEquals("VISIBLE GONE GONE", marksOffered(",401,402"));
        assertEquals("VISIBLE VISIBLE GONE", marksOffered(",401,402,403,404"));
        assertEquals("VISIBLE VISIBLE VISIBLE", marksOffered(",401,402,403,404,405"));
    }

    @Test
    public void noMarksChosenStartsNoExam() {
        AddPracticeActivity marks = open(",401,402");
        marks.findViewById(R.id.next_btn).performClick();
        assertEquals("Please select marks", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(marks).getNextStartedActivity());
    }

    private static String marksOffered(String ids) {
        AddPracticeActivity marks = open(ids);
        return shown(marks.findViewById(R.id.fifty)) + " " + shown(marks.findViewById(R.id.seventyfive)) + " "
                + shown(marks.findViewById(R.id.hundred));
    }

    private static String shown(View option) {
        return option.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE";
    }

    private static AddPracticeActivity open(String ids) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPracticeActivity.class)
                .putExtra("ids", ids).putExtra("title", "Science").putExtra("Subjectid", "301");
        return Robolectric.buildActivity(AddPracticeActivity.class, intent).setup().get();
    }
}
