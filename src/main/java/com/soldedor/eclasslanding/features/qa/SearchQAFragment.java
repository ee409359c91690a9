/*
 * Shows a paged list of forum questions in a RecyclerView, fetched from the question API with a
 * filter (ALL, MYCLASS, MYSCHOOL, ONLYME) and a date cursor, plus topic and search extras taken
 * from the host activity's intent and subject/chapter values from shared preferences. setupViews
 * wires the list, the filter radio group and swipe refresh, then posts the first fetchQuestions.
 * Scrolling to the bottom calls loadNextPage, which appends a "load" placeholder row, and
 * handleQuestionsResponse replaces it with the new rows. A cursor of a single space means "first
 * page" and makes a successful response clear the list. onStart and onStop create and shut down a
 * shared TextToSpeech and pause a screen-time counter, which onDestroy reports.
 */
package com.soldedor.eclasslanding.features.qa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.eclass.topic.EclassTopicActivity;
import com.soldedor.forum.ForumActivity;
import com.soldedor.forum.ForumAdapter;
import com.soldedor.forum.ForumQuestion;
import com.soldedor.forum.ForumSearch;
import com.soldedor.forum.addnew.AskForumActivity;
import com.soldedor.forum.detail.ForumAnswerActivity;
import com.soldedor.forum.similarques.ForumSearchChapterActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.teacheronline.chapterlist.TOChapterActivity;
import com.soldedor.util.CategoryHashes;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.Logger;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;

public class SearchQAFragment extends com.soldedor.base.BaseFragment {

    /**
     * Built in setupViews over the same items list, so every change to items must be followed by a
     * notify call on this adapter.
     */
    ForumAdapter adapter;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipyRefreshLayout reload;
    @BindView(R.id.ask)
    FloatingActionButton ask;
    @BindView(R.id.linear_layout_bottom_sheet)
    RelativeLayout linear_layout_bottom_sheet;
    @BindView(R.id.all_btn)
    RadioButton all_btn;
    @BindView(R.id.all_school)
    RadioButton all_school;
    @BindView(R.id.all_class)
    RadioButton all_class;
    @BindView(R.id.me_btn)
    RadioButton me_btn;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.backdrop) View backdrop;

    /**
     * Static, so it is shared by every instance; setupViews overwrites it from the "chapterid"
     * extra, and it becomes null when that extra is absent.
     */
    public static String chapterId=" ";
    public static String chapterTitle="Select a chapter";
    /**
     * When this index leaves the visible range, onScrolled stops speech and clears every row's
     * selection.
     */
    public static int focusPosition;

    /**
     * Static and recreated in each onStart, then stopped and shut down in onStop.
     */
    public static TextToSpeech tts;

    /**
     * Holds the filter radio buttons; the filter menu action expands it, and a filter choice or a
     * backdrop tap collapses it.
     */
    BottomSheetBehavior bottomSheet;

    /**
     * Backs the adapter and can hold marker rows as well as questions: a trailing "load" row while
     * a page is fetching, "title" header rows, and a "new" row that isEmptyState treats as an
     * empty list.
     */
    ArrayList<ForumQuestion> items = null;
    LinearLayoutManager layoutManager;

    /**
     * Latest request, kept so that a filter change can cancel it before starting a new one.
     */
    Call<JsonObject> call;

    /**
     * Sent to the server with every request; each filter handler also resets cursor to " " so the
     * new filter starts from its first page.
     */
    String filter = "ALL";//ALL,MYCLASS,MYSCHOOL,ONLYME
    /**
     * Starts as "" for the first fetch; " " marks a reload from the top, and any other value is
     * the last date of the previous page, used as the paging cursor.
     */
    String cursor = "";
    /**
     * True from the start of fetchQuestions until its callback ends; swipe refresh and
     * loadNextPage do nothing while it is set.
     */
    Boolean loading = false;
    /**
     * Cleared by a successful empty page, which stops paging; any non-empty page sets it again.
     */
    Boolean hasMore = true;
    /**
     * Read from the "topiccount" extra; ask() opens the question form directly when it is 0 and
     * the topic picker otherwise.
     */
    static Integer topicCount=0;

    // Time spent on this screen, reported when the fragment is destroyed
    long storedElapsed =0;
    /**
     * True between startTimer and stopTimer; elapsedUpdater reschedules itself only while it is
     * set.
     */
    boolean timing=false;
    private long sessionStart=0;
    private Handler handler = new Handler();
    long sessionElapsed=0;
    /**
     * Total of stored and current session time in milliseconds, for example 30000 from an earlier
     * session plus 12000 now gives 42000.
     */
    long elapsedTime = 0;

    /**
     * Each header row is added at most once until clearItems sets these flags back to true.
     */
    boolean showChapterHeader = true;
    boolean showTopicHeader = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {

        // If the host activity is gone, getHostIntent throws here; the exception is only logged
        // and the field defaults stay.
        try {
            chapterTitle = getHostIntent().getStringExtra("title");
            topicCount = getHostIntent().getIntExtra("topiccount",0);
        }
        catch (NullPointerException e){
            Logger.log("exception :"+e.toString());
        }

        // Button labels depend on whether the "isparent" preference is set.
        if(getBooleanPref("isparent")){
            all_btn.setText("All \nAll Students");
            all_school.setText("My child's school \nAll students of my child's school");
            all_class.setText("My child's grade \nAll students of my child's grade");
            me_btn.setText("Only from my child");
        }else{
            all_btn.setText("All \nAll Students");
            all_school.setText("My School \nAll students of my school");
            all_class.setText("My Class \nAll students of my class");
            me_btn.setText("Only Me");
        }

        chapterId=getHostIntent().getStringExtra("chapterid");


        bottomSheet = BottomSheetBehavior.from(linear_layout_bottom_sheet);

        // The list must exist before the adapter is built on it; clearItems also resets both
        // header flags.
        items = new ArrayList<ForumQuestion>();
        clearItems();
        layoutManager = new LinearLayoutManager(requireHostActivity());
        mlistView.setLayoutManager(layoutManager);

        adapter = new ForumAdapter(requireHostActivity(), items);
        mlistView.setAdapter(adapter);


        // A "myfilter" extra replaces the default ALL.
        if (getHostIntent().getStringExtra("myfilter") != null) {
            filter = getHostIntent().getStringExtra("myfilter");
        }


        // Checks the radio button that matches the filter; an unknown value checks ALL while
        // filter keeps the received string.
        switch (filter) {
            case "ALL":
                group.check(all_btn.getId());
                break;
            case "ONLYME":
                group.check(me_btn.getId());
                break;
            case "MYSCHOOL":
                group.check(all_school.getId());
                break;
            case "MYCLASS":
                group.check(all_class.getId());
                break;
            default:
                group.check(all_btn.getId());
                break;

        }

        // A pull from the top resets the cursor and refetches the first page; a pull from the
        // bottom only stops the spinner. While a request runs the pull is ignored and the spinner
        // stays until the request ends.
        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (!loading) {
                    if (direction == SwipyRefreshLayoutDirection.TOP) {
                        cursor = " ";
                        fetchQuestions();
                    } else {
                        reload.setRefreshing(false);
                    }
                }
            }
        });
        // Posted so that the spinner and the first fetch run after the rest of this setup has
        // finished on the UI thread.
        reload.post(new Runnable() {
            @Override
            public void run() {
                reload.setRefreshing(true);
                fetchQuestions();
            }
        });


        mlistView.addOnScrollListener(new HideOnScrollListener() {
            @Override
            public void onHide() {
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int x, int y) {
                super.onScrolled(recyclerView, x, y);
                // Any exception, for example from tts before onStart has created it, is ignored so
                // that scrolling continues.
                try {
                    if (layoutManager.findFirstVisibleItemPosition() > focusPosition || layoutManager.findLastVisibleItemPosition() < focusPosition) {
                        tts.stop();
                        for(int i=0;i<items.size();i++){
                            if(items.get(i).getIsSelected()){
                                items.get(i).setIsSelected(false);
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                }catch(Exception e) {

                }

                // canScrollVertically(1) is false once the list cannot move further down. Paging
                // is skipped when the last row is "load" (a fetch is already running) or "new". On
                // an empty list get(-1) throws and the catch stops paging.
                if (!recyclerView.canScrollVertically(1)) {
                    //at bottom of list
                    //load next page of results
                    try {
                        if (!items.get(items.size() - 1).getSpacer().equals("load") && !items.get(items.size() - 1).getSpacer().equals("new")) {
                            loadNextPage();
                        }
                    }
                    catch (Exception e){

                    }
                }
            }
        });

        // The ask button is hidden when the "forumpermission" preference is "6" or the category is
        // a tutorial one.
        if (getStringPref("forumpermission").trim().equals("6") || CategoryHashes.isTutorialCategory()) {
            ask.hide();
        } else {
            ask.show();
        }
    }



    @OnClick(R.id.ask)
    public void ask() {

        SharedPrefs.putString(requireHostActivity(),"tempChapter",ForumActivity.chapterId);

        if(ForumActivity.chapterId.length()<1){
            Intent intent = new Intent();
            intent.setClass(requireHostActivity(), TOChapterActivity.class);
            intent.putExtra("position", 0);
            intent.putExtra("title", ForumActivity.chapterTitle);
            startActivityForResult(intent, 11);
        }
        else{
            if(topicCount==0){
                Intent intent = new Intent();
                intent.setClass(requireHostActivity(), AskForumActivity.class);
                intent.putExtra("topiccount", topicCount);
                startActivityForResult(intent, 11);
            }else{
                Intent intent = new Intent();
                intent.setClass(requireHostActivity(), EclassTopicActivity.class);
                startActivityForResult(intent, 11);
            }

        }

    }

    private void clearSelections(){
        for(int i=0;i<items.size();i++){
            if(items.get(i).getIsSelected()){
                items.get(i).setIsSelected(false);
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * The cursor becomes the last row's date. The "load" row is added before the fetch so the
     * spinner shows at the bottom, and onSuccess or onError removes it.
     */
    private void loadNextPage() {
        if (!loading && hasMore) {
            if (!items.isEmpty()) {
                cursor = items.get(items.size() - 1).getLastDate();
            }
            addLoadingItem();
            fetchQuestions();
        } else {
            reload.setRefreshing(false);
        }
    }

    /**
     * Does not notify the adapter, so every caller follows it with notifyDataSetChanged.
     */
    public void clearItems() {
        items.clear();
        showChapterHeader = true;
        showTopicHeader = true;
    }

    /**
     * Keeps at most one "load" row, and only at the end of the list.
     */
    public void addLoadingItem() {
        if (items.size() > 0) {
            if (!items.get(items.size() - 1).getSpacer().equals("load")) {
                items.add(new ForumQuestion("load"));
                adapter.notifyItemInserted(items.size() - 1);
            }
        } else {
            items.add(new ForumQuestion("load"));
            adapter.notifyItemInserted(items.size() - 1);
        }

    }

    /**
     * After the removal, size() equals the removed index; for example, with five rows and "load"
     * at index 4, size() becomes 4 and row 4 is reported removed.
     */
    public void removeLoadingItem() {
        if (items.size() > 0) {
            if (items.get(items.size() - 1).getSpacer().equals("load")) {
                items.remove(items.size() - 1);
                adapter.notifyItemRemoved(items.size());
            }
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        getStringPref("landingcat").toUpperCase();
        inflater.inflate(R.menu.filter, menu);
        Drawable drawable = DrawableCompat.wrap(menu.findItem(R.id.action_filter).getIcon());
        // Tints the filter icon white.
        DrawableCompat.setTint(drawable, ContextCompat.getColor(requireHostActivity(), android.R.color.white));
        menu.findItem(R.id.action_filter).setIcon(drawable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_filter:
                showFilterSheet();
                break;
            case R.id.action_search:
                showSearchDialog();
                break;
        }


        // Returns true for every item, including ids not handled above.
        return true;
    }

    /**
     * Offers search by chapter or by keyword; each choice starts its screen and dismisses the
     * dialog.
     */
    private void showSearchDialog() {
        final Dialog dialog = new Dialog(requireHostActivity(), R.style.AppTheme_PopTheme);
        dialog.setContentView(R.layout.dialog_forumsearch);

        LinearLayout chaptersLayout = (LinearLayout) dialog.findViewById(R.id.layout_chapters);
        LinearLayout keywordsLayout = (LinearLayout) dialog.findViewById(R.id.layout_keywords);
        chaptersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireHostActivity(), ForumSearchChapterActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        keywordsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireHostActivity(), ForumSearch.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });


        dialog.show();

    }

    private void showFilterSheet() {

        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * The same sequence is used by the other three filter handlers: cancel the pending call (the
     * catch covers a call that is still null), reset the cursor, empty the list, fetch, and
     * collapse the sheet.
     */
    @OnClick(R.id.all_btn)
    public void all_btn() {
        filter = "ALL";
        cursor = " ";
        try {
            call.cancel();
        } catch (Exception e) {

        }
        clearItems();
        adapter.notifyDataSetChanged();
        reload.setRefreshing(true);
        fetchQuestions();
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick(R.id.all_school)
    public void all_school() {
        filter = "MYSCHOOL";
        cursor = " ";
        reload.setRefreshing(true);
        try {
            call.cancel();
        } catch (Exception e) {

        }
        clearItems();
        adapter.notifyDataSetChanged();
        fetchQuestions();
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick(R.id.backdrop)
    public void backdrop() {
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick(R.id.all_class)
    public void all_class() {
        filter = "MYCLASS";
        cursor = " ";
        reload.setRefreshing(true);
        try {
            call.cancel();
        } catch (Exception e) {

        }
        clearItems();
        adapter.notifyDataSetChanged();
        fetchQuestions();
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick(R.id.me_btn)
    public void me_btn() {
        filter = "ONLYME";
        try {
            call.cancel();
        } catch (Exception e) {

        }
        clearItems();
        adapter.notifyDataSetChanged();
        cursor = " ";
        reload.setRefreshing(true);
        fetchQuestions();
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void fetchQuestions() {
        // Set before the request is queued so that swipe refresh and paging cannot start another
        // request until a callback clears it.
        loading = true;

        // Kept in call so a filter change can cancel it; a cancelled call's answer is ignored.
        final Call<JsonObject> questionsCall = call = AppController.apiServiceFor(requireHostActivity()).getQuestions(

                                getHostIntent().getStringExtra("topicid"),getHostIntent().getStringExtra("searchtype"),null,null,cursor, filter, getStringPref("tempSubject"),getStringPref("tempChapter"),"");
        // Sends the "topicid" and "searchtype" extras, the cursor and filter, and the
        // "tempSubject" and "tempChapter" preferences.
        ApiCallHandler apiCallHandler = new ApiCallHandler();
        apiCallHandler.setActivity(requireHostActivity())
                .setJsonCall(questionsCall)
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject object) {
                        // getActivity() is null once the fragment is detached, so a late response
                        // returns here without touching any views.
                        if (requireHostActivity() == null) return;
                        removeLoadingItem();
                        handleQuestionsResponse(object.toString());
                        loading = false;
                    }

                    @Override
                    public void onError(String error, String type, int statusCode) {
                        // A cancelled call is one replaced by a filter change, so its error must
                        // not remove the new request's "load" row or show an error.
                        if (requireHostActivity() == null || questionsCall.isCanceled()) return;
                        removeLoadingItem();
                        error_msg.setType(type);
                        reload.setRefreshing(false);
                        showError(error);
                        loading = false;
                    }
                });
    }

    /**
     * Status is compared case-insensitively with "success". With a "topicid" extra, the first
     * question that has a topic id gets a topic header above it, and the first without one gets a
     * chapter header. A page of [T1, T2, C1] thus becomes [topic header, T1, T2, chapter header,
     * C1].
     */
    private void handleQuestionsResponse(String json) {
        ForumActivity.QuestionsResponse response = AppController.fromActivity(requireHostActivity()).getGson().fromJson(json, ForumActivity.QuestionsResponse.class);
        reload.setRefreshing(false);
        if (response.getStatus().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            try {
                // A " " cursor means a reload from the top, so earlier rows are dropped; a null
                // cursor throws and is treated the same way.
                if (cursor.equals(" ")) {
                    clearItems();
                }
            } catch (NullPointerException e) {
                clearItems();
            }

            for (int i = 0; i < response.getData().size(); i++) {
                ForumQuestion Q = response.getData().get(i);

                if(getHostIntent().getStringExtra("topicid")!=null) {
                    if (showTopicHeader && Q.getChapterTopicId() != null) {
                        showTopicHeader = false;
                        items.add(new ForumQuestion("title", "Questions from the selected topic/s"));
                    }
                    if (showChapterHeader && Q.getChapterTopicId()==null) {
                        showChapterHeader = false;
                        items.add(new ForumQuestion("title", "Questions from the selected chapter"));
                    }
                }

                items.add(Q);
            }
            adapter.notifyDataSetChanged();
            // An empty page ends paging; otherwise the cursor moves to the last question's date
            // for the next loadNextPage.
            if (response.getData().isEmpty()) {
                hasMore = false;
            } else {
                hasMore = true;
                cursor = response.getData().get(response.getData().size() - 1).getLastDate();
            }
        } else {
            // On a failed status, only a first-page reload clears the list, so rows already loaded
            // stay visible.
            if (cursor.equals(" ")) {
                clearItems();
            }
            adapter.notifyDataSetChanged();
            error_msg.setType("S");
            showError(response.getMessage());
        }
    }

    private Intent getHostIntent(){
        return getActivity().getIntent();
    }

    /**
     * The error view is shown only when no rows are visible, so a failed later page does not cover
     * loaded questions.
     */
    private void showError(String message) {
        if (items.isEmpty() || isEmptyState()) {
            error_msg.setError(message);
            error_msg.setVisibility(View.VISIBLE);
            reload.setRefreshing(false);
        }
    }

    /**
     * Code 2 replaces the row at the returned "position", skipped when it is 0. Code 11 inserts
     * the new question at index 1 and opens its answer screen when hasAnswer is "y". Code 22
     * replaces the row with the same question id. Exceptions such as a bad index are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        requireHostActivity();
        ForumQuestion forumObj;
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            switch (requestCode) {

                case 2:
                    if (data.getIntExtra("position", 0) != 0) {
                        bundle = data.getExtras();
                        if (bundle != null) {
                            forumObj = bundle.getParcelable("forumobj");
                            try {
                                items.set(data.getIntExtra("position", -1), forumObj);
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {

                            }
                        }
                    }
                    break;
                case 11:
                    if (bundle != null) {
                        forumObj = bundle.getParcelable("forumobj");
                        try {
                            items.add(1, forumObj);
                            adapter.notifyDataSetChanged();
                            if (forumObj.getHasAnswer().toLowerCase().equals("y")) {
                                Intent intent = new Intent();
                                intent.setClass(requireHostActivity(), ForumAnswerActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                requireHostActivity().overridePendingTransition(R.anim.enter, R.anim.stay);
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                case 22:
                    bundle = data.getExtras();
                    if (bundle != null) {
                        forumObj = bundle.getParcelable("forumobj");
                        try {
                            for (int i = 0; i < items.size(); i++) {
                                if (items.get(i).getQuestionId().equals(forumObj.getQuestionId())) {
                                    items.set(i, new ForumQuestion());
                                    items.set(i, forumObj);
                                    items.get(i).setBookmarked(forumObj.getBookmarked());
                                    adapter.notifyItemChanged(i);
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

    public boolean isEmptyState() {
        // True when the only row is the "new" marker.
        return items.size() == 1 && items.get(0).getSpacer().equals("new");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimerStart();
        handler.removeCallbacks(elapsedUpdater);
        // Reports total screen time in milliseconds as text, together with the stored subject and
        // chapter.
        TrackingHelper.trackProgress2(requireHostActivity(),getStringPref("tempSubject"),getStringPref("tempChapter"),"HH","Question", elapsedTime +"");

    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses the screen-time count; the speech shutdown is in a try because tts may never have
        // been created.
        stopTimer();
        try {
            tts.stop();
            tts.shutdown();
            clearSelections();
        }catch(Exception e) {

        }

    }

    @Override
    public void onStart() {

        super.onStart();
        startTimer();
        // A new engine is made on every start, because onStop shuts the previous one down; its
        // language is set only when initialisation did not report ERROR.
        tts = new TextToSpeech(requireHostActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.ROOT);
                }
            }
        });

    }

    /**
     * Re-posts itself every 1000 ms and starts the timer whenever it is not running;
     * scheduleTimerStart posts it and cancelTimerStart removes it.
     */
    private Runnable timerStarter = new Runnable() {
        @Override
        public void run() {
            if (!timing) {
                startTimer();
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Recomputes the elapsed time once a second and stops rescheduling after stopTimer clears
     * timing.
     */
    private Runnable elapsedUpdater = new Runnable() {
        @Override
        public void run() {
            if (timing) {
                sessionElapsed = SystemClock.uptimeMillis() - sessionStart;
                elapsedTime = storedElapsed + sessionElapsed;

                handler.postDelayed(this, 1000);
            }
        }
    };

    public void startTimer() {
        timing = true;
        // Each session is measured from this uptime value; a pending timerStarter is cancelled so
        // that it cannot restart the count.
        sessionStart = SystemClock.uptimeMillis();
        cancelTimerStart();
        handler.postDelayed(elapsedUpdater, 0);
    }



    public void stopTimer() {
        timing = false;
        // Adds the last value computed by elapsedUpdater, which can be up to a second old; for
        // example, a start at uptime 10000 with the last update at 14000 adds 4000.
        storedElapsed += sessionElapsed;
        handler.removeCallbacks(elapsedUpdater);
        cancelTimerStart();
    }

    public void scheduleTimerStart() {
        handler.postDelayed(timerStarter, 0);
    }

    public void cancelTimerStart() {
        handler.removeCallbacks(timerStarter);
    }
}
