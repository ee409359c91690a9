package com.soldedor.forum;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** K-01: the questions asked in a chapter, newest first, below the "ask" row. */
@RunWith(RobolectricTestRunner.class)
public class ForumActivityTest {

    @Test
    public void listsTheChaptersQuestions() throws Exception {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        TestSupport.logIn(login);
        SharedPrefs.putString(login, "tempSubject", "301");
        SharedPrefs.putString(login, "tempChapter", "401");
        Intent intent = new Intent(login, ForumActivity.class)
                .putExtra("title", "Living Things").putExtra("chapterid", "401").putExtra("topicid", "");
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, intent).setup().get();

        TestSupport.waitFor(() -> forum.items.size() > 2);
        assertEquals("What is a living thing made of?", forum.items.get(2).getQuestionText());
        RecyclerView list = forum.findViewById(R.id.mlistView);
        assertEquals(forum.items.size(), list.getAdapter().getItemCount());
    }
}
