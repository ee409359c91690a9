package com.soldedor.forum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.AppController;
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
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        TestSupport.logIn(login);
        shadowOf(login.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((AppController) login.getApplication()).initDatabase();
        Intent intent = new Intent(login, ForumSearch.class).putExtra("searchkey", "sunlight")
                .putExtra("searchkeyvisible", "true").putExtra("allowpost", "false");
        ForumSearch search = Robolectric.buildActivity(ForumSearch.class, intent).setup().get();
        TestSupport.waitFor(() -> search.results.stream().anyMatch(q -> q.getQuestionText() != null));
        assertEquals("Why do plants need sunlight?", search.results.stream()
                .filter(q -> q.getQuestionText() != null).findFirst().get().getQuestionText());

        SearchList lists = Robolectric.buildActivity(SearchList.class, new Intent(login, SearchList.class)).setup().get();
        TestSupport.waitFor(() -> lists.getSupportFragmentManager().getFragments().stream().anyMatch(
                f -> f instanceof SearchListFragment && f.getView() != null
                        && ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1));
    }
}
