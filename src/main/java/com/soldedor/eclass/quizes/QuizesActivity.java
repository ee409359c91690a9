/*
 * Shows the quizzes of one chapter as a two-column grid, first from a cached response and then
 * from the network. initViews copies the title, chapter and subject extras into static fields,
 * links the adapter to the `quizzes` list, parses any cached JSON stored under buildCacheKey, and
 * queues loadQuizzes. loadQuizzes sends successful responses to parseResponse, which stores the
 * raw JSON back into the cache and then fills the list in place. Failures go to showError, which
 * shows the error view only when the list is empty. onResume also calls loadQuizzes, so the list
 * is re-requested each time the screen resumes.
 */
package com.soldedor.eclass.quizes;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.FeedbackActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

/**
 * Activity for all quiz lists with scores
 */
public class QuizesActivity extends BaseActivity {
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    ArrayList<QuizItem> quizzes = null;
    QuizesAdapter adapter;
    /**
     * Static fields are overwritten on every initViews call, so they hold the values of the most
     * recently opened quiz list and can be read without the intent.
     */
    public static String title, chapterId, subjectId;
    public static Boolean hasNonLatinTitle = false;

    @Override
    public void initViews() {
        setupToolbar(getIntent().getStringExtra("title"), null , true);
        title =  getIntent().getStringExtra("title");
        chapterId =  getIntent().getStringExtra("Chapterid");
        subjectId =  getIntent().getStringExtra("Subjectid");

        //the flag is set when any character of the title is non-Latin
        hasNonLatinTitle = false;
        // The loop stops at the first character outside the Basic Latin block; for example "Quiz
        // 3" leaves the flag false, while "Café" sets it true at 'é'.
        for (int i=0; i<title.length();i++){
            if (Character.UnicodeBlock.of( title.charAt(i) ) !=
                    Character.UnicodeBlock.BASIC_LATIN){
                hasNonLatinTitle =true;
                break;
            }else {
                hasNonLatinTitle = false;
            }
        }

        // The adapter keeps this same list instance, so later updates must mutate it in place
        // rather than replace it.
        quizzes = new ArrayList<>();
        mlistView.setLayoutManager(new GridLayoutManager(getActivityContext(),2));
        adapter = new QuizesAdapter(this,quizzes);
        mlistView.setAdapter(adapter);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadQuizzes();
            }
        });

        // A stored non-empty response is rendered at once, so the grid is filled before the
        // network reply arrives.
        String cacheResp = getStringPref(buildCacheKey());
        if (!cacheResp.equals(""))
            parseResponse(cacheResp);
        // Posting to the refresh view's queue runs the first load after initViews returns, not
        // during setup.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadQuizzes();
            }
        });
    }

    /**
     * Each user, type preference, subject and chapter combination gets its own cache entry; for
     * example, user 7, type 2, subject 3 and chapter 9 give
     * "eclassquizs_list-studentid-7-type2-subject-3-Chapterid-9".
     */
    private String buildCacheKey() {
        return "eclassquizs_list" + "-studentid-" + getStringPref("userId") + "-type" + getStringPref("tempSel") + "-subject-" + getIntent().getStringExtra("Subjectid") + "-" + "Chapterid-" + getIntent().getStringExtra("Chapterid");
    }

    private void loadQuizzes() {
        reload.setRefreshing(true);
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(

                        AppController
                        .apiServiceFor(getActivityContext())
                        .eclassQuizList(getStringPref("tempSel"),
                                getIntent().getStringExtra("Chapterid")))
                .enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject obj) {
                if (getActivityContext()!=null)
                    parseResponse(obj.toString());
            }

            @Override
            public void onError(String errMsg, String type, int errorCode) {
                // On failure only the spinner and the error view change, so quizzes already shown
                // from the cache stay visible.
                if (getActivityContext() != null) {
                    reload.setRefreshing(false);
                    error_msg.setType(type);
                    showError(errMsg);
                }
            }

        });

    }

    private void parseResponse(String obj) {
        // The cache is written before the response is checked, so a non-success reply also
        // replaces the previously cached list.
        setStringPref(buildCacheKey(), obj);
        QuizListResponse res = AppController.fromActivity(getActivityContext()).getGson().fromJson(obj, QuizListResponse.class);
        reload.setRefreshing(false);

        // The status is compared case-insensitively, so "Success" and "SUCCESS" both take the list
        // branch.
        if (res.getType2().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            quizzes.removeAll(quizzes);
            quizzes.addAll(res.getResponse());
            adapter.notifyDataSetChanged();
        } else {
            quizzes.removeAll(quizzes);
            adapter.notifyDataSetChanged();
            error_msg.setType("S");
            showError(res.getMessage());
        }
    }

    private void showError(String msg) {
        // The error is suppressed while any quiz is listed, so network errors don't cover cached
        // content.
        if (quizzes.isEmpty()) {
            error_msg.setError(msg);
            error_msg.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Gives Gson a concrete type whose response items are QuizItem.
     */
    public class QuizListResponse extends ForumResponse<QuizItem> {
    }
    @Override
    protected void onResume() {
        super.onResume();
        loadQuizzes();
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.help_menu, menu);
        return true;
    }

    /**
     * The help item opens FeedbackActivity tagged "QE(List)"; every other item, home included,
     * closes the screen.
     */
    @Override    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_help) {
            Intent myIntent = new Intent();
            myIntent.setClass(getActivityContext(), FeedbackActivity.class);
            myIntent.putExtra("sourcefeature", "QE(List)");
            startActivity(myIntent);
        } else {
            switch (item.getItemId()) {
                case R.id.home:
                    finish();
                    break;
                default:
                    finish();
            }
        }
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_quizes;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
