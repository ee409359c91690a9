package com.soldedor.eclass.topic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.forum.ForumActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** G-14: the topics of a chapter, each opening its questions in the forum. */
@RunWith(RobolectricTestRunner.class)
public class EclassTopicActivityTest {

    @Test
    public void aChaptersTopicsAreListedAndOpenTheirForum() throws Exception {
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "tempSel", "HH");
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "tempChapter", "401");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EclassTopicActivity.class)
                .putExtra("title", "Living Things").putExtra("searchtype", "chaptertopic")
                .putExtra("chapterid", "401").putExtra("paidsubject", "true");
        EclassTopicActivity topics = Robolectric.buildActivity(EclassTopicActivity.class, intent).setup().get();
        RecyclerView rows = topics.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("2. Animals", ((TextView) rows.getChildAt(1).findViewById(R.id.topic)).getText().toString());

        rows.getChildAt(1).performClick();
        Intent forum = shadowOf(topics).getNextStartedActivity();
        assertEquals(ForumActivity.class.getName(), forum.getComponent().getClassName());
        assertEquals("4012", forum.getStringExtra("topicid"));
    }
}
