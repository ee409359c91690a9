package com.soldedor.teacheronline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.teacheronline.askteacher.AskTeacherActivity;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** K-14, K-15: a chapter's teacher answers are listed; a private question to a teacher is stored. */
@RunWith(RobolectricTestRunner.class)
public class TeacheOnlineSearchActivityTest {

    @Test
    public void listsTeacherAnswersAndSendsAQuestion() throws Exception {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        TestSupport.logIn(login);
        SharedPrefs.putString(login, "teacheronlinetype", "TTO");
        SharedPrefs.putString(login, "tempSubject", "301");
        SharedPrefs.putString(login, "tempChapter", "401");
        Intent intent = new Intent(login, TeacheOnlineSearchActivity.class).putExtra("Subjectid", "301").putExtra("chapterid", "401");
        TeacheOnlineSearchActivity online = Robolectric.buildActivity(TeacheOnlineSearchActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> !online.items.isEmpty());
        assertEquals("Do plants breathe at night?", online.items.get(0).getHeading());

        online.askbtn.performClick();
        AskTeacherActivity ask = Robolectric.buildActivity(AskTeacherActivity.class,
                shadowOf(online).getNextStartedActivity()).setup().get();
        ((TextView) ask.findViewById(R.id.question)).setText("Why are leaves green?");
        ask.findViewById(R.id.btn_send).performClick();
        TestSupport.waitFor(ask::isFinishing);

        assertEquals("Question Submited Succesfully.", ShadowToast.getTextOfLatestToast());
        JsonObject stored = StubServer.start().store().find("student_queries", "heading", "Why are leaves green?");
        assertEquals("5001", stored.get("userid").getAsString());
        assertEquals("401", stored.get("chapterid").getAsString());
    }
}
