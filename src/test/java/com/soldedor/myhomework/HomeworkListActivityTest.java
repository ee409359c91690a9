package com.soldedor.myhomework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.childlist.ParentSteps;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.play.PlayHomework;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L-08: the student sees the e-homework her teachers gave her and starts a pending one. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkListActivityTest {

    @Test
    public void listsMyHomeworkAndStartsAPendingOne() throws Exception {
        HomeworkListActivity screen = HomeworkSteps.asStudent(HomeworkListActivity.class, new Intent(), "Nouns and verbs");
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.waitFor(() -> ParentSteps.shows(list, "Adjectives"));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ParentSteps.shows(list.getChildAt(i), "Adjectives")) {
                list.getChildAt(i).findViewById(R.id.objbtn).performClick();
            }
        }

        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayHomework.class.getName(), play.getComponent().getClassName());
        assertEquals("602", play.getStringExtra("id"));
        assertEquals("702", play.getStringExtra("studenthomeworkmasterid"));
    }
}
