/*
 * The first step of the package purchase flow. It lists the subject packages for the class stored
 * in preferences, and on Next opens ActivityPackageRate for each checked package. initViews copies
 * stored preferences into fields, attaches SubjectPackageAdapter to packages and triggers the
 * first load through the swipe layout. loadSubjectPackages requests packages by the stored class
 * id and the "via" extra, refills the list in place and reveals the Next button. The "from" and
 * "via" extras are passed on unchanged so ActivityPackageRate can pick its own next screen.
 */
package com.soldedor.subjectpackage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks.SubjectPackageListCallback;

import java.util.ArrayList;

public class ActivitySubjectPackage extends BaseActivity {

    @BindView(R.id.subject_list)
    RecyclerView mSubjectView;

    @BindView(R.id.txt_error)
    ErrorView txt_error;

    @BindView(R.id.btn_next)
    Button btn_next;

    SubjectPackageAdapter adapter;

    /**
     * Given to the adapter at creation, then cleared and refilled on each successful load.
     */
    ArrayList<SubjectPackage> packages = new ArrayList<>();
    /**
     * Rebuilt from all adapter items on each Next click; the loop filters them by isSelected.
     */
    ArrayList<SubjectPackage> selectedPackages = new ArrayList<>();

    @BindView(R.id.head)
    TextView head;
    ProgressDialog progressDialog;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    /**
     * Instance fields filled once from preferences in initViews, then forwarded as extras that
     * ActivityPackageRate reads back by the same keys.
     */
    String classId;
    String className;
    String mobileNo;
    String studentUserId;
    @Override
    public void initViews() {
        setupToolbar("MiDas eCLASS", null, true);
        progressDialog = new ProgressDialog(getActivityContext());
        classId = getStringPref("coursetempclassid");
        className = getStringPref("coursetempclassName");
        mobileNo = getStringPref("parentMobile");
        studentUserId = getStringPref("tempchildid");

        // The header uses the stored class name, e.g. "Please select a package. (Class 5)".
        head.setText("Please select a package. (" + getStringPref("coursetempclassName") + ")");
        head.setTypeface(FontHelper.getRegularTypeface(this));

        mSubjectView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new SubjectPackageAdapter(packages, getActivityContext());
        mSubjectView.setAdapter(adapter);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // Posted so the first load runs after layout, with the refresh spinner showing.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(true);
                refreshData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subject;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    void refreshData() {
        loadSubjectPackages();
    }

    void loadSubjectPackages() {
        // Hides any earlier error before the new request starts.
        hideError();
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getSubjectPackage(getStringPref("coursetempclassid"),getIntent().getStringExtra("via")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivityContext() != null) {
                            swipe_refresh_layout.setRefreshing(false);
                            SubjectPackageListCallback retrofit = AppController.fromActivity(getActivityContext()).getGson().fromJson(response.toString(), SubjectPackageListCallback.class);

                            packages.clear();

                            packages.addAll(retrofit.getData());

                            adapter.notifyDataSetChanged();
                            // The Next button is made visible here, after a successful load.
                            btn_next.setVisibility(View.VISIBLE);
                            hideError();
                        }
                    }

                    // Both branches pass the message to txt_error.setType and differ only in the
                    // hint given to showError.
                    @Override
                    public void onError(String title, String message, int type) {
                        swipe_refresh_layout.setRefreshing(false);
                        if (getActivityContext() != null) {
                            // 1: no connection
                            if (type == 1) {
                                txt_error.setType(message);
                                showError(getString(R.string.no_connection) + ". Swipe to refresh");
                            } else {
                                txt_error.setType(message);
                                showError("An error occurred. Swipe to refresh");
                            }
                        }
                    }
                });
    }

    /**
     * Shows the error only while no packages are loaded, so a failed refresh does not cover an
     * existing list.
     */
    void showError(String msg) {
        if (packages.isEmpty()) {
            txt_error.setVisibility(View.VISIBLE);
            txt_error.setError(msg);
        }
    }

    void hideError() {
        txt_error.setVisibility(View.GONE);
    }

    /**
     * Each checked package opens its own ActivityPackageRate. The extras package_id, package,
     * iscustom, nos and subject come from that package, and from and via are copied from this
     * screen's intent.
     */
    @OnClick
    void btn_next() {
        selectedPackages.clear();
        selectedPackages.addAll(adapter.getItems());

        Boolean bl = true;

        for(int i = 0; i < selectedPackages.size(); i++) {
            if (selectedPackages.get(i).isSelected() == true) {
                bl = false;
                Intent intent = new Intent(ActivitySubjectPackage.this, ActivityPackageRate.class);
                intent.putExtra("class_id",classId);
                intent.putExtra("class_name",className);
                intent.putExtra("mobile_no",mobileNo);
                intent.putExtra("student_user_id",studentUserId);
                intent.putExtra("package_id",selectedPackages.get(i).getPackageId());
                intent.putExtra("package",selectedPackages.get(i).getPackageName());
                intent.putExtra("iscustom",selectedPackages.get(i).getIsCustom());
                intent.putExtra("nos",selectedPackages.get(i).getNos());
                intent.putStringArrayListExtra("subject",selectedPackages.get(i).getSubjects());
                intent.putExtra("from",getIntent().getStringExtra("from"));
                intent.putExtra("via",getIntent().getStringExtra("via"));
                startActivity(intent);
            }
        }

        // Shown when nothing is checked, including when the list is empty.
        if (bl) {
            Toast.makeText(getActivityContext(), "Please select a package", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        // Calls the inherited showPurchaseDialogOnce before the superclass resume runs.
        showPurchaseDialogOnce();
        super.onResume();
    }
}
