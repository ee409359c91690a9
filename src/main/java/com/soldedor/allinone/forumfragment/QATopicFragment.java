/*
 * Shows the topics of one chapter in a list. When there is no network they come from the local
 * store, otherwise from the server. The chapter id and the labels passed on to the forum all come
 * from the fragment arguments, which every load and the button click read. The fragment must
 * therefore be created with arguments. Loaded topics fill the shared topics list that the adapter
 * displays. A finished load also reveals a button and two labels; the button opens the forum for
 * the chapter. Swipe-to-refresh always goes to the server, even when the first load was offline.
 */
package com.soldedor.allinone.forumfragment;

import android.app.Activity;
import android.content.Intent;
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
import com.soldedor.base.BaseFragment;
import com.soldedor.database.DataSyncManager;
import com.soldedor.download.topic.Topic;
import com.soldedor.eclass.topic.EclassTopicAdapter;
import com.soldedor.forum.ForumActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;
import java.util.List;

public class QATopicFragment extends BaseFragment {


  @BindView(R.id.mlistView)
  RecyclerView mlistView;

  @BindView(R.id.error_msg)
  ErrorView error_msg;
  @BindView(R.id.reload)
  SwipeRefreshLayout reload;

  @BindView(R.id.dontknow)
  Button dontknow;

  @BindView(R.id.tvOR)
  TextView tvOR;

  @BindView(R.id.lvlselect)
  TextView tvSelect;


  /**
   * Backing list owned by the fragment and handed to the adapter. It is emptied and refilled in
   * place and never replaced, so the adapter keeps showing the current contents.
   */
  ArrayList<Topic> topics;


  EclassTopicAdapter topicAdapter;



  @Override
  public int getLayoutId() {
    return R.layout.fragment_qa_topic;
  }

  @Override
  public Activity requireHostActivity() {
    return getActivity();
  }


  @Override
  public void setupViews() {

    // Must exist before the adapter below, which is given this same list.
    topics=new ArrayList<>();

    mlistView.setLayoutManager(new LinearLayoutManager(requireHostActivity()));

    topicAdapter = new EclassTopicAdapter(topics,requireHostActivity(),"fragment");

    mlistView.setAdapter(topicAdapter);
    // Assumes getArguments() is non-null; without arguments this line throws NullPointerException.
    topicAdapter.setExtras(getArguments().getString("clear"),getArguments().getString("textpost"),getArguments().getString("suggestion"));
    reload.setOnRefreshListener(() -> fetchTopicsFromServer());

    // The button and its two labels stay hidden until a load finishes. After a server error they
    // stay hidden.
    dontknow.setText("Select All Topics");
    dontknow.setVisibility(View.GONE);
    tvSelect.setVisibility(View.GONE);
    tvOR.setVisibility(View.GONE);

    // Posted instead of called directly, so the first load runs on the UI thread after setupViews
    // has returned.
    reload.post(() -> loadTopics());

  }


  // Without a connection the topics come from the local store, otherwise from the server.
  private void loadTopics() {
    if (!NetworkUtils.isNetworkAvailable(requireHostActivity())) {

      // The offline branch never starts the refresh spinner, so nothing needs stopping. An empty
      // local list leaves an empty screen with the error view hidden.
      List<Topic> list = new DataSyncManager().getTopics(getArguments().getString("Chapterid"));

      error_msg.setVisibility(View.GONE);
      topics.clear();
      topics.addAll(list);
      topicAdapter.notifyDataSetChanged();


      tvSelect.setVisibility(View.VISIBLE);
      dontknow.setVisibility(View.VISIBLE);
      tvOR.setVisibility(View.VISIBLE);

    } else {
      fetchTopicsFromServer();
    }
  }


  private void fetchTopicsFromServer() {
    // The spinner stays on until parseTopicResponse or onError turns it off.
    reload.setRefreshing(true);

    new ApiCallHandler().setActivity(requireHostActivity()).setJsonCall(AppController.apiServiceFor(requireHostActivity()).eclassTopics("HH", getArguments().getString("Chapterid")))
            .enqueueTyped(new JsonCallback() {
              @Override
              public void onSuccess(JsonObject jsonElement) {
                // getActivity() returns null once the fragment is detached. In that case the
                // response is dropped and no view is touched.
                if (requireHostActivity() != null) {
                  parseTopicResponse(jsonElement.toString());

                  dontknow.setVisibility(View.VISIBLE);

                  tvSelect.setVisibility(View.VISIBLE);
                  tvOR.setVisibility(View.VISIBLE);

                }
              }

              @Override
              public void onError(String errorMessage, String details, int statusCode) {
                if (requireHostActivity() != null) {
                  reload.setRefreshing(false);
                  // showError acts only when topics is empty. A failed refresh over an existing
                  // list keeps the list and shows no message.
                  showError(errorMessage);
                  // When the device is offline, the server message is replaced by the
                  // no-connection text and a hint.
                  if (!NetworkUtils.isNetworkAvailable(requireHostActivity())) {
                    error_msg.setError(getString(R.string.no_connection));
                    error_msg.setInterNeededMsg("Once you download QA you can learn offline.");
                  }
                }
              }
            });
  }


  private void parseTopicResponse(String response) {

    // The JSON object is turned back into a string and parsed again into the callback type with
    // the app's Gson.
    RetrofitCallbacks.TopicDownloadCallback topicDownloadCallback = AppController.fromActivity(requireHostActivity()).getGson().fromJson(response, RetrofitCallbacks.TopicDownloadCallback.class);

    reload.setRefreshing(false);

    // The status is lowercased before the comparison, so "Success" and "SUCCESS" both count as
    // success.
    if (topicDownloadCallback.getStatus().toLowerCase().equals("success")) {
      error_msg.setVisibility(View.GONE);


      // Calling removeAll with the list itself empties it in place, the same as clear.
      topics.removeAll(topics);
      topics.addAll(topicDownloadCallback.getTopics());

      topicAdapter.notifyDataSetChanged();

    } else {

      // The list is emptied first so that showError, which acts only on an empty list, always
      // shows the server message here.
      topics.removeAll(topics);
      topicAdapter.notifyDataSetChanged();

      showError(topicDownloadCallback.getMessage());
    }
  }


  private void showError(String errorMessage) {
    if (topics.isEmpty()) {
      error_msg.setError(errorMessage);

      error_msg.setVisibility(View.VISIBLE);

    }
  }


  // Opens the forum for the whole chapter, without a selected topic.
  @OnClick(R.id.dontknow)
  public void dontknow() {
    Intent intent = new Intent();
    intent.setClass(requireHostActivity(), ForumActivity.class);
    intent.putExtra("title", getArguments().getString("title"));
    intent.putExtra("searchtype", getArguments().getString("searchtype"));
    intent.putExtra("paidsubject", getArguments().getString("paidsubject"));
    intent.putExtra("chapterid", getArguments().getString("Chapterid"));
    intent.putExtra("topiccount", getArguments().getString("topiccount"));
    // The topic id is sent as an empty string rather than left out, while the chapter id is still
    // passed.
    intent.putExtra("topicid", "");
    intent.putExtra("subjectmessage", getArguments().getString("subjectmessage"));


    startActivity(intent);
  }
}
