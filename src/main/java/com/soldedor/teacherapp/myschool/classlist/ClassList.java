/*
 * Shows the school's classes in a pull-to-refresh list and lets the teacher pick one. initViews
 * wires the list to an adapter that shares the classes list, then posts the first load.
 * loadClasses asks the API for the classes of the saved school code, and the callback either hands
 * the JSON to showClasses or shows an error. showClasses caches the raw reply, parses it and
 * refills the shared list in place.
 */
package com.soldedor.teacherapp.myschool.classlist;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.util.ArrayList;

public class ClassList extends BaseActivity {

    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;

    /**
     * Created in initViews and handed to the adapter, which keeps the same instance, so later
     * updates must change this list in place rather than replace it.
     */
    ArrayList<ClassInfo> classes = null;
    ClassListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_classlist;
    }

    @Override
    public void initViews() {
        setupToolbar("Select Class", null, true);
        this.classes = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new ClassListAdapter(this, this.classes);
        mlistView.setAdapter(adapter);
        reload.setOnRefreshListener(() -> loadClasses());
        // Posting defers the first load until after initViews returns. The spinner is turned on by
        // hand because setting refreshing from code does not fire the refresh listener.
        reload.post(() -> {
            reload.setRefreshing(true);
            loadClasses();
        });
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    private void loadClasses(){
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(
                        AppController.apiServiceFor(getActivityContext())
                                .classList(getStringPref("Schoolcode_orgid"),"myschool"))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (getActivityContext() != null) {
                            showClasses(jsonObject.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String erroT, int errorCode) {
                        if (getActivityContext() != null) {
                            reload.setRefreshing(false);
                            error_msg.setType(erroT);
                            showError(message);
                        }
                    }
                });
    }

    public class ClassListResponse extends ForumResponse<ClassInfo> {

    }

    private void showClasses(String response) {
        // The raw JSON is written under the offline tag before parsing, so even a failure reply
        // overwrites the cached copy.
        setStringPref(getOfflineTag(), response);
        ClassListResponse reponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, ClassListResponse.class);
        reload.setRefreshing(false);
        // The match ignores case, so SUCCESS or Success also counts as success; any other type
        // empties the list and shows the reply's message.
        if (reponse.getType2().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            classes.removeAll(classes);
            classes.addAll(reponse.getResponse());
            adapter.notifyDataSetChanged();
        } else {
            classes.removeAll(classes);
            adapter.notifyDataSetChanged();
            error_msg.setType("S");
            showError(reponse.getMessage());
        }
    }

    public String getOfflineTag(){
        return "offlinetag";
    }

    private void showError(String error){
        // Errors appear only when no classes are listed, so a failed refresh keeps the earlier
        // rows on screen.
        if(classes.isEmpty()) {
            error_msg.setError(error);
            error_msg.setVisibility(View.VISIBLE);
        }
    }
}
