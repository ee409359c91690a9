/*
 * Shows the chapters of the subject held in preferences. A cached server reply is drawn first,
 * then the list is refreshed from the server. Both paths pass raw JSON text to renderChapters,
 * which saves it back to the cache, parses it and refills the one list the ChapterAdapter holds.
 * The cache key is built from the "tempSel", "userId" and "tempSubject" preferences, and the same
 * key is computed in initViews and in renderChapters.
 */
package com.soldedor.forum.similarques;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.chapter.EclassChapter;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class ForumSearchChapterActivity extends BaseActivity {
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    /**
     * The adapter holds this same list object, so it is emptied and refilled in place rather than
     * reassigned; notifyDataSetChanged then sees the new rows.
     */
    ArrayList<EclassChapter> chapters = null;
    ChapterAdapter adapter;
    Intent intent;

    @Override
    public void initViews() {
        setupToolbar("Select a chapter", null, true);
        intent = getIntent();

        chapters = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));

        adapter = new ChapterAdapter(this, chapters);
        mlistView.setAdapter(adapter);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadChapters();
            }
        });

        // Show the cached chapter list first, then refresh from the server
        String e1 = getStringPref("tempSel") + "eclasssubjectchapter_list-studentid-" + getStringPref("userId") + "-subject-" + getStringPref("tempSubject");
        // When the stored value is empty, nothing is drawn until the server reply arrives.
        String mCachedres = getStringPref(e1);
        if (!mCachedres.equals("")) {
            renderChapters(mCachedres);
        }


        // The load is posted to the refresh layout so the spinner that loadChapters turns on is
        // started from the message queue, after initViews has returned.
        reload.post(new Runnable() {

            @Override
            public void run() {
                loadChapters();
            }
        });

    }

    /**
     * Turns the spinner on and requests chapters for the stored "tempSel" and "tempSubject"
     * values. On success, renderChapters stops the spinner. On error, this callback stops it
     * itself and shows the message.
     */
    private void loadChapters() {
        reload.setRefreshing(true);
        new ApiCallHandler().setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).eclassChapter(null, getStringPref("tempSel"), getStringPref("tempSubject")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (getActivityContext() != null)
                            renderChapters(jsonObject.toString());
                    }

                    @Override
                    public void onError(String error, String type, int type2) {
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            error_msg.setType(type);
                            showError(error);
                        }
                    }
                });
    }

    /**
     * The JSON is written to the cache before it is parsed, so each server reply replaces the
     * cached one. The status is compared case-insensitively: "SUCCESS" and "success" both fill the
     * list. Any other status clears the list, so that showError will display the message.
     */
    private void renderChapters(String mCachedres) {
        String e1 = getStringPref("tempSel") + "eclasssubjectchapter_list-studentid-" + getStringPref("userId") + "-subject-" + getStringPref("tempSubject");

        setStringPref(e1, mCachedres);
        ChapterResponse mResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(mCachedres, ChapterResponse.class);
        reload.setRefreshing(false);
        if (mResponse.getType2().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            chapters.removeAll(chapters);
            chapters.addAll(mResponse.getResponse());
            adapter.notifyDataSetChanged();
        } else {
            chapters.removeAll(chapters);
            adapter.notifyDataSetChanged();

            error_msg.setType("S");
            showError(mResponse.getMessage());
        }

    }

    /**
     * The error shows only while no chapters are listed. A failed refresh after a cached render
     * leaves the old chapters visible and shows no error.
     */
    private void showError(String s) {
        if (chapters.isEmpty()) {
            error_msg.setError(s);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_listview;
    }

    @Override
    public Activity getActivityContext() {
        return ForumSearchChapterActivity.this;
    }

    /**
     * A concrete subclass gives Gson a fixed element type for ForumResponse, so the parsed
     * response list holds EclassChapter objects.
     */
    public class ChapterResponse extends ForumResponse<EclassChapter> {
    }


}
