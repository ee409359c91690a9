/*
 * Opens the search from the chapter tab's Q&A page and checks keyword results. A matching word
 * lists lessons, and a tap on one starts AllinOneActivity with the chapter and keyword. A word
 * with no match shows the error view and leaves the list empty. openSearch builds
 * HomeSearchActivity from the intent that the Q&A link started.
 */
package com.soldedor.eclasslanding.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.eclasslanding.YouAskWeAnswerFragment;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivityTest;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** F-06: searching lessons of my class by keyword (the search the Q&A tab opens). */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchActivityTest {

    private static HomeSearchActivity openSearch() throws Exception {
        YouAskWeAnswerFragment questions = ChapterTabActivityTest.openQuestionsTab();
        questions.getView().findViewById(R.id.tvSearchOnMidas).performClick();
        // The started intent is read from the fragment's host activity, which is where the start
        // is recorded.
        return Robolectric.buildActivity(HomeSearchActivity.class, shadowOf(questions.getActivity()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void typedWordsListMatchingLessonsAndOpenOne() throws Exception {
        HomeSearchActivity search = openSearch();
        ((android.widget.SearchView) search.findViewById(R.id.searchView)).setQuery("noun", false);
        RecyclerView list = search.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // "noun" matches two lessons; the first row names the subject and chapter joined by ">>".
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("English >> Nouns", ((TextView) list.getChildAt(0).findViewById(R.id.tvSubChapName)).getText().toString());

        list.getChildAt(0).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(AllinOneActivity.class.getName(), next.getComponent().getClassName());
        // The keyword extra carries the matched lesson's keyword, "Proper noun", not the word
        // typed.
        assertEquals("Proper noun", next.getStringExtra("searchKeyword"));
        assertEquals("404", next.getStringExtra("Chapterid"));
    }

    @Test
    public void aWordWithNoLessonSaysSo() throws Exception {
        HomeSearchActivity search = openSearch();
        ((android.widget.SearchView) search.findViewById(R.id.searchView)).setQuery("zebra", false);
        View error = search.findViewById(R.id.errorView);
        TextView text = error.findViewById(R.id.errtxt);
        TestSupport.waitFor(() -> text.getText().length() > 0);
        // The error view must be visible as well as carry the message, and the list must stay
        // empty.
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("No Suggestion Found !", text.getText().toString());
        assertTrue(((RecyclerView) search.findViewById(R.id.mlistView)).getAdapter().getItemCount() == 0);
    }
}
