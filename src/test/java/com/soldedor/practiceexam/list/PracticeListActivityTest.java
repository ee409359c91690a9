package com.soldedor.practiceexam.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.google.gson.o;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.AppController;
import com.soldedor.midasstudent.R;
import com.soldedor.practiceexam.PracticeExamWebActivity;
import com.soldedor.practiceexam.chapterlist.PracticeChapterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J-01: my practice exams of a subject. */
@RunWith(RobolectricTestRunner.class)
public class PracticeListActivityTest {

    @Test
    public void myPracticeExamsAreListedAndOpenInTheExamView() throws Exception {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        TestSupport.logIn(login);
        o exam = AppController.apiServiceFor(login).getPracticeExam(null, null, "302", ",403", "5").execute().body();
        String masterId = JsonParser.parseString(exam.toString()).getAsJsonObject().getAsJsonObject("response").get("practicemasterid").getAsString();

        PracticeListActivity list = open("302");
        RecyclerView rows = list.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PracticeExamWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(masterId, next.getStringExtra("practiceexammasterid"));
    }

    @Test
    public void withoutExamsIAmSentToChooseChapters() throws Exception {
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        PracticeListActivity list = open("303");
        TestSupport.waitFor(() -> list.isFinishing());
        assertEquals(PracticeChapterActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    private PracticeListActivity open(String subjectId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeListActivity.class)
                .putExtra("Subjectid", subjectId).putExtra("title", "Mathematics")
                .putExtra("paidsubject", "true").putExtra("minchap", 1);
        return Robolectric.buildActivity(PracticeListActivity.class, intent).setup().get();
    }
}
