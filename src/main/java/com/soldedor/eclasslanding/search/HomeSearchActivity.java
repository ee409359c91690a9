/*
 * Runs a search screen where typed text fetches suggestions, shown in a RecyclerView inside a
 * pull-to-refresh layout, with an error view for failures or empty results. initViews sets the
 * title and hint from the "title" extra and builds the adapter over the shared suggestions list.
 * It then either loads a question fragment or shows the search card, depending on the "forSearch"
 * extra. Each text change longer than one character runs performSearch, which reads a local store
 * when offline or calls the autocomplete endpoint when online. Both paths end in showSuggestions,
 * which filters by the "subjectid" extra.
 */
package com.soldedor.eclasslanding.search;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclasslanding.YouAskWeAnswerFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    /**
     * Shared with SearchAdapter and assigned only in initViews. It is cleared and refilled in
     * place, so notifyDataSetChanged alone updates the list.
     */
    ArrayList<SearchObject> suggestions;

    @BindView(R.id.searchView)
    SearchView mSearchView;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    SearchAdapter searchAdapter;
    /**
     * Latest text from the search box. Network callbacks compare their own query against it to
     * drop stale replies.
     */
    String query = " ";

    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.errorView)
    ErrorView errorView;

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    public void initViews() {

        String title_string = "Search";
        String hint_string = "Search on LearnHub";

        // For example, the title extra "Math" gives the title "Search (Math)" and the hint "Search
        // on Math".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            title_string = "Search (" + getIntent().getStringExtra("title") + ")";
            hint_string = "Search on " + getIntent().getStringExtra("title");
        }
        setupToolbar(title_string, null, true);
        configureSearchView();

        // Set after configureSearchView writes the default hint, so the title-based hint wins.
        mSearchView.setQueryHint(hint_string);
        suggestions = new ArrayList<>();

        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        searchAdapter = new SearchAdapter(suggestions, getActivityContext());
        mlistView.setAdapter(searchAdapter);

        // Pulling to refresh only stops the spinner; it does not repeat the search.
        reload.setOnRefreshListener(() -> stopRefreshing());

        // Without a "forSearch" extra, the question fragment fills the container. With it, the
        // search card and the list are made visible.
        if (getIntent().getStringExtra("forSearch") == null) {
            YouAskWeAnswerFragment raiseYourQueryFragment = new YouAskWeAnswerFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, raiseYourQueryFragment).commit();
        } else {
            cardView.setVisibility(View.VISIBLE);
            reload.setVisibility(View.VISIBLE);
        }

    }

    private void stopRefreshing() {
        reload.setRefreshing(false);
    }

    private void configureSearchView() {
        // The search box's inner text field is found by its platform id name so it can get the
        // light typeface.
        int searchImgId = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        ((TextView) mSearchView.findViewById(searchImgId)).setTypeface(FontHelper.getLightTypeface(this));

        int id = mSearchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlate = mSearchView.findViewById(id);
        searchPlate.setBackgroundResource(android.R.color.white);

        // Opens the search box expanded, ready for typing, instead of as an icon.
        mSearchView.setIconified(false);
        mSearchView.setQueryHint("Search on LearnHub");

        mSearchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to the SearchView; searches run only on text
        // changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newString) {
        query = newString;

        // Two or more characters start a search, posted to run after the current event, so "ab"
        // searches. Shorter text such as "a" clears the list and stops the spinner.
        if (query.length() > 1) {
            reload.post(() -> performSearch());
        } else {
            suggestions.clear();
            searchAdapter.notifyDataSetChanged();
            stopRefreshing();
        }
        return false;
    }

    /**
     * Concrete subclass so that Gson can parse the reply into a list of SearchObject.
     */
    public class SuggestionListResponse extends ForumResponse<SearchObject> {
    }

    private void performSearch() {
        if (!NetworkUtils.isConnected(getActivityContext())) {
            // When offline, the local store is searched with the query and the subjectid extra,
            // and the spinner is not shown.
            showSuggestions(new DataSyncManager().searchItems(query, getIntent().getStringExtra("subjectid")));
        } else {
            reload.setRefreshing(true);
            // Captures the text this request was sent for. A reply is shown only if the box still
            // holds that text, so a slow reply for "ab" cannot overwrite results for "abc".
            final String requestQuery = query;
            String classId = getIntent().getStringExtra("classid");
            // An empty classid extra falls back to the stored "childtempclassid".
            if (TextUtils.isEmpty(classId)) {
                classId = getStringPref("childtempclassid");
            }
            new ApiCallHandler().setActivity(getActivityContext())
                    .setJsonCall(AppController.apiServiceFor(getActivityContext()).getAutocomplete(classId, query))
                    .enqueueTyped(new JsonCallback() {
                        @Override
                        public void onSuccess(JsonObject jsonResponse) {

                            if (getActivityContext() != null) {
                                SuggestionListResponse response = AppController.fromActivity(getActivityContext()).
                                        getGson().
                                        fromJson(jsonResponse.toString(), SuggestionListResponse.class);

                                // Results are saved to the local store even when they are stale
                                // and not shown, so offline searches can use them.
                                new DataSyncManager().saveSearchItems(response.getResponse());
                                if (requestQuery.equals(query)) {
                                    showSuggestions(response.getResponse());
                                }
                            }
                        }

                        @Override
                        public void onError(String title, String msg, int code) {
                            // Errors for stale queries are dropped as well, so they cannot replace
                            // newer results.
                            if (getActivityContext() != null && requestQuery.equals(query)) {
                                showError(title, msg);
                            }
                        }
                    });
        }
    }

    // Only the title is shown; the description is ignored.

    public void showError(String title, String description) {
        // The list is emptied first, so old suggestions do not stay visible under the error.
        suggestions.clear();
        searchAdapter.notifyDataSetChanged();
        reload.setRefreshing(false);
        errorView.setError(title);
        errorView.setVisibility(View.VISIBLE);
    }

    public void hideError() {
        errorView.setVisibility(View.GONE);
    }


    private void showSuggestions(List<SearchObject> res) {
        hideError();
        reload.setRefreshing(false);

        suggestions.clear();

        // keep only suggestions of the given subject, if one was passed
        String subjectFilter=getIntent().getStringExtra("subjectid");

        // The literal text "null" counts as no filter. Otherwise only suggestions whose subject id
        // matches, ignoring case, are kept.
        if(!TextUtils.isEmpty(subjectFilter)&&!subjectFilter.equalsIgnoreCase("null")){
            for(int i=0;i<res.size();i++){
                if(res.get(i).getSubjectId().equalsIgnoreCase(subjectFilter)){
                    suggestions.add(res.get(i));
                }
            }

        }else{
            suggestions.addAll(res);
        }

        // An empty result, from the source or after filtering, shows the error view with a
        // no-suggestion title instead of an empty list.
        if (suggestions.isEmpty()) {
            showError("No Suggestion Found !", "");
        } else {
            searchAdapter.notifyDataSetChanged();
        }
    }
}
