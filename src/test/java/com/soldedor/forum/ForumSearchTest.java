/*
 * Robolectric tests of forum search and the My Questions lists. One test searches a word from the
 * Q&A tab, follows the suggestion screen to the results, and then opens My Questions. The other
 * seeds three bookmarks for the student, removes the top one in the Bookmarked tab, then removes
 * the row that moves up, and checks the store. Each step builds the next activity from the intent
 * the previous one started. Results load asynchronously, so every check polls with
 * TestSupport.waitFor.
 */
package com.soldedor.forum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import com.soldedor.TestSupport;
import com.soldedor.eclasslanding.YouAskWeAnswerFragment;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivityTest;
import com.soldedor.forum.searchland.SearchSuggestionActivity;
import com.soldedor.forum.searchlist.BookmarkedQuestionsFragment;
import com.soldedor.forum.searchlist.SearchList;
import com.soldedor.forum.searchlist.SearchListFragment;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** K-02, K-03: a searched word lists the questions holding it and joins my search history. */
@RunWith(RobolectricTestRunner.class)
public class ForumSearchTest {

    @Test
    public void searchFindsQuestionsAndIsRemembered() throws Exception {
        YouAskWeAnswerFragment questions = ChapterTabActivityTest.openQuestionsTab();
        ((SearchView) questions.getView().findViewById(R.id.search)).setQuery("sunlight", true);
        // Submitting the query starts the suggestion screen asynchronously. peek waits for it
        // without consuming the intent, and the next line takes it.
        TestSupport.waitFor(() -> shadowOf(questions.getActivity()).peekNextStartedActivity() != null);
        SearchSuggestionActivity suggestion = Robolectric.buildActivity(SearchSuggestionActivity.class,
                shadowOf(questions.getActivity()).getNextStartedActivity()).setup().get();
        // postque leads from the suggestion screen to ForumSearch.
        suggestion.findViewById(R.id.postque).performClick();
        ForumSearch search = Robolectric.buildActivity(ForumSearch.class, shadowOf(suggestion).getNextStartedActivity()).setup().get();
        // Results can hold entries with no question text, so both the wait and the assertion use
        // the first result that has text.
        TestSupport.waitFor(() -> search.results.stream().anyMatch(q -> q.getQuestionText() != null));
        assertEquals("Why do plants need sunlight?", search.results.stream()
                .filter(q -> q.getQuestionText() != null).findFirst().get().getQuestionText());

        questions.getView().findViewById(R.id.myquestion).performClick();
        SearchList lists = Robolectric.buildActivity(SearchList.class, shadowOf(questions.getActivity()).getNextStartedActivity()).setup().get();
        // The wait succeeds only once a SearchListFragment has its view and its list has at least
        // one row.
        TestSupport.waitFor(() -> lists.getSupportFragmentManager().getFragments().stream().anyMatch(
                f -> f instanceof SearchListFragment && f.getView() != null
                        && ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0));
    }

    /** K-06: once the top bookmark is removed from My Questions' Bookmarked tab, the row that moves up removes its own. */
    @Test
    public void aRowBelowARemovedBookmarkUnbookmarksItsOwnQuestion() throws Exception {
        Store store = StubServer.start().store();
        // All three bookmarks belong to user 5001, the logged-in student whose bookmarks the tab
        // lists.
        for (String id : new String[]{"7101", "7102", "7103"}) {
            JsonObject mark = new JsonObject();
            mark.addProperty("questionsofstudentsid", id);
            mark.addProperty("userid", "5001");
            store.add("forum_bookmarks", mark);
        }
        YouAskWeAnswerFragment questions = ChapterTabActivityTest.openQuestionsTab();
        questions.getView().findViewById(R.id.myquestion).performClick();
        SearchList lists = Robolectric.buildActivity(SearchList.class, shadowOf(questions.getActivity()).getNextStartedActivity()).setup().get();
        ((ViewPager) lists.findViewById(R.id.profile_viewpager)).setCurrentItem(2);
        TestSupport.waitFor(() -> lists.getSupportFragmentManager().getFragments().stream().anyMatch(
                f -> f instanceof BookmarkedQuestionsFragment && f.getView() != null
                        && ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3));
        RecyclerView rows = lists.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BookmarkedQuestionsFragment).findFirst().get().getView().findViewById(R.id.recyclerView);
        // A 1080 by 4000 layout binds view holders, so findViewHolderForAdapterPosition(0) returns
        // the top row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        ((ForumView) rows.findViewHolderForAdapterPosition(0)).bookmarked_icon.performClick();
        TestSupport.waitFor(() -> "Bookmark removed".equals(ShadowToast.getTextOfLatestToast()));
        // Laid out again after the removal, so position 0 is now bound to the row that moved up.
        rows.layout(0, 0, 1080, 4000);
        ((ForumView) rows.findViewHolderForAdapterPosition(0)).bookmarked_icon.performClick();
        // Lets the second removal reach the store before the asserts read it.
        TestSupport.settle();

        // The row that moved up removed its own bookmark, 7102. Bookmark 7101 is still there, so
        // the tap did not act on a different question.
        assertEquals(null, store.find("forum_bookmarks", "questionsofstudentsid", "7102"));
        assertEquals("5001", store.find("forum_bookmarks", "questionsofstudentsid", "7101").get("userid").getAsString());
    }
}
