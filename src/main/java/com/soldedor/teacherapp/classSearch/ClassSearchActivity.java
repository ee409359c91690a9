/*
 * Lets a teacher pick a class and section. The list is first filled from the response saved in
 * preferences, then refreshed from the server when the screen opens or on swipe-to-refresh. Every
 * response string goes through parseClassList, which saves it, rebuilds the shared classes list
 * when the response date changed or the list is empty, and notifies the adapter. A tap stores the
 * choice in preferences, then returns a result or opens the next screen depending on the
 * "activityresult" extra.
 */
package com.soldedor.teacherapp.classSearch;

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

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.ListItemModel;
import com.soldedor.teacherapp.attendance.AttendanceActivity;
import com.soldedor.teacherapp.subjectsearch.SubjectSearchActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.searchList)
    ListView searchList;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    ClassSearchAdapter adapter;
    /**
     * Same list object handed to ClassSearchAdapter, whose filter clears and refills it, so
     * positions in onItemClick follow the filtered rows.
     */
    ArrayList<ListItemModel> classes;
    ArrayList<ListItemModel> cachedClasses;
    /**
     * Latest network call, kept so that onStop can cancel it.
     */
    ApiCallHandler request;


    @Override
    public void initViews() {
        setupToolbar("Select Class & Section", null, true);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        classes = new ArrayList<>();
        cachedClasses = new ArrayList<>();
        adapter = new ClassSearchAdapter(getApplicationContext(), R.layout.class_search_row, classes);
        searchList.setAdapter(adapter);
        searchList.setOnItemClickListener(this);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshClasses();
            }
        });

        // Showing the saved response first gives a list at once; because classes is still empty
        // here, parseClassList rebuilds from it whenever it holds a success response.
        String existedClasses = getStringPref(PrefKeys.teacherClassListKey);
        if (!existedClasses.equals("")) {
            parseClassList(existedClasses);
        }
        // Posting runs the first refresh from the view's message queue after initViews has
        // returned.
        reload.post(new Runnable() {
            @Override
            public void run() {
                refreshClasses();
            }
        });
    }

    /**
     * Hides any earlier error and shows the refresh indicator before the request starts; both
     * callbacks turn the indicator off.
     */
    void refreshClasses(){
        error_msg.setVisibility(View.GONE);
        reload.setRefreshing(true);
        fetchClasses();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.stay, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);

    }


    private void fetchClasses() {
        // onSuccess passes the raw JSON text to parseClassList, the same path used for the saved
        // response.
        request = new ApiCallHandler().setActivity(getActivityContext()).setJsonCall(AppController.apiServiceFor(getActivityContext()).getClassListForTeacher()).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject jsonElement) {
                if (getActivityContext() != null) {
                    reload.setRefreshing(false);
                    String response = jsonElement.toString();
                    parseClassList(response);
                }
            }

            @Override
            public void onError(String message, String error, int errorType) {
                if (getActivityContext() != null) {
                    reload.setRefreshing(false);
                    // Error type 1 also hides the spinner and shows the no-connection snackbar,
                    // and any exception from that is ignored. For every type, the message only
                    // appears when no classes are listed, so a list already on screen stays
                    // visible.
                    if (errorType == 1) {
                        try {
                            loading_spinner.setVisibility(View.GONE);
                            SnackbarHelper.showErrorSnackbar(getActivityContext(), findViewById(R.id.parent_container), getString(R.string.no_connection));
                            showError(message);
                        } catch (Exception ex) {
                        }
                    } else {
                        if (classes.isEmpty())
                            showError(message);
                    }
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (request != null)
            request.cancel();
    }

    private void parseClassList(String result) {
        // The raw response is saved before its type is checked, so the latest response, success or
        // not, is what initViews parses next time.
        setStringPref(PrefKeys.teacherClassListKey, result);
        reload.setRefreshing(false);
        error_msg.setVisibility(View.GONE);
        try {
            ArrayList<ListItemModel> classListTemp = new ArrayList<>();
            JSONObject responseObject = new JSONObject(result);
            if (responseObject.getString("type").toLowerCase().equals("success")) {
                JSONArray classListArray = responseObject.getJSONArray("response");

                String last_updated = getStringPref(PrefKeys.classUpdateDateKey);
                String today = responseObject.getString("date");
                // Rebuilds only when the server date differs from the date saved by the last
                // rebuild, or when nothing is listed yet; for example, a second refresh on the
                // same date with classes already shown leaves the list untouched.
                if (!last_updated.equals(today) || classes.isEmpty()) {
                    for (int i = 0; i < classListArray.length(); i++) {
                        JSONObject classListJson = classListArray.getJSONObject(i);
                        ListItemModel classObject = new ListItemModel(classListJson.getString("classid"), classListJson.getString("classname"), classListJson.getString("sectionid"), AppUtils.nonNullString(classListJson.getString("section")));
                        classListTemp.add(classObject);
                    }
                    // Both lists are emptied and refilled only after the whole array parsed, so a
                    // JSON error part-way through the loop leaves the previous contents in place.
                    cachedClasses.removeAll(cachedClasses);
                    classes.removeAll(classes);
                    cachedClasses.addAll(classListTemp);
                    classes.addAll(classListTemp);
                    loading_spinner.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();

                    // Saving the date only after a rebuild makes a later response with the same
                    // date skip rebuilding.
                    setStringPref(PrefKeys.classUpdateDateKey, today);
                }
            } else {
                showError(responseObject.getString("message"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing while classes holds any item, so an error never replaces a list on screen.
     */
    public void showError(String message) {
        if (classes.isEmpty()) {
            loading_spinner.setVisibility(View.GONE);
            error_msg.setVisibility(View.VISIBLE);
            error_msg.setText(message);
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Stores four values of the tapped row under the class and section keys.
        setStringPref(PrefKeys.classKey, classes.get(position).getItemId());
        setStringPref(PrefKeys.classIdKey, classes.get(position).getName());
        setStringPref(PrefKeys.sectionKey, classes.get(position).getSubtitle());
        setStringPref(PrefKeys.sectionIdKey, classes.get(position).getTitle());
        //Resetting subject for new class
        setStringPref(PrefKeys.subjectKey, "");
        setStringPref(PrefKeys.subjectIdKey, "");

        // Routes by the "activityresult" extra: "activityresult" returns the incoming intent with
        // its "to" extra, "toattendance" opens AttendanceActivity, "examroutine" returns the
        // tapped position as "pos", and any other value opens SubjectSearchActivity passing "to"
        // along.
        if (getIntent().getStringExtra("activityresult").equals("activityresult")) {
            Intent intent = getIntent();
            intent.putExtra("to", getIntent().getStringExtra("to"));
            setResult(RESULT_OK, intent);
            finish();
        } else if (getIntent().getStringExtra("activityresult").equals("toattendance")) {
            startActivity(new Intent(this, AttendanceActivity.class));
            finish();
            overridePendingTransition(R.anim.stay, R.anim.exit);
        } else if (getIntent().getStringExtra("activityresult").equals("examroutine")) {
            Intent intent = new Intent();
            intent.putExtra("pos", position);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            startActivity(new Intent(ClassSearchActivity.this, SubjectSearchActivity.class).putExtra("to", getIntent().getStringExtra("to")));
            finish();
            overridePendingTransition(R.anim.stay, R.anim.exit);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen with the same exit animation as the toolbar home button.
        finish();
        overridePendingTransition(R.anim.stay, R.anim.exit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_search;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

}
