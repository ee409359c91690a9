/*
 * Shows a paged list of forum questions for the chapter or topic given in the launching intent,
 * fetched from the API or, when offline, read from local storage through DataSyncManager. One
 * list, shared with ForumAdapter, holds the questions plus marker rows told apart by their spacer
 * value: a leading "new" row, "title" section headers and a trailing "load" footer. The cursor
 * lastQuestionId drives paging: a single space means start over and clear the list, and any other
 * value continues after the last loaded row's date. Only the reply of the call kept in
 * questionsCall is applied. A Pusher channel reports answers and fresh questions, text-to-speech
 * and a screen-time timer follow onStart and onStop, and results from child screens patch rows in
 * place.
 */
package com.soldedor.forum;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pusher.client.channel.Channel;
import com.pusher.client.channel.SubscriptionEventListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.database.DataSyncManager;
import com.soldedor.forum.detail.ForumAnswerActivity;
import com.soldedor.forum.similarques.ForumSearchChapterActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.AppLogger;
import com.soldedor.util.CategoryHashes;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ForumActivity extends BaseActivity {

    /**
     * Public and static, so other classes can read the current chapter without a reference to this
     * activity; initViews overwrites it from the chapterid extra on each launch.
     */
    public static String chapterId = " ";
    public static String chapterTitle = "Select a chapter";
    /**
     * The scroll listener compares this position with the visible range; once it falls outside,
     * speech stops and every selected row is cleared.
     */
    public static int visiblePosition;
    static Integer topicCount = 0;
    /**
     * Rebuilt in every onStart and shut down in every onStop, so it is only usable between those
     * calls; being static, it is shared by all instances.
     */
    public static TextToSpeech textToSpeech;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipyRefreshLayout reload;
    ForumAdapter adapter;
    /**
     * Backing list handed to ForumAdapter; every method here that changes it also notifies the
     * adapter, so the two must always change together.
     */
    ArrayList<ForumQuestion> items = null;
    /**
     * Sent with every fetch: ALL, MYCLASS or ONLYME from the bottom-sheet buttons, or whatever
     * text the myfilter extra held.
     */
    String filterType = "ALL";
    @BindView(R.id.linear_layout_bottom_sheet)
    RelativeLayout linear_layout_bottom_sheet;
    BottomSheetBehavior bottomSheet;
    @BindView(R.id.all_btn)
    RadioButton all_btn;
    @BindView(R.id.all_class)
    RadioButton all_class;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.me_btn)
    RadioButton me_btn;
    @BindView(R.id.backdrop)
    View backdrop;
    @BindView(R.id.purchase_btn)
    Button purchase_btn;
    com.pusher.client.Pusher pusher;
    NotificationManager notificationManager;
    @BindView(R.id.update)
    TextView update;
    /**
     * Latest request issued; callbacks from an older call compare unequal to it and are dropped,
     * and the filter buttons cancel it before starting a new one.
     */
    Call<JsonObject> questionsCall;
    /**
     * Paging cursor passed to getQuestions. A single space asks for the first page and makes the
     * response handler clear the list; otherwise it holds the last loaded row's date. The initial
     * empty string does not trigger that clear, so initViews resets the list itself before the
     * first fetch.
     */
    String lastQuestionId = "";
    /**
     * loading blocks overlapping fetches. hasMore turns false after an empty page, and then
     * loadMore does nothing. A top pull-to-refresh, the filter buttons and the update banner
     * still fetch.
     */
    Boolean loading = false, hasMore = true;
    LinearLayoutManager layoutManager;
    //timer
    long accumulatedTime = 0;
    /**
     * All timer values are milliseconds of SystemClock.uptimeMillis. accumulatedTime sums finished
     * sessions, sessionTime is the running session as of the last tick, and totalTime, their sum,
     * is reported in onDestroy.
     */
    boolean timerRunning = false;
    private long startUptime = 0;
    private Handler handler = new Handler();
    long sessionTime = 0, totalTime = 0;

    /**
     * Each is cleared once its header has been added, so each heading appears once per list;
     * resetItems sets both back to true.
     */
    boolean showChapterHeader = true, showTopicHeader = true;


    @Override
    public void initViews() {
        try {
            chapterTitle = getIntent().getStringExtra("title");
            topicCount = getIntent().getIntExtra("topiccount", 0);
        } catch (NullPointerException e) {
            Logger.log("exception :" + e.toString());

        }
        setupToolbar(chapterTitle, null, true);
        try {

            // A missing paidsubject extra makes trim() throw, and the catch absorbs it, leaving
            // the button as the layout declares. Only the text false, ignoring case and
            // surrounding spaces, shows the button, labelled with the subjectmessage extra.
            if (getIntent().getStringExtra("paidsubject").trim().toLowerCase().equals("false")) {
                purchase_btn.setVisibility(View.VISIBLE);
                purchase_btn.setText(getIntent().getStringExtra("subjectmessage"));
            } else {
                purchase_btn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.log("exception :" + e.toString());
        }
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        ForumActivity.chapterId = getIntent().getStringExtra("chapterid");
        bottomSheet = BottomSheetBehavior.from(linear_layout_bottom_sheet);
        items = new ArrayList<>();
        // Adds the leading new row when allowed, before the adapter is attached.
        resetItems();
        layoutManager = new LinearLayoutManager(getActivityContext());
        mlistView.setLayoutManager(layoutManager);
        adapter = new ForumAdapter(this, items);
        mlistView.setAdapter(adapter);
        if (getIntent().getStringExtra("myfilter") != null) {
            filterType = getIntent().getStringExtra("myfilter");
        }
        // default is listed first but only matches values other than MYCLASS and ONLYME; for such
        // values the All button is checked while filterType keeps the extra's text.
        switch (filterType) {
            default:
                group.check(all_btn.getId());
                break;
            case "MYCLASS":
                group.check(all_class.getId());
                break;
            case "ONLYME":
                group.check(me_btn.getId());
                break;
        }
        reload.setOnRefreshListener(this::onRefresh);
        // Posted, so the first load runs after initViews returns and the refresh layout is
        // attached.
        reload.post(this::loadQuestionsOrOffline);

        mlistView.addOnScrollListener(new HideOnScrollListener() {
            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    // A first visible position past visiblePosition, or a last one before it,
                    // means that row is off screen. A null or already shut-down engine throws
                    // here, and the catch absorbs it.
                    if (layoutManager.findFirstVisibleItemPosition() > visiblePosition || layoutManager.findLastVisibleItemPosition() < visiblePosition) {
                        textToSpeech.stop();
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getIsSelected()) {
                                items.get(i).setIsSelected(false);
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                } catch (Exception ignored) {

                }
                // canScrollVertically(1) is false at the bottom edge. A last row of load (a fetch
                // underway) or new (only the top row present) suppresses paging; an empty list
                // throws on get(-1), and that is ignored.
                if (!recyclerView.canScrollVertically(1)) {
                    try {
                        if (!items.get(items.size() - 1).getSpacer().equals("load") && !items.get(items.size() - 1).getSpacer().equals("new")) {
                            loadMore();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        });

        // The Pusher key comes from a string resource; both events below are bound on the
        // ques_update channel.
        pusher = new com.pusher.client.Pusher(getString(R.string.pusheridforum));
        Channel channel = pusher.subscribe("ques_update");
        channel.bind("data_update", new SubscriptionEventListener() {
            @Override
            public void onEvent(String channelName, String eventName, final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // getString throws JSONException when users or qid is absent, so such
                            // events are dropped; qid is only checked, not used.
                            JSONObject json = new JSONObject(data);
                            String myuser = json.getString("users");
                            json.getString("qid");
                            // users is a comma-separated list; a toast appears when any trimmed
                            // entry equals the tempchildid preference. This local array shadows
                            // the items field.
                            String[] items = myuser.split(",");
                            for (int i = 0; i < items.length; i++) {
                                if (getStringPref("tempchildid").trim().equals(items[i].trim())) {
                                    Toast.makeText(ForumActivity.this, "Your question has been answered.", Toast.LENGTH_SHORT).show();
                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }

                    }
                });
            }
        });
        // The event name is built from the subject and chapter preferences at bind time: subject
        // 12 and chapter 5 give s_12_c_5. It only reveals the update banner, and tapping the
        // banner reloads through notifychange.
        channel.bind("s_" + getStringPref("tempSubject").trim() + "_c_" + getStringPref("tempChapter").trim(), new SubscriptionEventListener() {
            @Override
            public void onEvent(String channelName, String eventName, final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        update.setVisibility(View.VISIBLE);

                    }
                });
            }
        });

        // Connected again in onResume, and disconnected in onPause and onDestroy.
        pusher.connect();
    }

    /**
     * Offline, while a fetch is running, or on a bottom swipe, this only stops the spinner,
     * because bottom paging comes from the scroll listener. A top swipe restarts from the first
     * page.
     */
    private void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (!NetworkUtils.isNetworkAvailable(getActivityContext())) {
            reload.setRefreshing(false);
            return;
        }
        if (!loading && direction == SwipyRefreshLayoutDirection.TOP) {
            lastQuestionId = " ";
            fetchQuestions();
        } else {
            reload.setRefreshing(false);
        }
    }

    /**
     * Online, this starts the first fetch with the spinner shown. Offline, it fills the list from
     * DataSyncManager for the topicid extra, using the same header rules as
     * handleQuestionsResponse, and moves the cursor to the last row's date; an empty store shows
     * the no-connection error instead.
     */
    private void loadQuestionsOrOffline() {
        if (!NetworkUtils.isNetworkAvailable(getActivityContext())) {
            DataSyncManager dataSyncManager = new DataSyncManager();
            List<ForumQuestion> list = dataSyncManager.getForumQuestions(getIntent().getStringExtra("topicid"));
            if (list.size() > 0) {
                AppLogger.log("Forum offline", "Loading from offline");
                error_msg.setVisibility(View.GONE);
                try {
                    // Clears only when the cursor asks for a first page; the catch covers a null
                    // cursor.
                    if (lastQuestionId.equals(" "))
                        resetItems();
                } catch (NullPointerException e) {
                    resetItems();
                }
                for (int i = 0; i < list.size(); i++) {
                    ForumQuestion forumQuestion = list.get(i);
                    if (getIntent().getStringExtra("topicid") != null) {
                        // Headers are added only when a topicid extra is present: one heading
                        // before the first row with a chapterTopicId, another before the first row
                        // without one. Rows T1, T2, C1 give topic header, T1, T2, chapter header,
                        // C1.
                        if (showTopicHeader && forumQuestion.getChapterTopicId() != null) {
                            showTopicHeader = false;
                            items.add(new ForumQuestion("title", "Questions from the selected topic/s"));
                        }
                        if (showChapterHeader && forumQuestion.getChapterTopicId() == null) {
                            showChapterHeader = false;
                            items.add(new ForumQuestion("title", "Questions from the selected chapter"));
                        }
                    }
                    items.add(forumQuestion);
                }
                adapter.notifyDataSetChanged();
                lastQuestionId = list.get(list.size() - 1).getLastDate();
            } else {
                showError(getString(R.string.no_connection));
            }
        } else {
            reload.setRefreshing(true);
            fetchQuestions();
        }
    }

    /**
     * Clears every selected flag and redraws those rows; onStop calls it after speech is shut
     * down.
     */
    private void stopPlayingItems() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getIsSelected()) {
                items.get(i).setIsSelected(false);
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Next-page request from the scroll listener, refused while loading or after an empty page.
     * Offline, neither the footer nor a fetch is added, so a later scroll can retry.
     */
    private void loadMore() {
        if (!loading && hasMore) {
            if (!this.items.isEmpty()) {
                lastQuestionId = items.get(items.size() - 1).getLastDate();
            }
            if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
                addLoadingFooter();
                fetchQuestions();
            }
        } else {
            // Stops any bottom spinner when paging is refused.
            reload.setRefreshing(false);
        }
    }

    /**
     * Tap on the update banner: hides it, jumps to the top and reloads from the first page; the
     * response handler, not this method, clears the old rows.
     */
    @OnClick(R.id.update)
    public void notifychange() {
        update.setVisibility(View.GONE);
        layoutManager.scrollToPosition(0);
        lastQuestionId = " ";
        reload.setRefreshing(true);
        fetchQuestions();
    }

    /**
     * Empties the list and re-arms both headers. The leading new row is added only when online,
     * when the forumpermission preference is not 6 and when the category is not a tutorial one;
     * isOnlyNewItem relies on it sitting at index 0.
     */
    public void resetItems() {
        items.clear();
        showChapterHeader = true;
        showTopicHeader = true;

        if (!getStringPref("forumpermission").trim().equals("6") && !CategoryHashes.isTutorialCategory() && NetworkUtils.isNetworkAvailable(getActivityContext())) {
            items.add(new ForumQuestion("new"));
        }
    }

    /**
     * Appends one load footer, never two in a row. The insert notification is posted to the
     * RecyclerView because this runs from loadMore inside onScrolled, where RecyclerView rejects
     * synchronous adapter changes.
     */
    public void addLoadingFooter() {
        if (items.size() > 0) {
            if (!items.get(items.size() - 1).getSpacer().equals("load")) {
                items.add(new ForumQuestion("load"));
                mlistView.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyItemInserted(items.size() - 1);
                    }
                });
            }
        } else {
            items.add(new ForumQuestion("load"));
            mlistView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyItemInserted(items.size() - 1);
                }
            });
        }
    }

    /**
     * Removes the footer only when it is the last row; after the remove, items.size() equals the
     * footer's old index, which is what notifyItemRemoved needs.
     */
    public void removeLoadingFooter() {
        if (items.size() > 0) {
            if (items.get(items.size() - 1).getSpacer().equals("load")) {
                items.remove(items.size() - 1);
                adapter.notifyItemRemoved(items.size());
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        switch (getStringPref("landingcat").toUpperCase()) {
            case "CH":
            case "CC":
            case "K":
            case "NK":
                break;
            default:
                getMenuInflater().inflate(R.menu.filter, menu);
                Drawable drawable = DrawableCompat.wrap(menu.findItem(R.id.action_filter).getIcon());
                DrawableCompat.setTint(drawable, ContextCompat.getColor(this, android.R.color.white));
                menu.findItem(R.id.action_filter).setIcon(drawable);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_filter:
                expandBottomSheet();
                break;
            case R.id.action_search:
                showSearchDialog();
                break;
            default:
                finish();
                break;
        }
        return true;
    }

    /**
     * Offers search by chapter or by keyword; each choice starts its screen and dismisses the
     * dialog.
     */
    private void showSearchDialog() {
        final Dialog dialog = new Dialog(getActivityContext(), R.style.AppTheme_PopTheme);
        dialog.setContentView(R.layout.dialog_forumsearch);
        LinearLayout layout_chapters = (LinearLayout) dialog.findViewById(R.id.layout_chapters);
        LinearLayout layout_keywords = (LinearLayout) dialog.findViewById(R.id.layout_keywords);
        layout_chapters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivityContext(), ForumSearchChapterActivity.class));
                dialog.dismiss();
            }
        });
        layout_keywords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivityContext(), ForumSearch.class));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void expandBottomSheet() {
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Each filter button sets filterType, resets the cursor to the first page, cancels the pending
     * call so its late reply is ignored, clears the list, fetches and collapses the sheet. The try
     * covers questionsCall being null before any fetch.
     */
    @OnClick(R.id.all_btn)
    public void all_btn() {
        filterType = "ALL";
        lastQuestionId = " ";
        try {
            questionsCall.cancel();
        } catch (Exception e) {
        }
        resetItems();
        reload.setRefreshing(true);
        fetchQuestions();
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick(R.id.backdrop)
    public void backdrop() {
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick(R.id.all_class)
    public void all_class() {
        filterType = "MYCLASS";
        lastQuestionId = " ";
        reload.setRefreshing(true);
        try {
            questionsCall.cancel();
        } catch (Exception e) {
        }
        resetItems();
        fetchQuestions();
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);

    }

    @OnClick(R.id.me_btn)
    public void me_btn() {
        // Here the cursor is set after resetItems; the order does not matter, because resetItems
        // never reads it.
        filterType = "ONLYME";
        try {
            questionsCall.cancel();
        } catch (Exception e) {
        }
        resetItems();
        lastQuestionId = " ";
        reload.setRefreshing(true);
        fetchQuestions();
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Sets loading before the request so that neither the scroll listener nor a top swipe starts
     * another. A dropped stale reply leaves loading as it is, and the current call's reply clears
     * it.
     */
    private void fetchQuestions() {
        loading = true;
        final Call<JsonObject> call = AppController.apiServiceFor(getActivityContext())
                .getQuestions(getIntent().getStringExtra("topicid"), getIntent().getStringExtra("searchtype"),
                        null, null, lastQuestionId, filterType, getStringPref("tempSubject"), getStringPref("tempChapter"), "");
        questionsCall = call;
        new ApiCallHandler().setActivity(getActivityContext())
                .setJsonCall(call)
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // getActivityContext returns this, so the identity check against
                        // questionsCall is what filters stale replies.
                        if (getActivityContext() != null && call == questionsCall) {
                            removeLoadingFooter();
                            handleQuestionsResponse(response.toString());
                            // Cleared only after the rows are appended, so the scroll listener
                            // cannot page from a half-updated list.
                            loading = false;
                        }
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        // The error view appears only when no question is listed; see showError.
                        if (getActivityContext() != null && call == questionsCall) {
                            removeLoadingFooter();
                            error_msg.setType(type);
                            reload.setRefreshing(false);
                            showError(message);
                            loading = false;
                        }
                    }
                });
    }

    /**
     * Parses with the app's Gson. On success, the list is cleared for a first page, rows are
     * appended with headers, and hasMore follows whether the page was empty. Any other type2
     * clears a first page and shows the server message with error type S.
     */
    private void handleQuestionsResponse(String jsonResponse) {
        QuestionsResponse res = AppController.fromActivity(getActivityContext()).getGson().fromJson(jsonResponse, QuestionsResponse.class);
        reload.setRefreshing(false);
        if (res.getType2().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);

            try {
                if (lastQuestionId.equals(" "))
                    resetItems();
            } catch (NullPointerException e) {
                resetItems();
            }


            for (int i = 0; i < res.getResponse().size(); i++) {
                ForumQuestion forumQuestion = res.getResponse().get(i);
                if (getIntent().getStringExtra("topicid") != null) {
                    if (showTopicHeader && forumQuestion.getChapterTopicId() != null) {
                        showTopicHeader = false;
                        items.add(new ForumQuestion("title", "Questions from the selected topic/s"));
                    }
                    if (showChapterHeader && forumQuestion.getChapterTopicId() == null) {
                        showChapterHeader = false;
                        items.add(new ForumQuestion("title", "Questions from the selected chapter"));
                    }
                }
                items.add(forumQuestion);
            }
            adapter.notifyDataSetChanged();
            // A page of 20 moves the cursor to row 20's date; a later empty page sets hasMore
            // false, and loadMore stays idle until a fetch from a filter, the banner or a top
            // swipe returns rows.
            if (res.getResponse().isEmpty()) {
                hasMore = false;
            } else {
                hasMore = true;
                lastQuestionId = res.getResponse().get(res.getResponse().size() - 1).getLastDate();
            }

        } else {
            if (lastQuestionId == null || lastQuestionId.equals(" "))
                resetItems();
            adapter.notifyDataSetChanged();
            error_msg.setType("S");
            showError(res.getMessage());
        }
    }

    /**
     * Shows the error only when no question is listed (empty, or just the new row), so failures
     * while paging keep the existing rows visible.
     */
    private void showError(String error) {
        if (items.isEmpty() || isOnlyNewItem()) {
            error_msg.setError(error);
            error_msg.setVisibility(View.VISIBLE);
            reload.setRefreshing(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forum;
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes are ignored.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // Code 2 replaces the row at the returned position; a position of 0 or none is
            // ignored. Code 11 inserts the returned question at index 1, below whichever row is
            // first, and opens its answer screen when hasAnswer is y. Code 22 swaps in the
            // returned copy for the row with the same questionsOfStudentsId.
            switch (requestCode) {
                case 2:
                    if (data.getIntExtra("position", 0) != 0) {
                        Bundle b = data.getExtras();
                        if (b != null) {
                            ForumQuestion questions = b.getParcelable("forumobj");
                            try {
                                // A bad index or missing parcel throws before anything changes,
                                // and the catch swallows it.
                                items.set(data.getIntExtra("position", -1), questions);
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                        }
                    }
                    break;
                case 11:
                    if (bundle != null) {
                        ForumQuestion questions = bundle.getParcelable("forumobj");
                        try {
                            items.add(1, questions);
                            adapter.notifyDataSetChanged();
                            if (questions.getHasAnswer().toLowerCase().equals("y")) {
                                Intent intent = new Intent();
                                intent.setClass(getActivityContext(), ForumAnswerActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter, R.anim.stay);
                            }

                        } catch (Exception e) {
                        }

                    }

                    break;
                case 22:
                    Bundle b_later = data.getExtras();
                    if (b_later != null) {
                        ForumQuestion questions = b_later.getParcelable("forumobj");
                        try {
                            for (int j = 0; j < items.size(); j++) {
                                // Stops at the first match; the bookmark flag is copied from the
                                // returned object.
                                if (items.get(j).getQuestionsOfStudentsId().equals(questions.getQuestionsOfStudentsId())) {
                                    items.set(j, new ForumQuestion());
                                    items.set(j, questions);
                                    items.get(j).setBookmarked(questions.getBookmarked());
                                    adapter.notifyItemChanged(j);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
            }
        }
    }

    /**
     * True when the list holds only the leading new row, that is, no questions.
     */
    public boolean isOnlyNewItem() {
        return items.size() == 1 && items.get(0).getSpacer().equals("new");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with pusher.connect() in initViews and onResume.
        pusher.disconnect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pusher.connect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // totalTime is sent in milliseconds as a string, tagged with the subject and chapter
        // preferences.
        pusher.disconnect();
        cancelTimerTask();
        TrackingHelper.trackVideoDuration2(this, getStringPref("tempSubject"), getStringPref("tempChapter"), "HH", "Question", "" + totalTime);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Speech is stopped and shut down before the rows are deselected; if stop or shutdown
        // throws, for instance on a null engine, stopPlayingItems is skipped.
        pauseTimer();
        try {
            textToSpeech.stop();
            textToSpeech.shutdown();
            stopPlayingItems();
        } catch (Exception e) {

        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        startTimer();
        // A new engine replaces the one shut down in onStop; Locale.ROOT is set once
        // initialisation does not report ERROR.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.ROOT);
                }
            }
        });


    }

    /**
     * Begins a session at the current uptime and posts the first tick at once; it also removes any
     * pending startTimerTask.
     */
    public void startTimer() {
        timerRunning = true;
        startUptime = SystemClock.uptimeMillis();
        cancelTimerTask();
        handler.postDelayed(tickTask, 0);
    }

    /**
     * Adds the last ticked sessionTime to accumulatedTime. A start at uptime 10000 with ticks up
     * to 12000 adds 2000; a new start at 50000 with a tick at 51000 then gives totalTime 3000.
     */
    public void pauseTimer() {
        timerRunning = false;
        accumulatedTime += sessionTime;
        handler.removeCallbacks(tickTask);
        cancelTimerTask();
    }

    /**
     * Starts the self-reposting task below; cancelTimerTask removes it.
     */
    public void scheduleStartTimer() {
        handler.postDelayed(startTimerTask, 0);
    }

    public void cancelTimerTask() {
        handler.removeCallbacks(startTimerTask);
    }

    // Restarts the timer whenever it is not running and keeps re-posting itself
    private Runnable startTimerTask = new Runnable() {
        public void run() {
            if (!timerRunning) {
                startTimer();
            }

            handler.postDelayed(this, 1000);
        }
    };

    // Updates the elapsed session and total time while the timer runs
    private Runnable tickTask = new Runnable() {
        public void run() {
            // Once timerRunning is false the task does not re-post, so a pause ends the loop even
            // when a tick was already queued.
            if (timerRunning) {
                sessionTime = SystemClock.uptimeMillis() - startUptime;

                totalTime = accumulatedTime + sessionTime;


                handler.postDelayed(this, 1000);
            }
        }
    };


    @OnClick(R.id.purchase_btn)
    public void purchase_btn() {
        // Opens the payment screen chosen by ActivityRouter, logs the event and then closes the
        // forum.
        Intent intent = new Intent(getActivityContext(), ActivityRouter.getPaymentPartnersClass());

        TrackingHelper.trackEvent(getActivityContext(), "forum", "purchasenow");

        startActivity(intent);
        finish();
    }

    /**
     * Gson target type for getQuestions replies; every field comes from ForumResponse.
     */
    public class QuestionsResponse extends ForumResponse<ForumQuestion> {

    }


}
