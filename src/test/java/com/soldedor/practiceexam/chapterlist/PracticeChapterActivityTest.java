package com.soldedor.practiceexam.chapterlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.landing.purchase.PaymentPartnersActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.practiceexam.PracticeExamWebActivity;
import com.soldedor.practiceexam.addnew.AddPracticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J-02: a new practice exam from the chapters I choose. */
@RunWith(RobolectricTestRunner.class)
public class PracticeChapterActivityTest {

    @Test
    public void allMyChaptersMakeANewExamOfTheChosenMarks() throws Exception {
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        JsonObject row = new JsonObject();
        row.addProperty("userid", "5001");
        row.addProperty("subjectid", "301");
        row.addProperty("subscriptiontype", "PE");
        StubServer.start().store().add("eclass_subscriptions", row);
        PracticeChapterActivity chapters = open("301");
        View all = chapters.findViewById(R.id.all_chapter);
        TestSupport.waitFor(() -> all.getVisibility() == View.VISIBLE);
        all.performClick();
        Intent add = shadowOf(chapters).getNextStartedActivity();
        assertEquals(",401,402", add.getStringExtra("ids"));

        AddPracticeActivity marks = Robolectric.buildActivity(AddPracticeActivity.class, add).setup().get();
        marks.findViewById(R.id.fifty).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        marks.findViewById(R.id.next_btn).performClick();
        Intent exam = shadowOf(marks).getNextStartedActivity();
        assertEquals(PracticeExamWebActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("50", exam.getStringExtra("mark"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLockedChapterOffersThePurchase() throws Exception {
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        PracticeChapterActivity chapters = open("302");
        RecyclerView rows = chapters.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        View decor = chapters.getWindow().getDecorView();
        decor.findViewById(R.id.cntn).performClick();
        assertEquals(PaymentPartnersActivity.class.getName(),
                shadowOf(chapters).getNextStartedActivity().getComponent().getClassName());
    }

    private PracticeChapterActivity open(String subjectId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeChapterActivity.class)
                .putExtra("Subjectid", subjectId).putExtra("title", "Science").putExtra("paidsubject", "true");
        return Robolectric.buildActivity(PracticeChapterActivity.class, intent).setup().get();
    }
}
