/*
 * Reuses the similar-question screen as a suggestion list titled "Suggestion". Choosing a listed
 * question and posting instead both open ForumSearch with the "allowpost" value this activity was
 * started with. Both then finish, so back skips this screen. mergeQuestion2 searches for the
 * chosen item's text and first stores it in message; postQuestion searches for message as it
 * stands.
 */
package com.soldedor.forum.searchland;

import android.content.Intent;

import com.soldedor.forum.ForumQuestion;
import com.soldedor.forum.ForumSearch;
import com.soldedor.forum.similarques.SimilarQuestionActivity;

public class SearchSuggestionActivity extends SimilarQuestionActivity {
    @Override
    public void initViews() {
        super.initViews();
        setScreenTitle("Suggestion");
    }

    @Override
    public void mergeQuestion2(int position) {
        String question = adapter.getItems().get(position).getQuestionText();
        message = question;

        startActivity(new Intent(this, ForumSearch.class)
                .putExtra("searchkey", question)
                .putExtra("allowpost", getIntent().getStringExtra("allowpost")));
        finish();
    }

    @Override
    public void postQuestion(String file_path) {

        startActivity(new Intent(this, ForumSearch.class)
                .putExtra("allowpost", getIntent().getStringExtra("allowpost"))
                .putExtra("searchkey", message));
        finish();
    }
}
