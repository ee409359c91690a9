/*
 * Lists the chapters for the subject kept in preferences and lets a swipe gesture reload them. The
 * list is fetched through the API, parsed with Gson into a chapter response, and copied into the
 * list the adapter shares. Errors appear in the error view only while the list is empty. When a
 * screen opened from a chapter returns request code 11 with RESULT_OK, this activity copies that
 * result's extras into its own launching Intent, returns it as its result and finishes.
 */
package com.soldedor.teacheronline.chapterlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

public class TOChapterActivity extends BaseActivity {

    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;



    ChapterListAdapter adapter;
    ArrayList<EclassChapter> chapters = null;
    /**
     * Static so that ChapterListAdapter can read it when it builds the next screen's Intent. It is
     * overwritten each time initViews runs.
     */
    public static String textPost="";

    /**
     * The Intent that launched this screen; onActivityResult adds the child's extras to it and
     * returns it as this activity's result.
     */
    Intent intent;
    @Override
    public int getLayoutId() {
        return R.layout.activity_listview;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {

        String title;
        title = getIntent().getStringExtra("title");
        setupToolbar(title,null,true);

        intent = getIntent();
        chapters = new ArrayList<EclassChapter>();

        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new ChapterListAdapter(this, chapters);
        mlistView.setAdapter(adapter);

        try {
            textPost = getIntent().getStringExtra("textpost");
        } catch (Exception e) {
        }
        reload.setOnRefreshListener(()-> loadChapters());
        // Posting the first load queues it on the view's message queue, so the refresh spinner
        // starts after the view is attached rather than during setup.
        reload.post(()-> loadChapters());
    }

    private void loadChapters() {

        reload.setRefreshing(true);
        // The subject key matches the one ChapterListAdapter stores on a tap; "tempSel" is read
        // here as well.
        ApiCallHandler apiHandler = new ApiCallHandler().setActivity(getActivityContext()).setJsonCall(AppController.apiServiceFor(getActivityContext()).eclassChapter(null,getStringPref("tempSel"), getStringPref("tempSubject")));
        apiHandler.enqueueTyped(new JsonCallback(){
            @Override
            public void onSuccess(JsonObject json) {
                if (getActivityContext() != null) {
                    showChapters(json.toString());
                }
            }

            @Override
            public void onError(String msg, String type, int code) {
                if (getActivityContext() != null) {
                    reload.setRefreshing(false);
                    error_msg.setType(type);
                    showError(msg);
                }
            }
        });

    }

    /**
     * Gives Gson a concrete subclass with the element type fixed to EclassChapter, so the generic
     * response can be deserialised.
     */
    public class ChapterListResponse extends ForumResponse<EclassChapter> {
    }

    private void showChapters(String response) {
        ChapterListResponse chapterListResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(response,ChapterListResponse.class);
        reload.setRefreshing(false);
        // The status check ignores case, so "Success" and "SUCCESS" count as success too.
        if (chapterListResponse.getStatus().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            chapters.clear();
            chapters.addAll(chapterListResponse.getResponse());
            adapter.notifyDataSetChanged();
        } else {
            // A non-success status empties the list first, so showError below always shows its
            // message.
            chapters.clear();
            adapter.notifyDataSetChanged();

            error_msg.setType("S");
            showError(chapterListResponse.getMessage());
        }
    }

    private void showError(String msg) {
        // When rows are already shown, a failed load leaves them in place and no error appears.
        if (chapters.isEmpty()) {
            error_msg.setError(msg);
            error_msg.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 11, the code ChapterListAdapter uses, closes
        // this screen; any other result keeps it open.
        if (resultCode == RESULT_OK && requestCode == 11) {
            Bundle bundle = data.getExtras();
            bundle.putParcelable("forumobj", bundle.getParcelable("forumobj"));
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            getActivityContext().finish();
        }
    }

    @Override
    public void navigateBack() {
        finish();
    }
}
