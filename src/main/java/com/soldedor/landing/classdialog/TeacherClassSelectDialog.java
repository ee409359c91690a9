/*
 * Shows the classes a teacher can pick from, using a cached copy of the last server response first
 * and then refreshing it from the server. initViews gives the adapter the same `classes` list the
 * activity fills, replays any cached JSON through handleClassList, and then calls loadData, whose
 * success path also goes through handleClassList. handleClassList caches the JSON, parses it and
 * rebuilds `classes` in place, leaving out classes hidden for the current "tempSel" value. The
 * spinner and error text appear only while `classes` is empty, so a list already on screen
 * survives a failed refresh.
 */
package com.soldedor.landing.classdialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.auth.classlist.ClassListActivity;
import com.soldedor.auth.classlist.ClassObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;
import java.util.Arrays;

public class TeacherClassSelectDialog extends BaseActivity {

    /**
     * Shares its list object with `classes`, so in-place changes plus notifyDataSetChanged redraw
     * the rows.
     */
    TeachersClassAdapter adapter;
    ArrayList<ClassObject> classes = new ArrayList<>();
    @BindView(R.id.classlist)
    RecyclerView classlist;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.cancel)
    ImageView cancel;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    @Override
    public void initViews() {
        setupToolbar("select class", null, true);
        classlist.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new TeachersClassAdapter(getActivityContext(), classes);
        classlist.setAdapter(adapter);
        // An empty string counts as no cached copy; otherwise the old list is shown before the
        // request returns.
        String oldClassList = getStringPref(getClassListKey());
        if (!oldClassList.equals("")) {
            handleClassList(oldClassList);
        }
        loadData();
    }

    // the key under which the class list is cached is itself kept in the preferences
    private String getClassListKey() {
        return getStringPref(PrefKeys.KEY_PREFIX + "-class_List");
    }

    @OnClick
    void loadData() {
        error_msg.setVisibility(View.GONE);
        // When rows are already shown from the cache, the refresh runs without a spinner.
        if (classes.isEmpty())
            loading_spinner.setVisibility(View.VISIBLE);
        new ApiCallHandler().setActivity(this).setJsonCall(AppController.apiServiceFor(getActivityContext()).getTeacherClassList()).enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject result) {
                if (getActivityContext() != null)
                    handleClassList(result.toString());
            }

            @Override
            public void onError(String message, String throwable, int code) {
                if (getActivityContext() != null) {
                    // The error text only replaces an empty list, while the spinner is hidden in
                    // both cases.
                    if (classes.isEmpty()) {
                        error_msg.setVisibility(View.VISIBLE);
                        showError(message);
                    }
                    loading_spinner.setVisibility(View.GONE);
                }
            }

        });
    }

    public void showError(String message) {
        // Does nothing once any class is listed, so a later failure cannot hide rows already on
        // screen.
        if (classes.isEmpty()) {
            loading_spinner.setVisibility(View.GONE);
            error_msg.setVisibility(View.VISIBLE);
            error_msg.setText(message);
        }
    }

    void handleClassList(String json) {
        // The raw JSON is cached before its status is checked, so a non-success reply is what the
        // next launch replays.
        setStringPref(getClassListKey(), json);
        error_msg.setVisibility(View.GONE);
        ClassListActivity.ClassListResponseType list = AppController.fromActivity(getActivityContext()).getGson().fromJson(json, ClassListActivity.ClassListResponseType.class);
        if (list.getStatus().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            // Removing the list from itself empties it in place, which keeps the adapter's
            // reference valid.
            classes.removeAll(classes);

            for (ClassObject classObject : list.getClasses()) {
                // A class is skipped when its hidden-in array holds the current "tempSel" value;
                // for example hidden-in {"A", "B"} with "tempSel" "B" drops it, while "tempSel"
                // "C" keeps it.
                if (!Arrays.asList(classObject.getHiddenIn()).contains(getStringPref("tempSel"))) {
                    classes.add(classObject);
                }
            }

            adapter.notifyDataSetChanged();

            // If every class was filtered out, the server's message is shown as the error.
            if (classes.isEmpty()) {
                showError(list.getMessage());
            } else {
                error_msg.setVisibility(View.GONE);
                loading_spinner.setVisibility(View.GONE);
            }
        } else {
            if (classes.isEmpty())
                showError(list.getMessage());
        }
    }

    @OnClick
    void cancel() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.teacher_classselect_dialog;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }


}
