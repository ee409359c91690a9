/*
 * Searches forum questions through the API and lists them in a paged RecyclerView: a pull from the
 * top restarts the search, and scrolling to the bottom fetches the next page. A first page is
 * marked by a pagingKey of a single space. Later pages use the posted date-time of the last loaded
 * question, and a "load" placeholder row sits at the end of the list while a page is in flight.
 * isLoading and hasMore gate paging, and an empty page ends it until a new query or a top refresh.
 * When a request fails while nothing is listed, prompts offer to post the query or to run a
 * suggested text, and the activity also recreates the text-to-speech engine shared through
 * ForumActivity.
 */
package com.soldedor.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.forum.detail.ForumAnswerActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.pointnreward.PointsSetupHelper;
import com.soldedor.teacheronline.chapterlist.TOChapterActivity;
import com.soldedor.util.FontHelper;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonStatusCallback;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.Locale;

public class ForumSearch extends BaseActivity implements SearchView.OnCloseListener, SearchView.OnQueryTextListener {


    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.search)
    SearchView search;
    @BindView(R.id.reload)
    SwipyRefreshLayout reload;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.msg)
    LinearLayout msg;
    @BindView(R.id.askthis)
    TextView askthis;
    @BindView(R.id.askbtn)
    TextView askbtn;
    @BindView(R.id.meanthis)
    TextView meanthis;
    @BindView(R.id.searchbtn)
    TextView searchbtn;
    @BindView(R.id.card_view)
    CardView card_view;


    /**
     * True from the moment performSearch sends a request until one of its callbacks runs; the
     * refresh listener and loadMore refuse to start another request meanwhile.
     */
    Boolean isLoading = false;

    /**
     * Shared with the adapter, so changes show only after the matching notify call; the last entry
     * may be a "load" placeholder row rather than a real question.
     */
    ArrayList<ForumQuestion> results = null;
    ForumAdapter searchAdapter;

    LinearLayoutManager layoutManager;
    /**
     * A single space requests the first page and makes showResults replace the list; any other
     * value is the posted date-time of the last loaded question, from which the next page
     * continues.
     */
    String pagingKey = "";
    /**
     * Sent with every request; an empty string searches without a chapter.
     */
    String chapterId = "";
    /**
     * Set false when a page comes back empty; reset by a new query or a top refresh.
     */
    Boolean hasMore = true;
    /**
     * Filled from the "suggestions" field of an error response and submitted by meanthis().
     */
    String suggestion = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_forum_search;
    }


    @Override
    public Activity getActivityContext() {
        return this;
    }


    @Override
    public void initViews() {
        // A chapter id starts a first-page search at once, without waiting for a query.
        chapterId = getIntent().getStringExtra("chapterid");
        if (chapterId != null) {
            setupToolbar(LandingLabels.getChapterSearchHint(getActivityContext()), null, true);
            pagingKey = " ";
            // Queued on the view, so the spinner is set and the request is sent from the message
            // queue rather than during initViews.
            reload.post(new Runnable() {
                @Override
                public void run() {
                    reload.setRefreshing(true);
                    performSearch();
                }
            });
        } else {
            setupToolbar(LandingLabels.getQuestionHeading(getActivityContext()), null, true);
            chapterId = "";
        }

        // When the launching intent names a forum question that already has an answer ("y", in any
        // case), the answer screen opens over this one with the same extras.
        if (getIntent().getStringExtra("forumid") != null) {
            Bundle b = getIntent().getExtras();
            b.putParcelable("forumobj", b.getParcelable("forumobj"));
            if ((((ForumQuestion) b.getParcelable("forumobj")).getHasAnswer()).toLowerCase().equals("y")) {
                Intent i = new Intent();
                i.setClass(getActivityContext(), ForumAnswerActivity.class);
                i.putExtras(b);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.stay);
            }
        }
        // The list must exist before the adapter below is built over it.
        results = new ArrayList<>();
        setupSearchView();
        clearResults();
        layoutManager = new LinearLayoutManager(getActivityContext());
        mlistView.setLayoutManager(layoutManager);
        searchAdapter = new ForumAdapter(this, results);
        mlistView.setAdapter(searchAdapter);
        search.setOnQueryTextListener(this);
        search.setOnCloseListener(this);
        search.clearFocus();

        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Ignored while a request is in flight, or, for pulls other than from the top,
                // after an empty page has set hasMore to false. Then it only stops the spinner.
                if (isLoading || (!hasMore && direction != SwipyRefreshLayoutDirection.TOP)) {
                    reload.setRefreshing(false);
                    return;
                }
                switch (direction) {
                    case TOP:
                        // A top pull restarts from the first page and reopens paging.
                        hasMore = true;
                        pagingKey = " ";
                        performSearch();
                        break;
                }
            }
        });
        mlistView.addOnScrollListener(new HideOnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // stop speech once the item being read out leaves the visible range
                try {
                    if ((layoutManager.findFirstVisibleItemPosition() > ForumActivity.visiblePosition)
                            || (layoutManager.findLastVisibleItemPosition() < ForumActivity.visiblePosition)) {
                        ForumActivity.textToSpeech.stop();
                        // Every selected row is cleared and redrawn, since the read-out it marked
                        // has been stopped; any exception here, for example a null shared engine,
                        // is swallowed.
                        for (int i = 0; i < results.size(); i++) {
                            if (results.get(i).getIsSelected()) {
                                results.get(i).setIsSelected(false);
                                searchAdapter.notifyItemChanged(i);
                            }
                        }

                    }
                } catch (Exception e) {
                }

                // canScrollVertically(1) is false once the list cannot move further down, that is,
                // once the last row is in view.
                if (!recyclerView.canScrollVertically(1)) {
                    // fetch the next page
                    try {
                        // A trailing "load" row means a page is already being fetched. On an empty
                        // list get(-1) throws and the catch skips loading, so an empty list never
                        // pages from here.
                        if (!(results.get(results.size() - 1)).getSpacer().equals("load")) {
                            loadMore();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {
            }
        });
        // A "searchkey" extra runs that query straight away; the search card stays visible only if
        // "searchkeyvisible" is also present.
        if (getIntent().getStringExtra("searchkey") != null) {
            if (getIntent().getStringExtra("searchkeyvisible") == null) {
                card_view.setVisibility(View.GONE);
            }
            submitQuery(getIntent().getStringExtra("searchkey"));
        }
        if (getIntent().getStringExtra("allowpost") != null) {
            // Only "list" shows the posting prompt, worded with the query text that submitQuery
            // has just written into the search view.
            if (getIntent().getStringExtra("allowpost").equals("list")) {
                askthis.setText("Do you want to ask '" + search.getQuery().toString() + "' to Brightpath?");
                msg.setVisibility(View.VISIBLE);
                askthis.setVisibility(View.VISIBLE);
                askbtn.setVisibility(View.VISIBLE);
            } else {
                askthis.setVisibility(View.GONE);
                askbtn.setVisibility(View.GONE);
            }
        } else {
            askthis.setVisibility(View.GONE);
            askbtn.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the chapter picker with the current query as the text to post, flagged as a
     * suggestion.
     */
    @OnClick({R.id.askbtn, R.id.askthis})
    public void askthis() {
        Intent i = new Intent();
        i.setClass(this, TOChapterActivity.class);
        i.putExtra("textpost", search.getQuery().toString());
        i.putExtra("suggestion", "true");
        i.putExtra("title", "Select a chapter");
        startActivity(i);
    }

    /**
     * Submits the suggested text through the search view, which calls onQueryTextSubmit and so
     * starts a fresh first-page search.
     */
    @OnClick({R.id.searchbtn, R.id.meanthis})
    public void meanthis() {
        hideAskViews();
        search.setQuery(suggestion, true);

    }

    /**
     * Hides the prompts and the error text; performSearch runs this before each request so old
     * messages vanish.
     */
    private void hideAskViews() {
        msg.setVisibility(View.GONE);
        askthis.setVisibility(View.GONE);
        askbtn.setVisibility(View.GONE);
        meanthis.setVisibility(View.GONE);
        searchbtn.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
    }

    /**
     * Fetches the next page. Example: with questions at indexes 0 to 9, the key becomes the
     * date-time of index 9, a "load" row is appended at index 10 and the request is sent; that row
     * also stops the bottom check from calling here again.
     */
    private void loadMore() {
        if (isLoading || !hasMore) {
            reload.setRefreshing(false);
            return;
        }
        if (!results.isEmpty()) {
            // With an empty list the previous key is kept.
            pagingKey = results.get(results.size() - 1).getDataPostedDateTime();
        }
        addLoadingItem();
        performSearch();
    }

    /**
     * Last submitted query, sent as the search text with every request; null until a query is
     * submitted.
     */
    String queryText;

    private void setupSearchView() {
        // change typeface
        int searchTextViewId = search.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchTextView = search.findViewById(searchTextViewId);
        searchTextView.setTypeface(FontHelper.getLightTypeface(this));

        if (chapterId != null) {
            search.setQueryHint("Enter question");
        } else {
            search.setQueryHint("Ask your question to Brightpath.");
        }
        // hide searchview bottom border line
        int searchPlateId = search.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlateView = search.findViewById(searchPlateId);
        searchPlateView.setBackgroundResource(android.R.color.white);
        // Expanded from the start, so the text field shows rather than only the search icon.
        search.setIconified(false);
    }

    /**
     * Appends at most one trailing placeholder: [q1, q2] becomes [q1, q2, load], and a second call
     * leaves it unchanged.
     */
    public void addLoadingItem() {
        if (results.size() > 0) {
            if (!(results.get(results.size() - 1)).getSpacer().equals("load")) {
                results.add(new ForumQuestion("load"));
                searchAdapter.notifyItemInserted(results.size() - 1);
            }
        } else {
            results.add(new ForumQuestion("load"));
            searchAdapter.notifyItemInserted(results.size() - 1);

        }
    }

    /**
     * Removes the placeholder only when it is last. Example: with 11 rows, index 10 is removed,
     * and the new size, 10, is that old index as passed to notifyItemRemoved.
     */
    public void removeLoadingItem() {
        if (results.size() > 0) {
            if ((results.get(results.size() - 1)).getSpacer().equals("load")) {
                results.remove(results.size() - 1);
                searchAdapter.notifyItemRemoved(results.size());
            }
        }
    }

    /**
     * Sends one request for the current query, chapter, subject preference and pagingKey. Both
     * callbacks clear isLoading: success hands the raw JSON to showResults, and failure shows the
     * error and, if nothing is listed, the posting and suggestion prompts.
     */
    private void performSearch() {
        hideAskViews();
        isLoading = true;

        new ApiCallHandler().setActivity(this)
                .setJsonCall(AppController.apiServiceFor(this).getQuestion(
                        "true",
                        pagingKey,
                        "ALL",
                        getStringPref("tempSubject"),
                        chapterId,
                        queryText,
                        "false"
                )).enqueueWithStatus(new JsonStatusCallback() {
            @Override
            public void onSuccess(JsonObject response) {
                if (getActivityContext() == null) {
                    return;
                }
                removeLoadingItem();
                searchbtn.setVisibility(View.GONE);
                askthis.setVisibility(View.GONE);
                showResults(response.toString());
                isLoading = false;

            }

            @Override
            public void onError(String cd, String ms, int httpCode, JsonObject errorData) {
                if (getActivityContext() == null) {
                    return;
                }
                reload.setRefreshing(false);
                removeLoadingItem();
                showError(cd);
                isLoading = false;
                if (results.isEmpty()) {
                    askthis.setText("Do you want to ask '" + search.getQuery().toString() + "' to Brightpath?");
                    try {
                        // A missing "suggestions" field throws and is caught, leaving the
                        // suggestion line and button hidden while the posting prompt still shows.
                        meanthis.setText("Do you mean '" + errorData.get("suggestions").getAsString() + "'?");
                        suggestion = errorData.get("suggestions").getAsString();
                        meanthis.setVisibility(View.VISIBLE);
                        searchbtn.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                    msg.setVisibility(View.VISIBLE);
                    askthis.setVisibility(View.VISIBLE);
                    askbtn.setVisibility(View.VISIBLE);

                }
            }
        });

        // Counted once per first-page search, because " " trims to empty while a date-time key
        // from loadMore does not; it is recorded when the request is sent, whatever the outcome.
        if (TextUtils.isEmpty(pagingKey.trim())) {
            PointsSetupHelper.saveStudyActivity("search", "s_question", 1);
        }
    }

    /**
     * A concrete subclass, so Gson can read the ForumQuestion element type from its generic
     * superclass when parsing.
     */
    private class SearchResponse extends ForumResponse<ForumQuestion> {
    }

    /**
     * Parses the response and replaces the list on a first page or appends to it otherwise; the
     * speech engine is restarted on every response.
     */
    private void showResults(String response) {
        restartSpeech();
        SearchResponse result = AppController.fromActivity(this).getGson()
                .fromJson(response, SearchResponse.class);
        reload.setRefreshing(false);
        if ((result.getType2().toLowerCase()).equals("success")) {
            error_msg.setVisibility(View.GONE);
            try {
                // A null pagingKey throws here and is treated like a first page.
                if (pagingKey.equals(" ")) {
                    clearResults();
                }
            } catch (NullPointerException e) {
                clearResults();
            }
            results.addAll(result.getResponse());
            searchAdapter.notifyDataSetChanged();
            // An empty page ends paging until a new query or a top refresh starts over.
            if (result.getResponse().isEmpty()) {
                hasMore = false;
            }
        } else {
            if (pagingKey.equals(" ")) {
                clearResults();
            }
            searchAdapter.notifyDataSetChanged();
            showError(result.getMessage());
        }
    }

    /**
     * A failed later page leaves the current rows on screen with no message.
     */
    private void showError(String errmsg) {
        if (results.isEmpty()) {
            error_msg.setText(errmsg);
            error_msg.setVisibility(View.VISIBLE);
            msg.setVisibility(View.VISIBLE);
        }
    }

    public void clearResults() {
        results.clear();
    }

    /**
     * Returning false lets the search view apply its default close behaviour.
     */
    @Override
    public boolean onClose() {
        return false;
    }

    /**
     * Returning true marks the submit as handled here, so the search view takes no default action
     * of its own.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        submitQuery(query);
        return true;
    }

    /**
     * Resets the list and paging for a new query. setQuery is passed false, so writing the text
     * back does not submit again and loop into this method.
     */
    private void submitQuery(String query) {
        clearResults();
        this.queryText = query;
        hasMore = true;
        pagingKey = " ";
        search.setQuery(query, false);
        reload.post(new Runnable() {
            @Override
            public void run() {
                reload.setRefreshing(true);
                performSearch();
            }
        });
    }

    /**
     * Clearing the query hides the posting prompt; returning false keeps the default handling.
     */
    @Override
    public boolean onQueryTextChange(String s) {
        if (s.length() < 1) {
            askthis.setVisibility(View.GONE);
            askbtn.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * The shared engine is shut down whenever this screen stops; failures such as a null engine
     * are ignored.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            ForumActivity.textToSpeech.stop();
            ForumActivity.textToSpeech.shutdown();
        } catch (Exception e) {
        }

    }

    /**
     * onStart and onResume each build a fresh engine, so starting the screen creates two in turn,
     * and the second shuts down the first.
     */
    @Override
    protected void onStart() {
        super.onStart();
        restartSpeech();
    }

    @Override
    protected void onResume() {
        super.onResume();
        restartSpeech();
    }

    /**
     * Shuts down whatever engine ForumActivity holds and stores a new one built on the application
     * context, so the static field always points at the latest instance.
     */
    private void restartSpeech() {
        try {
            ForumActivity.textToSpeech.stop();
            ForumActivity.textToSpeech.shutdown();
        } catch (Exception e) {
        }
        ForumActivity.textToSpeech = new TextToSpeech(getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        // The language is set only after a successful init.
                        if (status != TextToSpeech.ERROR) {
                            ForumActivity.textToSpeech.setLanguage(Locale.ROOT);
                        }
                    }
                });
    }
}
