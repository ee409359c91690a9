/*
 * Shows one chapter's learning material as swipeable tabs, with one fragment per content type, or
 * an error view when there is nothing to show. initViews reads the subject, chapter and class ids
 * from the launching intent. In story mode it first loads the subject's chapters and takes the
 * first one; otherwise it goes straight to asking the server which content types the chapter has.
 * The availability check ends in showTabs whether it succeeds or fails, and showTabs builds the
 * pager from the shared list of tab titles. The adapter maps each title back to a short code to
 * pick and configure a fragment. When opened from search, the toolbar gets a search box whose
 * suggestions can switch the chapter and rebuild the tabs.
 */
package com.soldedor.allinone;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.soldedor.allinone.animatedvideosfragment.AnimatedVideoFragment;
import com.soldedor.allinone.customizedlessions.CustomizeLessonFragment;
import com.soldedor.allinone.forumfragment.QATopicFragment;
import com.soldedor.allinone.quizesandexercise.QuizzesAndExerciseFragment;
import com.soldedor.allinone.reference.ReferencesFragment;
import com.soldedor.allinone.teacherresources.TeacherResourcesFragment;
import com.soldedor.allinone.testexamfragment.TestResultFragment;
import com.soldedor.allinone.tutorialclassfragment.TutorialClassFragment;
import com.soldedor.allinone.worksheet.WorkSheetListFragment;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclasslanding.chaptertab.fragment.chapter.ChapterFragment;
import com.soldedor.eclasslanding.features.SearchResultAdapter;
import com.soldedor.eclasslanding.features.qa.SearchQAFragment;
import com.soldedor.eclasslanding.search.HomeSearchActivity;
import com.soldedor.eclasslanding.search.SearchObject;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.AppLogger;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab titles drive the pager: getTabCode turns each title into a code, and the code selects the
 * fragment. A title therefore only produces a page if it matches one of the strings returned by
 * getTabTitle.
 */
public class AllinOneActivity extends BaseActivity {
    @BindView(R.id.profile_viewpager)
    ViewPager viewPager;
    @BindView(R.id.profile_tab)
    TabLayout tabLayout;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    /**
     * Static, so the list is shared by every instance of this activity; initViews replaces it with
     * a new list each time one starts. Titles are kept in display order.
     */
    private static ArrayList<String> tabTitles;
    TabPagerAdapter pagerAdapter;
    /**
     * Page count read by the adapter's getCount. It is copied from tabTitles.size() only in
     * showTabs, so the two can differ until showTabs next runs.
     */
    private static int tabCount;
    /**
     * These start from intent extras. loadChapterContent replaces chapterId with the subject's
     * first chapter, and a suggestion click replaces all three ids.
     */
    private String subjectId, chapterId;
    /**
     * Shown in place of the tab strip when no titles are left.
     */
    @BindView(R.id.errorView)
    ErrorView errorView;
    private List<ChapterEntity> chapterList;
    /**
     * Default tab set shown before the availability check answers; if that check fails, these six
     * stay and are shown. Story mode skips them.
     */
    private String[] tabCodes = {"T", "LC", "RV", "HH", "QE", "TE"};
    /**
     * Chooses between the plain and the keyword-driven QA fragment, and decides whether the
     * options menu carries a search box.
     */
    boolean isFromSearch;
    /**
     * Holds the last fragment built by getItem; each new page overwrites it.
     */
    Fragment currentFragment = null;
    SearchResultAdapter searchAdapter;
    /**
     * Backing list of searchAdapter. showSearchSuggestions refills it in place, so the adapter
     * keeps the same list object.
     */
    ArrayList<SearchObject> searchResults = new ArrayList<>();
    /**
     * Passed to the QA fragment as its keyword and used as the search text; updated on every text
     * change and on each suggestion click.
     */
    String searchKeyword = " ";
    String classId;


    @Override
    public void initViews() {
        setupToolbar(getIntent().getStringExtra("title"), null, true);
        isFromSearch = getIntent().getBooleanExtra("isFromSearch", false);
        tabTitles = new ArrayList<>();
        // Copies the chapter id under the lowercase-key extra as well, so code reading either key
        // sees the same value. loadChapterContent later keeps both keys in step.
        getIntent().putExtra("chapterid", getIntent().getStringExtra("Chapterid"));
        chapterId = getIntent().getStringExtra("Chapterid");
        subjectId = getIntent().getStringExtra("Subjectid");
        classId = getIntent().getStringExtra("classid");
        // Pull-to-refresh only dismisses its spinner; it does not reload anything.
        reload.setOnRefreshListener(() -> {
            hideRefreshing();
        });
        // In story mode the titles start empty and are filled once the chapters load. Otherwise
        // the six defaults act as the fallback if the availability check fails.
        if (!getIntent().getBooleanExtra("isStory", false))
            for (String tab : tabCodes) {
                tabTitles.add(getTabTitle(tab));
            }
        if (getIntent().getBooleanExtra("isStory", false)) {
            chapterList = new ArrayList<>();
            loadChapterContent();
        } else {
            loadAvailableTabs();
        }
    }

    private void hideRefreshing() {
        reload.setRefreshing(false);
    }

    /**
     * Moves one page to the left. On the first page the index becomes -1, which ViewPager clamps
     * to page 0.
     */
    public void selectPreviousTab() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }


    /**
     * Runs only in story mode. Online, it fetches the subject's chapters and passes them to
     * saveChapters; offline, it reads the chapters stored for the subject. Either way it continues
     * with the first chapter.
     */
    private void loadChapterContent() {

        if (NetworkUtils.isNetworkAvailable(this)) {
            new ApiCallHandler()
                    .setActivity(this)
                    .setJsonCall(AppController.apiServiceFor(this).eclassHomeChapter(subjectId, chapterId))
                    .enqueueTyped(new JsonCallback() {
                        @Override
                        public void onError(String message, String code, int httpCode) {

                        }

                        @Override
                        public void onSuccess(JsonObject response) {
                            ChapterFragment.ChapterListResponse chapterListResponse = AppController
                                    .fromActivity(AllinOneActivity.this).getGson().fromJson(response, ChapterFragment.ChapterListResponse.class);
                            chapterList = chapterListResponse.getData();
                            new DataSyncManager().saveChapters(chapterListResponse.getData());
                            // With no chapters, the still-empty tab list shows the error view.
                            if (chapterList.isEmpty()) {
                                showTabs();
                                return;
                            }
                            // The first chapter becomes the one shown. Both intent keys are
                            // rewritten so fragments reading the intent see the new id.
                            chapterId = chapterList.get(0).getChapterId();
                            getIntent().putExtra("chapterid", chapterId);
                            getIntent().putExtra("Chapterid", chapterId);
                            loadAvailableTabs();
                        }
                    });

        } else {
            // Offline, the subject's chapters come from DataSyncManager, and the same empty-list
            // and first-chapter rules apply.
            chapterList = new DataSyncManager().getChaptersBySubject(subjectId);
            if (chapterList.isEmpty()) {
                showTabs();
                return;
            }
            chapterId = chapterList.get(0).getChapterId();
            getIntent().putExtra("chapterid", chapterId);
            getIntent().putExtra("Chapterid", chapterId);
            loadAvailableTabs();
        }
    }
    //when new chapter loaded from stories/cartoon , update the tabs in this activity with selected chapter data

    private void loadAvailableTabs() {
        // Story chapters are not checked with the server. They get the Stories and References
        // tabs, appended to whatever titles the list already holds.
        if (getIntent().getBooleanExtra("isStory", false)) {
            tabTitles.add(getTabTitle("T"));
            tabTitles.add(getTabTitle("RV"));
            showTabs();
        } else {
            // Shows the spinner while the server reports which content types the chapter has. On
            // error, the titles already in the list are shown unchanged.
            reload.setRefreshing(true);
            new ApiCallHandler()
                    .setActivity(this)
                    .setJsonCall(AppController.apiServiceFor(this).checkContentAvailable(chapterId))
                    .enqueueTyped(new JsonCallback() {
                        @Override
                        public void onError(String message, String code, int httpCode) {
                            reload.setRefreshing(false);
                            showTabs();
                        }

                        @Override
                        public void onSuccess(JsonObject response) {
                            reload.setRefreshing(false);
                            // Pull-to-refresh is switched off after a successful check, and
                            // nothing in this class turns it back on.
                            reload.setEnabled(false);
                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());
                                // Tab order follows the order of these checks: T, LC, RV, HH, QE,
                                // TE, WS, TR, CL. getString throws if a key is absent, which skips the
                                // remaining checks but keeps the titles already added.
                                tabTitles.clear();
                                // For example, a response of
                                // {"response":{"T":"Y","LC":"N","RV":"y","HH":"N","QE":"Y","TE":"N","WS":"N","TR":"N","CL":"N"}}
                                // yields Lessons, References, Practice. The comparison ignores
                                // case, so "y" counts as yes.
                                if (jsonObject.getJSONObject("response").getString("T").equalsIgnoreCase("Y")) {
                                    tabTitles.add(getTabTitle("T"));
                                }
                                if (jsonObject.getJSONObject("response").getString("LC").equalsIgnoreCase("Y")) {
                                    tabTitles.add(getTabTitle("LC"));
                                }
                                if (jsonObject.getJSONObject("response").getString("RV").equalsIgnoreCase("Y")) {
                                    tabTitles.add(getTabTitle("RV"));

                                }
                                //QA Content
                                if (jsonObject.getJSONObject("response").getString("HH").equalsIgnoreCase("Y")) {
                                    tabTitles.add(getTabTitle("HH"));
                                }
                                // Quiz Content
                                if (jsonObject.getJSONObject("response").getString("QE").equalsIgnoreCase("Y")) {
                                    tabTitles.add(getTabTitle("QE"));

                                }
                                // Test Content
                                if (jsonObject.getJSONObject("response").getString("TE").equalsIgnoreCase("Y")) {
                                    tabTitles.add(getTabTitle("TE"));

                                }
                                if (jsonObject.getJSONObject("response").getString("WS").equalsIgnoreCase("Y")) {
                                    tabTitles.add(getTabTitle("WS"));

                                }
                                if (jsonObject.getJSONObject("response").getString("TR").equalsIgnoreCase("Y")) {
                                    tabTitles.add(getTabTitle("TR"));
                                }
                                if (jsonObject.getJSONObject("response").getString("CL").equalsIgnoreCase("Y")) {
                                    tabTitles.add(getTabTitle("CL"));
                                }
                            } catch (JSONException e) {
                                // A malformed response still reaches showTabs. If no titles were
                                // gathered, the error view appears.
                                AppLogger.log("checkContentAvailable res ex", e.getMessage());

                            }

                            showTabs();
                        }
                    });
        }
    }

    private void showTabs() {
        // tabCount is refreshed here, before any adapter is attached, because getCount reads it
        // rather than the list.
        tabCount = tabTitles.size();
        AppLogger.log("content size", String.valueOf(tabCount));
        if (tabCount == 0) {
            // Removing the adapter drops the pages of an earlier chapter when a newly chosen one
            // has no content.
            viewPager.setAdapter(null);
            tabLayout.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setError("No learning resources found for this chapter");

        } else {

            // A new adapter is built each time, so a chapter switch from search replaces every
            // page.
            setupViewPager();
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setupViewPager() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        // Tab labels are taken from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        restoreSelectedTab();
    }

    private void restoreSelectedTab() {
        // Reopens the tab saved under tempSel. The stored code is upper-cased and trimmed, turned
        // into a title and looked up, so "qe " selects Practice if that tab exists. An unknown or
        // absent code gives index -1, which ViewPager clamps to the first tab.
        viewPager.setCurrentItem(tabTitles.indexOf(getTabTitle(SharedPrefs.getString2(this, "tempSel", "").toUpperCase().trim())));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_allin_one;
    }

    /**
     * Builds pages on demand from tabTitles. As a state-saving adapter, it may destroy fragments
     * for distant pages and later rebuild them through getItem.
     */
    private class TabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle b = new Bundle();
            int sPosition = position;

            // The switch runs on the code rather than the title, so both Stories and Lessons
            // produce an AnimatedVideoFragment.
            switch (getTabCode(tabTitles.get(sPosition))) {
                case "RV":
                    b.putString("Subjectid", subjectId);
                    b.putString("Chapterid", chapterId);
                    currentFragment = new ReferencesFragment();
                    break;
                case "LC":
                    b.putString("Subjectid", subjectId);
                    b.putString("Chapterid", chapterId);
                    currentFragment = new TutorialClassFragment();
                    break;
                case "HH":
                    // Outside search mode, QA uses QATopicFragment. From search, it uses
                    // SearchQAFragment with the current keyword and class id added.
                    if (!isFromSearch) {
                        b.putString("Subjectid", subjectId);
                        b.putString("Chapterid", chapterId);
                        b.putString("title", getIntent().getStringExtra("title"));
                        b.putString("subjectmessage", getIntent().getStringExtra("subjectmessage"));
                        b.putString("searchtype", "chaptertopic");
                        currentFragment = new QATopicFragment();


                    } else {
                        b.putString("keyword", searchKeyword);
                        b.putString("classid", classId);
                        b.putString("Subjectid", subjectId);
                        b.putString("Chapterid", chapterId);
                        b.putString("title", getIntent().getStringExtra("title"));
                        b.putString("subjectmessage", getIntent().getStringExtra("subjectmessage"));
                        b.putString("searchtype", "chaptertopic");
                        currentFragment = new SearchQAFragment();
                    }
                    break;
                case "T":
                    b.putString("Subjectid", subjectId);
                    b.putString("Chapterid", chapterId);
                    currentFragment = new AnimatedVideoFragment();
                    break;
                case "QE":
                    b.putString("Subjectid", subjectId);
                    b.putString("Chapterid", chapterId);
                    b.putString("title", getIntent().getStringExtra("title"));
                    b.putString("classid",classId);
                    b.putString("chapcode", getIntent().getStringExtra("chapcode"));
                    currentFragment = new QuizzesAndExerciseFragment();
                    break;
                case "TE":
                    b.putString("Subjectid", subjectId);
                    b.putString("Chapterid", chapterId);
                    b.putString("chaptername", getIntent().getStringExtra("chaptername"));
                    b.putString("title", getIntent().getStringExtra("title"));
                    b.putString("classid",classId);
                    currentFragment = new TestResultFragment();
                    break;
                case "TR":
                    b.putString("Subjectid", subjectId);
                    b.putString("Chapterid", chapterId);
                    currentFragment = new TeacherResourcesFragment();
                    break;
                case "WS":
                    b.putString("Subjectid", subjectId);
                    b.putString("Chapterid", chapterId);
                    b.putString("chaptername", getIntent().getStringExtra("chaptername"));
                    b.putString("subjectname", getIntent().getStringExtra("subjectname"));
                    b.putString("title", getIntent().getStringExtra("title"));
                    b.putString("subject", getIntent().getStringExtra("subject"));
                    b.putString("classid",classId);
                    currentFragment = new WorkSheetListFragment();
                    break;
                case "CL":
                    b.putString("Subjectid", subjectId);
                    b.putString("Chapterid", chapterId);
                    currentFragment = new CustomizeLessonFragment();
                    break;
            }
            currentFragment.setArguments(b);
            return currentFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The adapter is installed only when the list is non-empty, so this modulo never
            // divides by zero. While the list and tabCount agree, the result is just position.
            return tabTitles.get(position % tabTitles.size());
        }

        @Override
        public int getCount() {
            // Uses the count cached in showTabs.
            return tabCount;
        }
    }

    /**
     * Maps a content code to its tab label: T reads as Stories in story mode and Lessons
     * otherwise. An unknown code, including an empty one, yields an empty string.
     */
    public String getTabTitle(String code) {
        String sTitle = "";
        switch (code) {
            case "T":
                if (getIntent().getBooleanExtra("isStory", false))
                    sTitle = "Stories";
                else
                    sTitle = "Lessons";
                break;

            case "LC":
                sTitle = "Tutorial Classes";
                break;
            case "RV":
                sTitle = "References";
                break;
            case "HH":
                sTitle = "QA";
                break;
            case "QE":
                sTitle = "Practice";
                break;
            case "TE":
                sTitle = "Test";
                break;
            case "TR":
                sTitle = "Teacher Resources";
                break;
            case "WS":
                sTitle = "Worksheet";
                break;
            case "CL":
                sTitle = "Customized Lesson";
                break;
        }
        return sTitle;
    }

    /**
     * Inverse of getTabTitle: both Stories and Lessons map back to T, and an unknown title yields
     * an empty string. Labels must stay identical in both methods, or a tab no longer resolves to
     * a fragment.
     */
    public String getTabCode(String title) {
        String sTitle = "";
        switch (title) {
            case "Stories":
            case "Lessons":
                sTitle = "T";
                break;
            case "Tutorial Classes":
                sTitle = "LC";

                break;
            case "References":
                sTitle = "RV";
                break;
            case "QA":
                sTitle = "HH";
                break;
            case "Practice":
                sTitle = "QE";
                break;
            case "Test":
                sTitle = "TE";
                break;
            case "Teacher Resources":
                sTitle = "TR";
                break;
            case "Worksheet":
                sTitle = "WS";
                break;
            case "Customized Lesson":
                sTitle = "CL";
                break;
        }

        return sTitle;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Outside search mode, the base menu is used unchanged.
        if (!isFromSearch)
            return super.onCreateOptionsMenu(menu);

        else {
            getMenuInflater().inflate(R.menu.search_bar, menu);
            // Search mode: prefills the box with the intent's keyword, styles the text field and
            // attaches a suggestion drop-down backed by searchResults.
            final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.app_bar_menu_search));
            searchView.setQuery(getIntent().getStringExtra("searchKeyword"), true);
            final SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
            searchText.setBackgroundColor(Color.TRANSPARENT);
            searchText.setTextColor(Color.BLACK);
            searchText.setDropDownBackgroundResource(R.color.gray);
            // Expands the box, then drops focus from it.
            searchView.setIconified(false);
            searchView.clearFocus();
            searchAdapter = new SearchResultAdapter(this, R.layout.row_search, searchResults);
            searchText.setAdapter(searchAdapter);
            searchText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing a suggestion switches the screen to that suggestion's class,
                    // subject and chapter, then rebuilds the tabs for it.
                    SearchObject searchObject = (SearchObject) parent.getAdapter().getItem(position);
                    String selectedWord = searchObject.getWordForDao();
                    searchText.setText(selectedWord + "");
                    searchKeyword = selectedWord;
                    classId = searchObject.getClassId();
                    subjectId = searchObject.getSubjectId();
                    chapterId = searchObject.getChapterId();
                    loadAvailableTabs();
                }
            });
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String s) {
                    searchKeyword = s;
                    // Suggestions start at two characters; a shorter query empties the drop-down.
                    if (searchKeyword.length() > 1) {
                        fetchSearchSuggestions();
                    } else {
                        searchResults.clear();
                        searchAdapter.notifyDataSetChanged();
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Submitting only renames the screen and keeps the text without submitting
                    // again; it does not reload the tabs.
                    setScreenTitle(s);
                    searchView.setQuery(s, false);
                    return false;
                }
            });
            return super.onCreateOptionsMenu(menu);

        }
    }

    /**
     * Shows matching stored items at once, then asks the server for suggestions. On success they
     * are saved and the local search is rerun; on error the local results are shown again. Both
     * callbacks reread the current keyword, so the list follows the latest text.
     */
    private void fetchSearchSuggestions() {
        List<SearchObject> searchRes = new DataSyncManager().searchItems(searchKeyword, subjectId);
        showSearchSuggestions(searchRes);
        new ApiCallHandler()
                .setActivity(this)
                .setJsonCall(AppController.apiServiceFor(this).getAutocomplete(classId, searchKeyword))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onError(String message, String code, int httpCode) {
                        if (getActivityContext() != null) {
                            List<SearchObject> searchRes = new DataSyncManager().searchItems(searchKeyword, subjectId);
                            showSearchSuggestions(searchRes);
                        }
                    }

                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivityContext() != null) {
                            HomeSearchActivity.SuggestionListResponse suggestionListResponse = AppController
                                    .fromActivity(AllinOneActivity.this).getGson()
                                    .fromJson(response.toString(), HomeSearchActivity.SuggestionListResponse.class);
                            new DataSyncManager().saveSearchItems(suggestionListResponse.getData());
                            List<SearchObject> searchRes = new DataSyncManager().searchItems(searchKeyword, subjectId);
                            showSearchSuggestions(searchRes);
                        }
                    }
                });
    }

    /**
     * Refills the shared list in place and notifies searchAdapter, which must already have been
     * created in onCreateOptionsMenu.
     */
    private void showSearchSuggestions(List<SearchObject> searchRes) {
        searchResults.clear();
        searchResults.addAll(searchRes);
        searchAdapter.notifyDataSetChanged();
    }
}
