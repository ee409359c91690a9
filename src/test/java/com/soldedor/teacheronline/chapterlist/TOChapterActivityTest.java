package com.soldedor.teacheronline.chapterlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.eclass.topic.EclassTopicActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** K-13: pick the chapter of a new question; a chapter with topics goes on to its topics. */
@RunWith(RobolectricTestRunner.class)
public class TOChapterActivityTest {

    @Test
    public void aPickedChapterWithTopicsOpensItsTopics() throws Exception {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        TestSupport.logIn(login);
        SharedPrefs.putString(login, "tempSubject", "301");
        Intent intent = new Intent(login, TOChapterActivity.class).putExtra("position", 0).putExtra("title", "Select a chapter");
        TOChapterActivity chapters = Robolectric.buildActivity(TOChapterActivity.class, intent).setup().get();
        RecyclerView list = chapters.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals("401", SharedPrefs.getString2(login, "tempChapter", ""));
        assertEquals(EclassTopicActivity.class.getName(),
                shadowOf(chapters).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
