/*
 * Lists a subject's chapters in a RecyclerView whose adapter is built over the chapters list.
 * initViews reads the intent extras to set the toolbar title, the all-chapter and purchase buttons
 * and the footers. It then renders any cached JSON from preferences and posts a refresh that shows
 * the spinner and fetches from the server. Both the cached and the fetched JSON go through
 * handleChapterResponse, which stores the JSON under getCacheKey, parses it, and either fills the
 * list or empties it and shows an error. The static copies of extras set in initViews are
 * forwarded when all_chapter opens the forum screen.
 */
package com.soldedor.eclass.chapter;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.download.chapter.DownloadChapterActivity;
import com.soldedor.forum.ForumActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.AppConfig;
import com.soldedor.util.Logger;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class EclassChapterActivity extends BaseActivity {

    /**
     * These are static, so they are shared by every instance and outlive the activity. initViews
     * sets them from the current intent, but searchType is updated only when the paidsubject extra
     * is non-null.
     */
    static String paidSubject = "";
    static String subjectMessage = "";
    static String searchType = "";

    @BindView(R.id.footer)
    LinearLayout footer;

    @BindView(R.id.ifcfooter)
    LinearLayout ifcfooter;
    @BindView(R.id.all_chapter)
    Button all_chapter;
    @BindView(R.id.purchase_btn)
    Button purchase_btn;
    EclassChapterAdapter chapterAdapter;
    /**
     * Created in initViews and passed to the adapter. Later updates clear and refill this same
     * instance and then notify the adapter.
     */
    ArrayList<EclassChapter> chapters = null;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;


    @Override
    public void initViews() {
        // The title extra becomes the toolbar title when the trimmed app code is K or C, or when a
        // parentid extra is present; otherwise a fixed prompt is used.
        if (AppConfig.getAppCode().trim().equals("K") || AppConfig.getAppCode().trim().equals("C") || getIntent().getStringExtra("parentid") != null) {
            setupToolbar(getIntent().getStringExtra("title"), null, true);
        } else {
            setupToolbar("Select a chapter", null, true);
        }


        // With no searchtype extra, all_chapter keeps its layout visibility. Otherwise it shows
        // only for chaptertopic, recent or viewed.
        if (getIntent().getStringExtra("searchtype") != null) {
            if (!(getIntent().getStringExtra("searchtype").equals("chaptertopic") || getIntent().getStringExtra("searchtype").equals("recent")|| getIntent().getStringExtra("searchtype").equals("viewed"))) {
                all_chapter.setVisibility(View.GONE);
            } else {
                all_chapter.setVisibility(View.VISIBLE);
            }
        }

        // If the paidsubject extra is missing, trim() throws and the exception is only logged.
        // paidSubject is already null by then, the purchase button keeps its layout state, and
        // searchType is not updated.
        try {
            paidSubject = getIntent().getStringExtra("paidsubject");
            subjectMessage = getIntent().getStringExtra("subjectmessage");
            // Only the value false, ignoring case and surrounding spaces, shows the purchase
            // button, labelled with the subjectmessage extra.
            if ((getIntent().getStringExtra("paidsubject").trim().toLowerCase().equals("false"))) {
                purchase_btn.setVisibility(View.VISIBLE);
                purchase_btn.setText(getIntent().getStringExtra("subjectmessage"));
            } else {
                purchase_btn.setVisibility(View.GONE);
            }
            searchType = getIntent().getStringExtra("searchtype");
        } catch (Exception e) {
            Logger.log("exception :" + e.toString());
        }

        updateFooterVisibility();

        chapters = new ArrayList<>();

        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        chapterAdapter = new EclassChapterAdapter(EclassChapterActivity.this, chapters);
        mlistView.setAdapter(chapterAdapter);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refreshChapters();
            }

        });

        // Show the cached response first, then reload from the server
        final String chapter_response = getStringPref(getCacheKey());
        if (!chapter_response.equals(""))
            handleChapterResponse(chapter_response);

        // The first refresh is posted to the view's queue, so it runs after initViews returns. It
        // runs whether or not cached data was shown, and its result replaces that data.
        reload.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshChapters();
                        }
                    }
        );

    }

    /**
     * Hides both footers, then shows at most one of them. ifcfooter shows when the tempclassId
     * preference is 56 and offline mode is on; footer shows when it is 47 and lite mode is on. Any
     * other class id leaves both hidden.
     */
    private void updateFooterVisibility() {
        footer.setVisibility(View.GONE);
        ifcfooter.setVisibility(View.GONE);
        if (getStringPref("tempclassId").trim().equals("56")) {
            if (AppConfig.isOfflineMode()) {
                ifcfooter.setVisibility(View.VISIBLE);
            } else {
                ifcfooter.setVisibility(View.GONE);
            }
        } else if (getStringPref("tempclassId").trim().equals("47")) {
            if (AppConfig.isLiteMode()) {
                footer.setVisibility(View.VISIBLE);
            } else {
                footer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the spinner and requests chapters for the parentid extra, the tempSel preference and
     * the Subjectid extra. On success the JSON text goes to handleChapterResponse. On error the
     * spinner stops, the error view takes the error type, and showError displays the message only
     * if the list is empty, so a cached list stays visible.
     */
    private void refreshChapters() {

        reload.setRefreshing(true);

        new ApiCallHandler().setActivity(getActivityContext()).setJsonCall(AppController.apiServiceFor(getActivityContext()).eclassChapter(getIntent().getStringExtra("parentid"), getStringPref("tempSel"), getIntent().getStringExtra("Subjectid"))).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject jsonElement) {
                if (getActivityContext() != null) {
                    final String chapter_response = jsonElement.toString();
                    handleChapterResponse(chapter_response);
                }
            }

            @Override
            public void onError(String message, String errorType, int errorCode) {
                if (getActivityContext() != null) {
                    reload.setRefreshing(false);
                    error_msg.setType(errorType);
                    showError(message);
                }
            }
        });

    }


    /**
     * Builds a per-user cache key from tempSel, userId, the Subjectid extra and the parentid
     * extra. For example, tempSel T, userId 9, Subjectid 3 and no parentid give
     * Teclasssubjectchapter_list-studentid-9-subject-3--parentidnull.
     */
    public String getCacheKey() {
        return getStringPref("tempSel") + "eclasssubjectchapter_list-studentid-" + getStringPref("userId") + "-subject-" + getIntent().getStringExtra("Subjectid") + "--parentid" + getIntent().getStringExtra("parentid");
    }

    /**
     * The raw JSON is cached before parsing, so whatever the server last returned, success or not,
     * is what the next launch shows first. A type2 of success, in any case, replaces the list;
     * anything else empties it and shows the response message with error type S.
     */
    private void handleChapterResponse(final String chapterResponseJson) {
        setStringPref(getCacheKey(), chapterResponseJson);

        final ChapterListResponse response = AppController.fromActivity(getActivityContext()).getGson().fromJson(chapterResponseJson, ChapterListResponse.class);
        // The spinner stops for both outcomes, including the cached render at startup.
        reload.setRefreshing(false);

        if (response.getType2().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            chapters.clear();
            chapters.addAll(response.getResponse());
            chapterAdapter.notifyDataSetChanged();
        } else {
            chapters.clear();
            chapterAdapter.notifyDataSetChanged();
            error_msg.setType("S");
            showError(response.getMessage());
        }
    }


    /**
     * The message shows only while the list is empty, so an error never covers chapters already on
     * screen.
     */
    private void showError(String message) {
        if (chapters.isEmpty()) {
            error_msg.setError(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The download menu is inflated only when the isPaidUser flag is false and tempSel is t in
        // any case; the method returns true either way.
        if (!getBooleanPref("isPaidUser") && getStringPref("tempSel").toLowerCase().equals("t"))
            getMenuInflater().inflate(R.menu.downloadmenu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every item except download closes the screen.
        switch (item.getItemId()) {
            case R.id.download:
                final Intent intent = new Intent(EclassChapterActivity.this, DownloadChapterActivity.class);
                intent.putExtra("title", getIntent().getStringExtra("title"));
                intent.putExtra("Subjectid", getIntent().getStringExtra("Subjectid"));
                startActivity(intent);
                break;
            case R.id.home:
                finish();
                break;

            default:
                finish();
                break;
        }
        return (true);
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    protected void onResume() {
        // Rebinds every row when the screen returns to the foreground; any exception thrown here
        // is swallowed.
        super.onResume();
        try {
            chapterAdapter.notifyDataSetChanged();
        } catch (final Exception e){

        }
    }

    /**
     * Opens the payment screen chosen by ActivityRouter and records a tracking event. It then
     * finishes this screen, so going back from payment skips the chapter list.
     */
    @OnClick
    public void purchase_btn() {
        final Intent p6Intent = new Intent(getActivityContext(),
                ActivityRouter.getPaymentPartnersClass());

        TrackingHelper.trackEvent(getActivityContext(), "eclasschapter", "purchasenow");

        startActivity(p6Intent);
        finish();
    }

    /**
     * Opens the forum topic list with the static extras set in initViews, an empty chapter id and
     * a topic count of 0, leaving this screen on the stack.
     */
    @OnClick
    public void all_chapter() {
        final Intent intent = new Intent();
        intent.putExtra("title", "Topics");
        intent.putExtra("searchtype", searchType);
        intent.putExtra("paidsubject", paidSubject);
        intent.putExtra("chapterid", "");
        intent.putExtra("topiccount", 0);
        intent.putExtra("subjectmessage", subjectMessage);
        intent.setClass(this, ForumActivity.class);
        startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_listview;
    }


    @Override
    public Activity getActivityContext() {
        return EclassChapterActivity.this;
    }

    /**
     * Fixes ForumResponse's element type to EclassChapter so Gson has a concrete class to parse
     * into. getType2, getMessage and getResponse come from ForumResponse.
     */
    public class ChapterListResponse extends ForumResponse<EclassChapter> {
    }
}
