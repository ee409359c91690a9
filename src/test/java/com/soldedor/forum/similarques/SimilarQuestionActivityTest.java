package com.soldedor.forum.similarques;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.forum.addnew.AskForumActivity;
import com.soldedor.forum.askedby.AskedBy;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * K-04 (a question already asked), K-10: asking what the chapter already holds offers that
 * question; choosing it adds me to its askers, and "asked by" lists me after its poster.
 */
@RunWith(RobolectricTestRunner.class)
public class SimilarQuestionActivityTest {

    @Test
    public void sameQuestionJoinsItsAskers() throws Exception {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        TestSupport.logIn(login);
        SharedPrefs.putString(login, "tempSubject", "301");
        SharedPrefs.putString(login, "tempChapter", "401");
        AskForumActivity ask = Robolectric.buildActivity(AskForumActivity.class,
                new Intent(login, AskForumActivity.class).putExtra("topiccount", 0)).setup().get();
        ((TextView) ask.findViewById(R.id.post_text)).setText("Why do plants need sunlight?");
        ask.findViewById(R.id.postbtn).performClick();
        TestSupport.waitFor(() -> shadowOf(ask).peekNextStartedActivity() != null);

        SimilarQuestionActivity similar = Robolectric.buildActivity(SimilarQuestionActivity.class,
                shadowOf(ask).getNextStartedActivity()).setup().get();
        RecyclerView offered = similar.findViewById(R.id.rv_similar_ques);
        offered.measure(0, 0);
        offered.layout(0, 0, 1080, 1920);
        offered.findViewHolderForAdapterPosition(0).itemView.performClick();
        similar.findViewById(R.id.postque).performClick();
        TestSupport.waitFor(similar::isFinishing);
        assertEquals(1, StubServer.start().store().where("forum_askers", "userid", "5001").size());

        AskedBy askedBy = Robolectric.buildActivity(AskedBy.class,
                new Intent(login, AskedBy.class).putExtra("id", "7101")).setup().get();
        RecyclerView people = askedBy.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> people.getAdapter().getItemCount() == 2);
    }
}
