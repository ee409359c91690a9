/*
 * Lists the exam types for the organisation stored under "temporgid" so one can be picked, with
 * pull-to-refresh and tap-to-retry on the error text. initViews shows the cached list at once and
 * then posts a fresh load; every response passes through parseExamTypes, which caches the raw JSON
 * and refills the list in place. Picking a row saves it to preferences, then the "from" intent
 * extra decides what follows: "landing" opens ExamRoutineActivity, "marks" opens MarksActivity and
 * "examroutine" returns the position to the caller.
 */
package com.soldedor.teacherapp.examRoutine.searchterminal;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;
import com.soldedor.teacherapp.classSearch.ClassSearchAdapter;
import com.soldedor.teacherapp.examRoutine.ExamRoutineActivity;
import com.soldedor.teacherapp.marks.MarksActivity;
import com.soldedor.util.Logger;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchTerminalActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    @BindView(R.id.searchList)
    ListView searchList;

    @BindView(R.id.error_msg)
    TextView error_msg;

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    ClassSearchAdapter adapter;

    /**
     * The adapter reads this exact list, so it is only cleared and refilled.
     */
    ArrayList<ListItemModel> examTypes;

    /**
     * After each successful parse it holds the same items as examTypes.
     */
    ArrayList<ListItemModel> cachedExamTypes;

    ApiCallHandler apiRequest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_search;
    }

    @Override
    public void initViews() {
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setupToolbar("Select Exam", null, true);
        examTypes = new ArrayList<>();
        cachedExamTypes = new ArrayList<>();
        adapter = new ClassSearchAdapter(getApplicationContext(), R.layout.class_search_row, examTypes);
        searchList.setAdapter(adapter);
        searchList.setOnItemClickListener(this);
        reload.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        reload();
                    }
                }
        );
        // A non-empty cached list is drawn before the network answers.
        String str = getStringPref(PrefKeys.teacherTerminalListKey);
        if (!str.equals("")) {
            parseExamTypes(str);
        }

        // Posted so the refresh indicator is set after the layout is attached.
        reload.post(new Runnable() {
                        @Override
                        public void run() {
                            reload();
                        }
                    }
        );
    }

    /**
     * The generated binding attaches this handler to the error_msg view, so tapping the error text
     * retries the load.
     */
    @OnClick
    public void error_msg() {
        reload();
    }

    /**
     * The old message is hidden before the indicator starts and the request goes out.
     */
    void reload() {
        error_msg.setVisibility(View.GONE);
        reload.setRefreshing(true);
        loadExamTypes();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen; super still runs for every item.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    private void loadExamTypes() {
        apiRequest = new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getExamList(getStringPref("temporgid")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Responses that come back without an activity are dropped.
                        if (getActivityContext() != null) {
                            parseExamTypes(response.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String type, int errorCode) {
                        if (getActivityContext() != null) {
                            // 1: no connection
                            if (errorCode == 1) {
                                try {
                                    reload.setRefreshing(false);
                                    SnackbarHelper.showErrorSnackbar(getActivityContext(), findViewById(R.id.parent_container), getString(R.string.no_connection));
                                    loading_spinner.setVisibility(View.GONE);
                                    showEmptyMessage(getResources().getString(R.string.no_connection));
                                } catch (Exception e) {
                                }
                            } else {
                                // Other errors show inline text when the list is empty, otherwise
                                // a snackbar, so the listed exams stay visible.
                                reload.setRefreshing(false);
                                if (examTypes.isEmpty()) {
                                    showEmptyMessage(message);
                                } else {
                                    SnackbarHelper.showErrorSnackbar(getActivityContext(), findViewById(R.id.parent_container), message);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (apiRequest != null)
            apiRequest.cancel();
    }


    private void parseExamTypes(String result) {
        // The raw string is cached before parsing, even when type is not success.
        setStringPref(PrefKeys.teacherTerminalListKey, result);
        reload.setRefreshing(false);
        try {
            // This local list shadows the field; the lines below use this. to reach the field.
            ArrayList<ListItemModel> examTypes = new ArrayList<>();
            JSONObject data = new JSONObject(result);
            String type = data.getString("type").toLowerCase();
            if (type.equals("success")) {
                JSONArray response = data.getJSONArray("response");
                for (int i = 0; i < response.length(); i++) {
                    JSONObject object = response.getJSONObject(i);
                    ListItemModel temp = new ListItemModel(object.getString("examtypeid")
                            , object.getString("examtype"));
                    examTypes.add(temp);
                }
                // Both field lists are cleared and refilled in place only after the whole array
                // has parsed.
                cachedExamTypes.removeAll(cachedExamTypes);
                this.examTypes.removeAll(this.examTypes);
                this.cachedExamTypes.addAll(examTypes);
                this.examTypes.addAll(examTypes);
                // The spinner is hidden here on success, or in showEmptyMessage when nothing is
                // listed.
                loading_spinner.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                // A non-success response shows its message only while the list is empty.
                showEmptyMessage(data.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while exams are listed.
     */
    public void showEmptyMessage(String msg) {
        if (examTypes.isEmpty()) {
            loading_spinner.setVisibility(View.GONE);
            error_msg.setVisibility(View.VISIBLE);
            error_msg.setText(msg);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The picked exam is saved to preferences before any navigation, so the next screen reads
        // it from there.
        setStringPref(PrefKeys.examNameKey, examTypes.get(position).getItemId());
        setStringPref(PrefKeys.examIdKey, examTypes.get(position).getName());
        Logger.log("sasas:" + getStringPref(PrefKeys.examNameKey) + PrefKeys.examIdKey);
        // The caller must supply the "from" extra; a null value throws here. If none of the three
        // values matches, the preferences are saved and the screen stays open.
        if (getIntent().getStringExtra("from").equals("landing")) {
            startActivity(new Intent(this, ExamRoutineActivity.class));
            finish();
        }
        if (getIntent().getStringExtra("from").equals("marks")) {
            startActivity(new Intent(this, MarksActivity.class));
            finish();
        }
        if (getIntent().getStringExtra("from").equals("examroutine")) {
            Intent intent = new Intent();
            // The "examroutine" caller receives the picked row's position under "pos" with
            // RESULT_OK.
            intent.putExtra("pos", position);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
