/*
 * Follows a search from the subject's Q&A tab through the suggestion screen to the result list. It
 * then opens the search history and waits for it to show an entry. Each screen is built from the
 * intent the previous one started, so the steps must run in this order.
 */
package com.soldedor.forum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.eclasslanding.YouAskWeAnswerFragment;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivityTest;
import com.soldedor.forum.searchland.SearchSuggestionActivity;
import com.soldedor.forum.searchlist.SearchList;
import com.soldedor.forum.searchlist.SearchListFragment;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** K-02, K-03: a searched word lists the questions holding it and joins my search history. */
@RunWith(RobolectricTestRunner.class)
public class ForumSearchTest {

    @Test
    public void searchFindsQuestionsAndIsRemembered() throws Exception {
        YouAskWeAnswerFragment questions = ChapterTabActivityTest.openQuestionsTab();
        ((SearchView) questions.getView().findViewById(R.id.search)).setQuery("sunlight", true);
        // The suggestion screen may start only after the query is handled; peek leaves the intent
        // queued so the next line can still take it.
        TestSupport.waitFor(() -> shadowOf(questions.getActivity()).peekNextStartedActivity() != null);
        SearchSuggestionActivity suggestion = Robolectric.buildActivity(SearchSuggestionActivity.class,
                shadowOf(questions.getActivity()).getNextStartedActivity()).setup().get();
        // The suggestion screen's post button leads on to the full search results.
        suggestion.findViewById(R.id.postque).performClick();
        ForumSearch search = Robolectric.buildActivity(ForumSearch.class, shadowOf(suggestion).getNextStartedActivity()).setup().get();
        // results may hold entries without question text, so the test waits for, and then checks,
        // the first entry that has text.
        TestSupport.waitFor(() -> search.results.stream().anyMatch(q -> q.getQuestionText() != null));
        assertEquals("Why do plants need sunlight?", search.results.stream()
                .filter(q -> q.getQuestionText() != null).findFirst().get().getQuestionText());

        // The same Q&A tab's my-question button opens the lists that include the search history.
        questions.getView().findViewById(R.id.myquestion).performClick();
        SearchList lists = Robolectric.buildActivity(SearchList.class, shadowOf(questions.getActivity()).getNextStartedActivity()).setup().get();
        // The history page exists only once SearchList has set up its fragments. The wait
        // therefore needs a SearchListFragment with a view whose list is not empty, which means
        // the searched word was recorded.
        TestSupport.waitFor(() -> lists.getSupportFragmentManager().getFragments().stream().anyMatch(
                f -> f instanceof SearchListFragment && f.getView() != null
                        && ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0));
    }
}
