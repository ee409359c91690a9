/*
 * Lists the topics for the chapter and selection kept in the tempChapter and tempSel preferences,
 * and sends the user either to the forum or to asking a new question. initViews builds an empty
 * list that it shares by reference with the adapter, passes the clear, textpost and suggestion
 * extras to the adapter, and schedules loadTopics, which swipe-to-refresh also calls. showTopics
 * refills that same list in place, and showError writes to the error text only when the list is
 * empty. A question started here or from a row uses request code 11, and onActivityResult forwards
 * its forum post to this screen's caller before closing.
 */
package com.soldedor.eclass.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.download.topic.Topic;
import com.soldedor.forum.ForumActivity;
import com.soldedor.forum.addnew.AskForumActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;

public class EclassTopicActivity extends BaseActivity {

    @BindView(R.id.mlistView)
    RecyclerView mlistView;

    @BindView(R.id.dontknow)
    Button dontknow;

    @BindView(R.id.error_msg)
    TextView error_msg;

    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    Intent intent;

    /**
     * The adapter keeps this same list object, so it is changed only in place and is assigned only
     * in initViews.
     */
    ArrayList<Topic> topics = null;
    EclassTopicAdapter adapter;

    @Override
    public void initViews() {

        setupToolbar("Select a topic", null, true);

        intent = getIntent();

        topics = new ArrayList<>();

        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new EclassTopicAdapter(topics, getActivityContext());
        mlistView.setAdapter(adapter);
        adapter.setExtras(getIntent().getStringExtra("clear"), getIntent().getStringExtra("textpost"), getIntent().getStringExtra("suggestion"));

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTopics();
            }
        });


        // For chapter-topic searches the bottom button opens the forum for every topic instead of
        // asking a question; see dontknow.
        if (AppUtils.nonNullString(getIntent().getStringExtra("searchtype")).equals("chaptertopic"))
            dontknow.setText("All Topics");

        // Posting runs the first load after initViews returns and the refresh layout is attached,
        // so its refreshing indicator can show.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadTopics();
            }
        });
    }

    private void loadTopics() {

        reload.setRefreshing(true);

        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).eclassTopics(getStringPref("tempSel"), getStringPref("tempChapter")))
                .enqueueTyped(new JsonCallback() {
                  @Override
                  public void onSuccess(JsonObject element) {

                      if (getActivityContext() != null)
                          showTopics(element.toString());
                  }

                  @Override
                  public void onError(String message, String messageType, int flag) {
                      if (getActivityContext() != null) {
                          reload.setRefreshing(false);
                          // The error text appears only if no topics are loaded yet; after a
                          // failed refresh over an existing list, the old rows stay and no message
                          // shows.
                          showError(message);
                      }

                  }
              });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Pass the forum post created in AskForumActivity back to the caller.
        if (resultCode == RESULT_OK && requestCode == 11) {
            // Extras of the returned intent, including forumobj, are merged into the intent that
            // started this screen, which is then returned as this screen's result.
            Bundle bundle = data.getExtras();
            bundle.putParcelable("forumobj", bundle.getParcelable("forumobj"));
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            getActivityContext().finish();
        }
    }

    private void showTopics(String data) {


        RetrofitCallbacks.TopicDownloadCallback t = AppController.fromActivity(getActivityContext()).getGson().fromJson(data, RetrofitCallbacks.TopicDownloadCallback.class);

        reload.setRefreshing(false);

        // Lowercasing makes the type check case-insensitive; on any other type the list is emptied
        // first, so showError is sure to display the server message.
        if (t.getType().toLowerCase().equals("success")) {

            error_msg.setVisibility(View.GONE);
            // removeAll on itself empties the list in place, keeping the adapter's reference
            // valid.
            topics.removeAll(topics);
            topics.addAll(t.getTopics());
            adapter.notifyDataSetChanged();

        } else {

            topics.removeAll(topics);
            adapter.notifyDataSetChanged();
            showError(t.getMessage());

        }
    }

    private void showError(String message) {
        if (topics.isEmpty()) {
            error_msg.setText(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    public void dontknow() {
        if (AppUtils.nonNullString(getIntent().getStringExtra("searchtype")).equals("chaptertopic")) {

            Intent intent = new Intent();
            intent.setClass(getActivityContext(), ForumActivity.class);

            intent.putExtra("title", getIntent().getStringExtra("title"));
            intent.putExtra("searchtype", getIntent().getStringExtra("searchtype"));
            intent.putExtra("paidsubject", getIntent().getStringExtra("paidsubject"));
            intent.putExtra("chapterid", getIntent().getStringExtra("chapterid"));
            intent.putExtra("topiccount", getIntent().getStringExtra("topiccount"));
            // These are the same extras a row tap sends in this mode, but with an empty topic id
            // in place of the row's chapter topic id.
            intent.putExtra("topicid", "");
            intent.putExtra("subjectmessage", getIntent().getStringExtra("subjectmessage"));

            startActivity(intent);

        } else {
            Intent intent = new Intent(getActivityContext(), AskForumActivity.class);
            intent.putExtra("topicname", "");
            // With no topic chosen, the question starts with an empty name and topic id -1;
            // request code 11 brings the result back to onActivityResult.
            intent.putExtra("topicid", "-1");

            intent.putExtra("clear", getIntent().getStringExtra("clear"));
            intent.putExtra("textpost", getIntent().getStringExtra("textpost"));
            intent.putExtra("suggestion", getIntent().getStringExtra("suggestion"));
            startActivityForResult(intent, 11);
        }
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_topic;
    }

    @Override
    public Activity getActivityContext() {
        return EclassTopicActivity.this;
    }
}
