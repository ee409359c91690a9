/*
 * Lists the price options of one package as MonthPackage rows and sends the chosen option on to a
 * payment or subject-selection screen. initViews reads the intent extras, fills the header,
 * attaches MonthAdapter2 to the packages list and starts a first load through the swipe layout.
 * loadPackageRates fetches rates for packageId and refills packages in place. On Next, btn_next
 * scans the adapter's items for checked entries, picks the next activity from the "iscustom" and
 * "from" extras, and forwards the incoming ids with the chosen option's fields.
 */
package com.soldedor.subjectpackage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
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
import com.soldedor.eclass.unlock.CashOnDelivery;
import com.soldedor.eclass.unlock.UnlockEclassActivity;
import com.soldedor.eclass.unlock.bankingpartner.BankingPartner;
import com.soldedor.eclass.unlock.pasal.PasalActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.subjectpackage.payment.PayConfirmActivity;
import com.soldedor.subjectpackage.subjectselect.SelectSubjectActivity;
import com.soldedor.util.FontHelper;
import com.soldedor.util.StringUtil;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks.SubjectPackageCallback;

import java.util.ArrayList;

public class ActivityPackageRate extends BaseActivity {

    @BindView(R.id.months_list)
    RecyclerView mSubjectView;

    @BindView(R.id.txt_error)
    ErrorView txt_error;

    MonthAdapter2 adapter;

    /**
     * Given to MonthAdapter2 at creation, then cleared and refilled in place on each successful
     * load before notifyDataSetChanged.
     */
    ArrayList<MonthPackage> packages = new ArrayList<>();
    /**
     * Rebuilt from adapter.getItems() on each Next click; it holds every item, checked or not, and
     * the loop filters by isSelected.
     */
    ArrayList<MonthPackage> selectedPackages = new ArrayList<>();

    @BindView(R.id.head)
    TextView head;

    ProgressDialog progressDialog;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    /**
     * These five static fields are set only in readIntentExtras. Each instance of this screen
     * therefore shares them. They are re-read before each load and each Next click so they match
     * the current intent.
     */
    public static String classId;
    public static String className;
    public static String mobileNo;
    public static String studentUserId;
    public static String packageId;
    @Override
    public void initViews() {
        setupToolbar("Select Months", null, true);
        progressDialog = new ProgressDialog(getActivityContext());

        readIntentExtras();

        // Joins the "package" extra with the stored class name, e.g. "Gold (Class 5)" for package
        // "Gold" and class "Class 5".
        head.setText(getIntent().getStringExtra("package")+ " (" + getStringPref("coursetempclassName") + ")");
        head.setTypeface(FontHelper.getRegularTypeface(this));

        mSubjectView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new MonthAdapter2(packages);
        mSubjectView.setAdapter(adapter);
        // A pull gesture reloads the rates through the same path as the first load.
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // The first load is posted so it runs once the layout is attached; setRefreshing(true)
        // then shows the spinner while the request is in flight.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(true);
                refreshData();
            }
        });
    }

    /**
     * Any extra missing from the intent leaves its field null, and that null is forwarded on Next.
     */
    private void readIntentExtras() {
        classId=getIntent().getStringExtra("class_id");
        className=getIntent().getStringExtra("class_name");
        mobileNo=getIntent().getStringExtra("mobile_no");
        packageId=getIntent().getStringExtra("package_id");
        studentUserId=getIntent().getStringExtra("student_user_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voucher_rate;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * Reading the extras again first means loadPackageRates sends the packageId of the current
     * intent.
     */
    public void refreshData() {
        readIntentExtras();
        loadPackageRates();
    }

    /**
     * The JSON response is parsed with the app's Gson into SubjectPackageCallback, and its getData
     * list replaces the shown rates.
     */
    void loadPackageRates() {
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getPackageRate(packageId))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivityContext() != null) {
                            swipe_refresh_layout.setRefreshing(false);
                            SubjectPackageCallback retrofit = AppController.fromActivity(getActivityContext()).getGson().fromJson(response.toString(), SubjectPackageCallback.class);

                            // Clearing before addAll keeps a refresh from doubling the rows.
                            // notifyDataSetChanged then redraws the whole list, and hideError
                            // removes any earlier error.
                            packages.clear();
                            packages.addAll(retrofit.getData());

                            adapter.notifyDataSetChanged();
                            hideError();
                        }
                    }

                    // The spinner is stopped before the context check, so it stops in both
                    // branches.
                    @Override
                    public void onError(String title, String message, int type) {
                        swipe_refresh_layout.setRefreshing(false);
                        if (getActivityContext() != null) {
                            // 1: no connection
                            if (type == 1) {
                                // The message goes to txt_error, then showError adds a retry hint;
                                // the hint is shown only when no rates are loaded.
                                txt_error.setError(message);
                                showError(getString(R.string.no_connection) + ". Swipe to refresh");
                            } else {
                                txt_error.setError(message);
                                showError("An error occurred. Swipe to refresh");
                            }
                        }
                    }
                });
    }

    /**
     * When rates are already on screen, a failed refresh leaves the list visible and does not show
     * the error view.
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
     * Each checked entry starts its own activity, with extras taken from that entry. If none is
     * checked, bl stays true and a toast asks for a choice.
     */
    @OnClick
    void btn_next() {
        readIntentExtras();
        selectedPackages.clear();
        selectedPackages.addAll(adapter.getItems());

        Boolean bl = true;

        for(int i = 0; i < selectedPackages.size(); i++) {
            if (selectedPackages.get(i).isSelected() == true) {
                bl = false;

                Intent intent;
                // After trim and uppercase, "y " also counts as custom. Custom packages go to
                // subject selection, and the "from" routing below is skipped.
                if (getIntent().getStringExtra("iscustom").trim().toUpperCase().equals("Y")){
                    intent = new Intent(getActivityContext(),SelectSubjectActivity.class);
                } else {

                    // The "from" name is mapped to a route number, then the number to a screen.
                    // For example, "CashOnDelivery" gives route 2 and the CashOnDelivery screen.
                    // Any unlisted name gives -1 and UnlockEclassActivity.
                    String fromActivity = StringUtil.nonNullString(getIntent().getStringExtra("from"));
                    int route = -1;
                    switch (fromActivity) {
                        case "PayConfirmActivity" :
                            route = 0;
                            break;
                        case "ShopListActivity" :
                            route = 1;
                            break;
                        case "CashOnDelivery" :
                            route = 2;
                            break;
                        case "BankingPartner" :
                            route = 3;
                            break;
                        default:
                            route = -1;
                            break;
                    }

                    switch (route) {
                        case 0 : intent = new Intent(getActivityContext(), PayConfirmActivity.class);
                            break;
                        case 1 : intent = new Intent(getActivityContext(), PasalActivity.class);
                            break;
                        case 2 : intent = new Intent(getActivityContext(), CashOnDelivery.class);
                            break;
                        case 3 : intent = new Intent(getActivityContext(), BankingPartner.class);
                            break;
                        default: intent = new Intent(getActivityContext(), UnlockEclassActivity.class);
                            break;
                    }
                }

                // The ids come from the static fields, and rate, prate, no_of_days, pkg_code,
                // autorenew and terms come from the chosen entry. The other extras pass through
                // unchanged from the incoming intent.
                intent.putExtra("class_id",classId);
                intent.putExtra("class_name",className);
                intent.putExtra("mobile_no",mobileNo);
                intent.putExtra("rate",selectedPackages.get(i).getRate());
                intent.putExtra("prate",selectedPackages.get(i).getPrate());
                intent.putExtra("packagename",getIntent().getStringExtra("package"));
                intent.putExtra("package_id",packageId);
                intent.putExtra("student_user_id",studentUserId);
                intent.putExtra("no_of_days",selectedPackages.get(i).getNoOfDays());
                intent.putExtra("pkg_code",selectedPackages.get(i).getPkgCode());
                intent.putExtra("iscustom",getIntent().getStringExtra("iscustom"));
                intent.putExtra("nos",getIntent().getStringExtra("nos"));
                intent.putExtra("from",getIntent().getStringExtra("from"));
                intent.putExtra("via",getIntent().getStringExtra("via"));
                intent.putExtra("subject",getIntent().getStringArrayListExtra("subject"));
                intent.putExtra("via",getIntent().getStringExtra("via"));
                intent.putExtra("autorenew",selectedPackages.get(i).getAutorenew());
                intent.putExtra("terms",selectedPackages.get(i).getTerms());
                startActivity(intent);
            }
        }

        // Also shown when the list is empty, since the loop then never runs.
        if (bl) {
            Toast.makeText(getActivityContext(), "Please select a package.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        // Calls the inherited showPurchaseDialogOnce before the superclass resume runs.
        showPurchaseDialogOnce();
        super.onResume();
    }
}
