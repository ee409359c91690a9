/*
 * Shows the active classes from the local repository in a searchable list and returns the tapped
 * class to the caller as an activity result. initViews builds the adapter over the activity's own
 * classes list, so refreshClasses, reloadClasses and the adapter's filter all change one shared
 * list. loadClasses starts a sync when online, and it also fills the list at once from the
 * database whenever that holds classes. Each change to the search text reloads all active classes
 * and then runs a filter pass over them. onItemClick reads the tapped row from that same shared
 * list.
 */
package com.soldedor.auth.classlist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.soldedor.base.BaseActivity;
import com.soldedor.database.DataSyncManager;
import com.soldedor.midasstudent.R;
import com.soldedor.tables.ClassEntity;
import com.soldedor.tables.TextCallback;
import com.soldedor.util.FontHelper;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.DialogHelper;

import java.util.ArrayList;

public class ClassListActivity extends BaseActivity implements AdapterView.OnItemClickListener, SearchView.OnCloseListener, SearchView.OnQueryTextListener {
    ClassListAdapter adapter;
    /**
     * Shared with the adapter as its backing list; the filter clears and refills it with the
     * matches, so it holds the rows that are on screen.
     */
    ArrayList<ClassEntity> classes;
    DataSyncManager repository;
    @BindView(R.id.location_reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.searchView)
    SearchView mSearchView;
    @BindView(R.id.searchList)
    ListView searchList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_list;
    }


    @Override
    public void initViews() {
        // Falls back to "Select class" when the launching intent carries no title extra.
        setupToolbar(getIntent().getStringExtra("title") != null ? getIntent().getStringExtra("title") : "Select class", null, true);

        repository = new DataSyncManager();
        // Keeps the keyboard closed on entry, even though setupSearchView expands the search
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setupSearchView();

        classes = new ArrayList<ClassEntity>();
        // Passes the classes list itself, so later changes to it reach the adapter once it is
        // notified.
        adapter = new ClassListAdapter(getActivityContext(), R.layout.row_class_search,
                classes);
        // A null extra is accepted; the adapter then sets no row background for highlighting.
        adapter.setHighlightClass(getIntent().getStringExtra("highlightClass"));
        searchList.setAdapter(adapter);
        loadClasses();
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadClasses();
            }
        });
    }

    @Override
    public void navigateBack() {
        // Finishing without setResult leaves the caller's result as cancelled.
        finish();
    }

    void loadClasses() {
        // Either sync callback or the cached-data check below stops the spinner.
        reload.setRefreshing(true);
        if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
            repository.syncSetupData(getActivityContext(), new TextCallback() {
                @Override
                public void onFirst(String s) {
                    if (getActivityContext() != null) {
                        reload.setRefreshing(false);
                        // The text from the sync becomes the message, which is shown only if no
                        // active classes result.
                        refreshClasses(s);
                    }
                }

                @Override
                public void onSecond(String s) {
                    if (getActivityContext() != null && !getActivityContext().isDestroyed()) {
                        reload.setRefreshing(false);
                        DialogHelper.showMessageSafely(getActivityContext(), s);
                    }
                }
            });
        } else {
            Toast.makeText(getActivityContext(), getString(com.soldedor.midasstudent.R.string.no_connection), Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not a sync was started, so cached classes appear without waiting for it;
        // the message is shown only if getActiveClasses still returns none.
        if (repository.countClasses() > 0) {
            reload.setRefreshing(false);
            refreshClasses("Please try again with internet connection.");
        }
    }


    private void setupSearchView() {
        // Looks up the platform's internal SearchView child ids by name to restyle the text field
        // and its background plate.
        int id = mSearchView.getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        TextView textView = mSearchView.findViewById(id);
        textView.setTypeface(FontHelper.getLightTypeface(this));

        int plateId = mSearchView.getContext()
                .getResources()
                .getIdentifier("android:id/search_plate", null, null);
        mSearchView.findViewById(plateId).setBackgroundResource(android.R.color.white);

        // Expands the field so it shows without a tap; clearFocus afterwards keeps it from taking
        // focus and raising the keyboard.
        mSearchView.setIconified(false);
        mSearchView.setQueryHint(getString(com.soldedor.midasstudent.R.string.search_bar_text));
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnCloseListener(this);
        mSearchView.clearFocus();
        searchList.setOnItemClickListener(this);
        searchList.setTextFilterEnabled(true);
    }

    /**
     * Replaces the shared list with all active classes from the database and redraws; the message
     * is displayed only when that yields an empty list.
     */
    void refreshClasses(String message) {
        classes.clear();
        classes.addAll(repository.getActiveClasses());
        adapter.notifyDataSetChanged();
        if (classes.isEmpty()) {
            DialogHelper.showMessage(mSearchView, message);
        }
    }

    @Override
    public boolean onClose() {
        // An empty constraint makes the filter republish a copy of the list it currently holds;
        // returning false lets the SearchView run its default close behaviour.
        adapter.getFilter().filter("");
        return false;
    }


    @Override
    public boolean onQueryTextChange(String newText) {
        // Restores the full active list first so each query filters all classes, not the previous
        // result: after "gr" leaves two rows, changing the text to "a" searches every class again.
        reloadClasses();
        // Empty text skips filtering, leaving the full list that was just reloaded on screen.
        if (newText.equals("")) {
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetInvalidated();
        } else
            adapter.getFilter().filter(newText);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        reloadClasses();
        adapter.getFilter().filter(query);
        return false;
    }

    /**
     * Unlike refreshClasses, this does not notify the adapter; the notify or filter call that
     * follows in each caller redraws the rows.
     */
    private void reloadClasses() {
        classes.clear();
        classes.addAll(repository.getActiveClasses());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reuses the launching intent, so its extras go back to the caller along with the chosen
        // class's name and id.
        Intent intent = getIntent();
        // position indexes the shared list, which holds the filtered rows, so it matches the
        // tapped row.
        intent.putExtra("classname", classes.get(position).getClassName());
        intent.putExtra("classid", classes.get(position).getClassId());
        intent.putExtra("childid", getIntent().getStringExtra("childid"));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Declares no members; it only fixes ForumResponse's type argument to ClassObject.
     */
    public class ClassListResponseType extends ForumResponse<ClassObject> {
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
