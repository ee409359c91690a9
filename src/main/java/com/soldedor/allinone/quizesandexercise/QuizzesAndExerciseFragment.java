/*
 * Shows the quiz and exercise types of one chapter in a pull-to-refresh list. setupViews reads the
 * chapter arguments into static fields, builds the adapter over the shared quizzes list, and then
 * loads from local storage when offline, or shows the cached response and starts a network fetch
 * when online. Network and cached responses both go through parseQuizzes, which refreshes the
 * cache and replaces the list in place so the adapter keeps pointing at the same list. Errors
 * appear only when the list is empty, so older rows stay visible after a failed refresh.
 */
package com.soldedor.allinone.quizesandexercise;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.quizes.QuizItem;
import com.soldedor.midasstudent.R;
import com.soldedor.offlinedownload.AppLogger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class QuizzesAndExerciseFragment extends BaseFragment {
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    QuizesAndExerciseAdapter adapter;
    ArrayList<QuizItem> quizzes = null;
    /**
     * Static, so these values are shared by every instance and keep the last fragment's arguments
     * until setupViews runs again.
     */
    public static String classId, subjectId, title,chapterId;
    public static String chapCode;
    public static Boolean titleNonLatin = false;

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        title = getArguments().getString("title");
        chapterId = getArguments().getString("Chapterid");
        subjectId = getArguments().getString("Subjectid");
        classId = getArguments().getString("classid");
        chapCode = getArguments().getString("chapcode");
        // Every character but the last overwrites the flag, so the last one checked decides it
        char ch;
        // The loop stops one short of the end, so the second-to-last character decides the flag.
        // For "Ab日c" it checks A, b and 日 and ends true. A title of one character or an empty
        // title skips the loop and leaves the static flag from before, and a null title throws.
        for (int i=0;i<title.length()-1;i++){
            ch = title.charAt(i);
            Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(ch);
            if(unicodeBlock==Character.UnicodeBlock.BASIC_LATIN)
                titleNonLatin=false;
            else
                titleNonLatin=true;
        }

        // The adapter holds this same list object, so later loads must change its contents rather
        // than assign a new list.
        quizzes = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new QuizesAndExerciseAdapter(requireHostActivity(), quizzes);
        mlistView.setAdapter(adapter);

        reload.setOnRefreshListener(() -> fetchQuizzes());

        if (!NetworkUtils.isNetworkAvailable(requireHostActivity())) {
            loadOfflineQuizzes();
        } else {
            final String cached = getStringPref(buildCacheKey());
            // An empty cached string is treated as no cache. Otherwise the cached response is
            // shown at once, before the fetch posted below replaces it.
            if (!cached.equals("")) parseQuizzes(cached);
            reload.post(() -> fetchQuizzes());
        }
    }

    /**
     * The key combines the user, the "tempSel" preference, the subject and the chapter, so each
     * combination keeps its own cached response. It reads the arguments, not the static fields.
     */
    private String buildCacheKey() {
        return "eclassquizs_list"
                + "-studentid-" + getStringPref("userId")
                + "-type" + getStringPref("tempSel")
                + "-subject-" + getArguments().getString("Subjectid")
                + "-Chapterid-" + getArguments().getString("Chapterid");
    }

    /**
     * Shows the refresh spinner, and only the callbacks hide it again.
     */
    private void fetchQuizzes() {
        reload.setRefreshing(true);
        new ApiCallHandler()
                .setActivity(requireHostActivity())
                .setJsonCall(
                        AppController.apiServiceFor(requireHostActivity()).eclassQuizList("QE", getArguments().getString("Chapterid"))
                )
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // getActivity returns null once the fragment is detached, so a late
                        // response is dropped rather than touching views.
                        if (requireHostActivity() != null) parseQuizzes(json.toString());
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        if (requireHostActivity() != null) {
                            reload.setRefreshing(false);
                            error_msg.setType(type);
                            showError(message);
                        }
                    }
                });
    }

    /**
     * The cache is written before the status is checked, so failure responses are cached too and
     * get replayed on the next online start. getType2 must be non-null, since toLowerCase is
     * called on it.
     */
    private void parseQuizzes(String jsonString) {
        setStringPref(buildCacheKey(), jsonString);
        QuizListResponse response = AppController.fromActivity(requireHostActivity()).getGson().fromJson(jsonString, QuizListResponse.class);
        reload.setRefreshing(false);
        if (response.getType2().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            // removeAll of the list itself empties it, the same as clear.
            quizzes.removeAll(quizzes);
            quizzes.addAll(response.getResponse());
            adapter.notifyDataSetChanged();
        } else {
            quizzes.removeAll(quizzes);
            adapter.notifyDataSetChanged();
            error_msg.setType("S");
            showError(response.getMessage());
        }
    }

    /**
     * The list comes from local data for the chapter argument, and each item's counts are then
     * filled using the static chapterId and subjectId set in setupViews.
     */
    private void loadOfflineQuizzes() {
        quizzes.clear();
        quizzes.addAll(new DataSyncManager().getQuizTypes(getArguments().getString("Chapterid")));
        for(int i=0;i<quizzes.size();i++){
            new DataSyncManager().fillQuizCounts(requireHostActivity(), quizzes.get(i),chapterId,subjectId);
            AppLogger.log("qProgress list :::", chapterId + "--" + subjectId + "--" + quizzes.get(i).getType() + " TOTAL :: " + quizzes.get(i).getTotal() + " COMPLETED ::: " + quizzes.get(i).getCompleted());
        }
        adapter.notifyDataSetChanged();
        if (quizzes.isEmpty()) {
            error_msg.setType("S");
            showError("No Data Available");
        }
    }

    private void showError(String message) {
        // Shows the message only when nothing is listed, so cached or earlier rows hide any error.
        if (quizzes.isEmpty()) {
            error_msg.setError(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // Fetches on every resume, whatever the network state, so an offline start still makes a
        // request that ends in onError.
        super.onResume();
        setStringPref("n", "n");
        fetchQuizzes();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qe;
    }

    /**
     * Typed response shape that Gson parses into; its type2, response and message values drive
     * parseQuizzes.
     */
    public class QuizListResponse extends ForumResponse<QuizItem> {
    }
}
