/*
 * Activity that fetches a chapter list from the API and shows it in a swipe-to-refresh
 * RecyclerView, with a text view for error messages. initViews connects the adapter to the shared
 * chapters list. Both the first posted load and each pull-to-refresh then call loadChapters. A
 * successful response goes to showChapters, which either replaces the list contents or clears them
 * and shows the server's message. Both the success and the error callbacks stop the refresh
 * spinner.
 */
package com.soldedor.teacherlanding.tlanding.chapterlist;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class TeacherChapterList extends BaseActivity {

    @BindView(R.id.mlistView)
    RecyclerView mlistView;

    @BindView(R.id.error_msg)
    TextView error_msg;

    ChapterAdapter adapter;

    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    ArrayList<Chapter> chapters = null;

    @Override
    public void initViews() {
        setupToolbar("Chapters", null, true);

        // The list is created before the adapter because the adapter keeps this same list object.
        // Later updates change it in place instead of replacing it.
        chapters = new ArrayList<>();

        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new ChapterAdapter(chapters, getActivityContext());
        mlistView.setAdapter(adapter);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadChapters();
            }
        });
        // post runs this after the view is attached. setRefreshing(true) is needed here because
        // the spinner only starts by itself on a user swipe.
        reload.post(new Runnable() {
            @Override
            public void run() {
                reload.setRefreshing(true);
                loadChapters();
            }
        });

    }
    private void loadChapters() {
        // getSubject is called with three fixed string arguments, and the result arrives in the
        // JsonCallback below.
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getSubject("myschool", "10000217", "53"))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivityContext() == null) return;
                        // The JsonObject is turned back into a string so showChapters can parse it
                        // into the typed ChapterListResponse.
                        showChapters(response.toString());
                    }

                    @Override
                    public void onError(String msg, String type, int code) {
                        if (getActivityContext() == null) return;

                        reload.setRefreshing(false);
                        showError(msg);
                    }
                });
    }

    private void showChapters(String json) {
        // The Gson instance from AppController parses the whole body into ChapterListResponse, a
        // ForumResponse of Chapter items.
        ChapterListResponse response = AppController.fromActivity(getActivityContext()).getGson().fromJson(json, ChapterListResponse.class);

        reload.setRefreshing(false);


        // The status check ignores case, so "Success" and "SUCCESS" both take this branch; any
        // other value shows the server's message.
        if (response.getType2().toLowerCase().equals("success")){

            error_msg.setVisibility(View.GONE);

            // removeAll with the list itself empties it, just as clear would. The same list object
            // the adapter holds is then refilled.
            chapters.removeAll(chapters);
            chapters.addAll(response.getResponse());
            adapter.notifyDataSetChanged();
        }
        else {

            // On failure the old rows are cleared as well, so earlier chapters are not left
            // showing beside the error text.
            chapters.removeAll(chapters);
            adapter.notifyDataSetChanged();

            showError(response.getMessage());
        }


    }
    /**
     * Only shows the message; the message is hidden again in showChapters on a successful
     * response.
     */
    private void showError(String errorMsg){
        error_msg.setText(errorMsg);
        error_msg.setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_chapter_list;
    }

    /**
     * Returns this activity, which serves as the context for the layout manager, the adapter, the
     * API service and the Gson lookup.
     */
    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * A named subclass gives Gson a fixed type argument, because Java has no
     * ForumResponse<Chapter>.class literal.
     */
    public class ChapterListResponse extends ForumResponse<Chapter>{}

}
