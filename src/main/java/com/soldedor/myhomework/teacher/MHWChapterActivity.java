/*
 * Shows the chapters of one subject so a question set can be picked. On start it renders any
 * cached chapter list, then fetches a fresh one. Each body, cached or live, goes through
 * handleResponse, which stores it, parses it and refills in place the chapters list the adapter
 * reads. The class and subject ids come from the launching intent and are kept in static fields so
 * the adapter can read classId when a row is tapped.
 */
package com.soldedor.myhomework.teacher;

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
import com.soldedor.eclass.chapter.EclassChapterActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;
import java.util.Arrays;

public class MHWChapterActivity extends BaseActivity {
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    /**
     * Backing list shared by reference with chapterAdapter. It is emptied and refilled in place,
     * never replaced, so the adapter keeps pointing at the same object.
     */
    ArrayList<EclassChapter> chapters=null;
    /**
     * Static so MHWChapterAdapter can read classId without a reference to this activity. Each
     * initViews overwrites both fields with the current intent's extras.
     */
    public static String subjectId;
    public static String classId;
    MHWChapterAdapter chapterAdapter;

    @Override
    public void initViews() {
        setupToolbar("Select a chapter", null, true);
        classId = getIntent().getStringExtra("classid");
        subjectId = getIntent().getStringExtra("Subjectid");

        // The list has to exist before the adapter is built and before the cached body is handled,
        // because handleResponse writes into it.
        chapters = new ArrayList<EclassChapter>();
        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        chapterAdapter = new MHWChapterAdapter(this,chapters);
        mlistView.setAdapter(chapterAdapter);
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadChapters();
            }
        });

        // Rendering the cached body first fills the list at once. handleResponse writes the same
        // body back under the same key, so the cache is unchanged by this step.
        String cache = getStringPref(getChapterCacheKey());
        if (!cache.equals("")) {
            handleResponse(cache);
        }

        // Runs loadChapters after the view is attached, on the UI thread, so the spinner it turns
        // on shows over any cached rows.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadChapters();
            }
        });
    }

    private void loadChapters() {
        reload.setRefreshing(true);

        // The first argument is an empty string, and the subject id is read from the intent again
        // rather than from subjectId. Both callbacks touch views only when getActivityContext is
        // non-null.
        new ApiCallHandler().setActivity(getActivityContext()).setJsonCall(AppController.apiServiceFor(getActivityContext()).eclassChapter(
                "", getStringPref("tempSel"), getIntent().getStringExtra("Subjectid")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivityContext() != null) {
                            handleResponse(response.toString());
                        }
                    }

                    @Override
                    public void onError(String error, String body, int sourceAPI) {
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            error_msg.setType(body);
                            showError(error);
                        }
                    }
                });
    }

    /**
     * Joins tempSel, userId, Subjectid and parentid. For example, tempSel A, userId 7, subject 3
     * and no parentid extra give Aeclasssubjectchapter_list-studentid-7-subject-3--parentidnull.
     */
    public String getChapterCacheKey() {
        return getStringPref("tempSel")+"eclasssubjectchapter_list-studentid-" + getStringPref("userId") + "-subject-" + getIntent().getStringExtra("Subjectid") + "--parentid" + getIntent().getStringExtra("parentid");
    }

    private void handleResponse(String body) {
        // The body is cached before it is parsed, so even a non-success response replaces the
        // cached list.
        setStringPref(getChapterCacheKey(), body);
        EclassChapterActivity.ChapterListResponse response = AppController.fromActivity(getActivityContext()).getGson().fromJson(body, EclassChapterActivity.ChapterListResponse.class);
        reload.setRefreshing(false);
        // type2 is compared case-insensitively with success. Any other value clears the list and
        // shows the response message.
        if (response.getType2().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            chapters.removeAll(chapters);
            // Skip chapters hidden for the current selection
            for (EclassChapter chapter : response.getResponse()) {
                // getHiddenIn is an array wrapped for the lookup. For example, hiddenIn of A and B
                // with tempSel B drops that chapter, while tempSel C keeps it.
                if (!Arrays.asList(chapter.getHiddenIn()).contains(getStringPref("tempSel"))) {
                    chapters.add(chapter);
                }
            }
            chapterAdapter.notifyDataSetChanged();
        } else {
            chapters.removeAll(chapters);
            chapterAdapter.notifyDataSetChanged();
            error_msg.setType("S");
            showError(response.getMessage());
        }
    }

    private void showError(String error) {
        // The message appears only when no chapters are listed, so a failed refresh leaves rows
        // from the cache on screen.
        if (chapters.isEmpty()) {
            error_msg.setError(error);
            error_msg.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_mhw_subjectlist;
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ( resultCode==Activity.RESULT_OK) {
            if (requestCode==25){
                setResult(Activity.RESULT_OK);
            }
        }
        finish();
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
