/*
 * Reuses the similar-question screen as a suggestion screen, changing its title and how a chosen
 * question and the server reply are handled. Choosing a question copies its text into message and
 * posts it with the flag "true". When the reply reports no similar questions, the first forum
 * entry from the reply goes back to the caller with the original position, and the activity
 * finishes. Otherwise the reply is serialized and a fresh SimilarQuestionActivity opens with the
 * message, file and image details.
 */
package com.soldedor.forum.suggestion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.forum.ForumQuestion;
import com.soldedor.forum.similarques.SimilarQuestionActivity;
import com.soldedor.util.customView.ToastHelper;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

public class SuggestionActivity extends SimilarQuestionActivity {

    @Override
    public void initViews() {
        super.initViews();
        setScreenTitle("Suggestion");
    }

    @Override
    public void mergeQuestion2(int position) {
        // Replaces the draft text with the chosen question's text before posting; position indexes
        // the adapter's list.
        message = adapter.getItems().get(position).getQuestionText();
        postQuestion("true");
    }

    @Override
    public void onQuestionAdded(JsonObject resp) {
        RetrofitCallbacks.ForumListCallback response = AppController.fromActivity(getActivityContext()).getGson().fromJson(resp, RetrofitCallbacks.ForumListCallback.class);

        // No similar questions: the question was posted, hand it back to the caller
        if (response.getHasSimilar().toLowerCase().equals("false")) {
            // Echoes back the position the caller passed in, with 0 as the default.
            intent.putExtra("position", getIntent().getIntExtra("position", 0));
            if (!getBooleanPref("isPaidUser")) {
                ToastHelper.showLongToast(getActivityContext(), "Please purchase this course now to get your answer immediately.", 13000L);
            }
            Bundle mbundle = new Bundle();
            // Takes the first forum entry as the posted question, so the reply's list must hold at
            // least one entry here.
            Parcelable f = (Parcelable) response.getForumList().get(0);
            mbundle.putParcelable("forumobj", f);
            intent.putExtras(mbundle);

            setResult(RESULT_OK, intent);
            finish();
        } else {
            // The parsed reply is serialized again with the app's Gson so the next screen can
            // rebuild it from the "resp" extra.
            final String json = AppController.fromActivity(getActivityContext()).getGson().toJson(response);
            final Intent intent = new Intent(getActivityContext(), SimilarQuestionActivity.class);
            intent.putExtra("selectedFilePath", selectedFilePath);
            intent.putExtra("msg", message);
            intent.putExtra("resp", json);
            intent.putExtra("isfile", isFile);
            intent.putExtra("isfileedit", false);
            intent.putExtra("qid", questionId);
            intent.putExtra("imagedeleted", false);
            // Without a file, both the image url and the file path are sent as a single space
            // rather than left out.
            if (!isFile) {
                intent.putExtra("imageurl", " ");
            } else {
                intent.putExtra("imageurl", imageUrl);
            }
            if (isFile) {
                intent.putExtra("filepath", filePath);
            } else {
                intent.putExtra("filepath", " ");
            }
            startActivity(intent);
            finish();
        }
    }
}
