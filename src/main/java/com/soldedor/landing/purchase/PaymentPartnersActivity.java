/*
 * Lists the payment methods offered to the user and forwards the purchase details to the next
 * screen for the one chosen. initViews reads a JSON string array from the "purchaseoption"
 * preference and shows or hides each method's card from it. When a telecom option is present it
 * loads telecom packages into two grids. Each click handler calls prepareIntent, which picks the
 * target activity and sets "from" and "via", then usually putExtras, which copies the incoming
 * purchase extras, then starts the intent; the shared `intent` field carries state between these
 * steps, so they must run in that order. The shop and cash-on-delivery paths ask for location
 * permission first.
 */
package com.soldedor.landing.purchase;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.soldedor.PurchaseTypeActivity;
import com.soldedor.auth.UserProfile;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.SubChildSelectActivity;
import com.soldedor.subjectpackage.ActivitySubjectPackage;
import com.soldedor.subjectpackage.payment.PayItem;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.UserSessionStore;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.ApiModels;
import com.soldedor.util.retrofitv1.AuthResponseCallback;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import retrofit2.Response;

public class PaymentPartnersActivity extends BaseActivity {
    /**
     * Both adapters wrap lists that loadTelecomPackages refills in place, one list for each
     * telecom grid.
     */
    PackageCardAdapter nclPackageAdapter;
    /**
     * Set only by a returning class pick in onActivityResult, then sent to the server by
     * updateClass.
     */
    String classId = "";
    ArrayList<PayItem> paymentItems = new ArrayList<>();
    ArrayList<PackageItem> packages = new ArrayList<>();
    ArrayList<PackageItem> nclPackages = new ArrayList<>();
    PackageCardAdapter packageAdapter;
    @BindView(R.id.package_list)
    RecyclerView package_list;
    @BindView(R.id.nclpackage_list)
    RecyclerView nclpackage_list;
    List<String> purchaseOptions = new ArrayList<>();
    /**
     * Held in a field so onRequestPermissionsResult can pass results to it; null until the first
     * location request.
     */
    public com.master.permissionhelper.PermissionHelper permissionHelper;
    /**
     * Shared by prepareIntent, putExtras and the click handlers; each handler replaces it through
     * prepareIntent before use.
     */
    Intent intent;

    @BindView(R.id.ntcbtn)
    RelativeLayout ntcbtn;

    @BindView(R.id.nclbtn)
    RelativeLayout nclbtn;

    @BindView(R.id.ntccard)
    CardView ntccard;

    @BindView(R.id.cods)
    CardView cods;


    @BindView(R.id.banks)
    CardView banks;

    @BindView(R.id.shops)
    CardView shops;

    @BindView(R.id.wallets)
    CardView wallets;

    @BindView(R.id.orders)
    CardView orders;


    @Override
    public void initViews() {
        setupToolbar("Payment Options", null, true);
        // The TypeToken keeps the generic type, so Gson builds a list of strings.
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        // Three columns to start with; loadTelecomPackages swaps in grids sized to each list.
        nclpackage_list.setLayoutManager(new GridLayoutManager(getActivityContext(), 3));
        package_list.setLayoutManager(new GridLayoutManager(getActivityContext(), 3));
        packageAdapter = new PackageCardAdapter(this, packages);
        nclPackageAdapter = new PackageCardAdapter(this, nclPackages);
        nclpackage_list.setAdapter(nclPackageAdapter);
        package_list.setAdapter(packageAdapter);


        // If the preference is not a JSON string array, or parses to null, the exception is caught
        // below and any card not yet updated keeps the visibility set in the layout.
        try {


            purchaseOptions = AppController.fromActivity(getActivityContext()).getGson().fromJson(getStringPref("purchaseoption"), listType);
            // Options are matched as exact, case-sensitive strings from the stored list.
            if (purchaseOptions.contains("NTC")) {
                ntcbtn.setVisibility(View.VISIBLE);
            } else {
                ntcbtn.setVisibility(View.GONE);
            }


            if (purchaseOptions.contains("NCELL")) {
                nclbtn.setVisibility(View.GONE);
            } else {
                nclbtn.setVisibility(View.GONE);
            }


            // The shared telecom card shows when either telecom option is offered.
            if (purchaseOptions.contains("NCELL") || purchaseOptions.contains("NTC")) {
                ntccard.setVisibility(View.VISIBLE);
            } else {
                ntccard.setVisibility(View.GONE);
            }


            // Packages are fetched only when a telecom option is offered.
            if (purchaseOptions.contains("NTC") || purchaseOptions.contains("NCELL")) {
                loadTelecomPackages();
            }


            if (purchaseOptions.contains("Wallets")) {
                wallets.setVisibility(View.VISIBLE);
            } else {
                wallets.setVisibility(View.GONE);
            }

            if (purchaseOptions.contains("Shops")) {
                shops.setVisibility(View.VISIBLE);
            } else {
                shops.setVisibility(View.GONE);
            }

            if (purchaseOptions.contains("Banks")) {
                banks.setVisibility(View.VISIBLE);
            } else {
                banks.setVisibility(View.GONE);
            }


            if (purchaseOptions.contains("COD")) {
                cods.setVisibility(View.VISIBLE);
            } else {
                cods.setVisibility(View.GONE);
            }


            if (purchaseOptions.contains("Order")) {
                orders.setVisibility(View.VISIBLE);
            } else {
                orders.setVisibility(View.GONE);
            }


        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is handled; any other result is ignored after the base class has
        // seen it.
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    // The picked class id arrives in the "classid" extra and is sent to the server
                    // straight away.
                    classId = data.getStringExtra("classid");
                    updateClass();
                }
                break;
        }
    }


    private void updateClass() {
        // The update passes only the class id and the stored "tempCountryCode" and "parentMobile"
        // values, with every other position null.
        new ApiCallHandler().setActivity(getActivityContext()).showProgress("Updating class...", false)
                .setAuthCall(AppController.apiServiceFor(getActivityContext()).updateProfile(null, null, null, null, null, null, null, null, classId, getStringPref("tempCountryCode"), getStringPref("parentMobile"), null, null, null, null, null)).enqueueAuth(new AuthResponseCallback() {
            @Override
            public void onSuccess(Response<ApiResponse<UserProfile>> response) {
                if (getActivityContext() != null) {
                    // Saving the returned profile keeps the stored session in step with the new
                    // class.
                    UserSessionStore.saveUserProfile(getActivityContext(), response.body().getResponse());
                    Toast.makeText(getActivityContext(), "Class updated.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String message, String reason, int code, Response<ApiResponse<UserProfile>> response) {
                if (getActivityContext() != null) {
                    Toast.makeText(getActivityContext(), "Class could not be updated.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void loadTelecomPackages() {
        // Fetches packages for the class id in "childclassid", the key the teacher class picker
        // writes when a class is tapped.
        new ApiCallHandler().setActivity(getActivityContext()).showLoading(false)
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getTelecomPackages(getStringPref("childclassid"), "telecom"))
                .enqueueTyped(new JsonCallback() {
            @Override
            public void onSuccess(JsonObject result) {
                ApiModels.PurchaseCallback callback = AppController.fromActivity(getActivityContext()).getGson().fromJson(result.toString(), ApiModels.PurchaseCallback.class);
                packages.clear();
                packages.addAll(callback.getResponse().getNtcPackages());
                nclPackages.clear();
                nclPackages.addAll(callback.getResponse().getNcellPackages());
                // a grid needs at least one span, even when a list is empty
                package_list.setLayoutManager(new GridLayoutManager(getActivityContext(), Math.max(1, packages.size())));
                package_list.invalidate();
                // With five packages the grid gets five spans and lays them all out in one row;
                // with none it falls back to one span.
                nclpackage_list.setLayoutManager(new GridLayoutManager(getActivityContext(), Math.max(1, nclPackages.size())));
                nclpackage_list.invalidate();
                // The adapters are notified after the new layout managers are set, so rows lay out
                // with the new spans.
                packageAdapter.notifyDataSetChanged();
                nclPackageAdapter.notifyDataSetChanged();

            }

            // A failed fetch leaves both grids with whatever they held, which is nothing on the
            // first load.
            @Override
            public void onError(String message, String detail, int statusCode) {
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_paypat;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @OnClick
    void placeorder() {
        prepareIntent("PayConfirmActivity", "placeorder");
        putExtras();
        startActivity(intent);

    }

    /**
     * Picks the destination in priority order. The "isparent" preference together with a
     * "selectedchild" extra always leads to SubChildSelectActivity. Otherwise any first argument
     * except "voucher", compared trimmed and lower-cased, leads to ActivitySubjectPackage, and
     * only "voucher" reaches PurchaseTypeActivity. For example, a non-parent calling
     * prepareIntent("voucher", "") gets PurchaseTypeActivity with "from" set to "voucher" and
     * "via" set to "".
     */
    private void prepareIntent(String COD, String place) {

        if (getBooleanPref("isparent") && getIntent().getStringExtra("selectedchild") != null) {
            Intent intent1 = new Intent(getActivityContext(), SubChildSelectActivity.class);
            this.intent = intent1;
        } else if (!COD.toLowerCase().trim().equals("voucher")) {


            Intent intent1 = new Intent(this, ActivitySubjectPackage.class);
            this.intent = intent1;
        } else {
            Intent intent1 = new Intent(this, PurchaseTypeActivity.class);
            this.intent = intent1;
        }
        intent.putExtra("from", COD);
        intent.putExtra("via", place);

    }


    @OnClick
    void shop_voucher() {
        requestLocationThen("ShopListActivity");


    }


    /**
     * Recognises only "ShopListActivity" and "CashOnDelivery", both prepared with an empty "via";
     * any other name starts nothing.
     */
    void navigateTo(String activityName) {
        if (activityName.equals("ShopListActivity")) {
            prepareIntent("ShopListActivity", "");

            putExtras();

            startActivity(intent);

        } else if (activityName.equals("CashOnDelivery")) {
            prepareIntent("CashOnDelivery", "");

            putExtras();

            startActivity(intent);

        }
    }


    @OnClick
    void purchase_voucher() {
        TrackingHelper.trackEvent(getActivityContext(), "unlockeclass", "voucher");

        // Unlike the other handlers this skips putExtras, so only "from", "via" and "paypat" reach
        // the next screen.
        prepareIntent("voucher", "");
        intent.putExtra("paypat", "voucher");
        startActivity(intent);

    }

    @OnClick
    void banking() {
        prepareIntent("BankingPartner", "");
        putExtras();
        startActivity(intent);

    }

    @OnClick
    void sellerbtn() {
        requestLocationThen("CashOnDelivery");


    }

    /**
     * Copies thirteen string extras from the incoming intent under the same keys, and a key
     * missing there is carried over as null. It must follow prepareIntent, because it writes into
     * the `intent` field that prepareIntent replaces.
     */
    public void putExtras() {
        intent.putExtra("subjects", getIntent().getStringExtra("subjects"));
        intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
        intent.putExtra("class_name", getIntent().getStringExtra("class_name"));
        intent.putExtra("mobile_no", getIntent().getStringExtra("mobile_no"));
        intent.putExtra("rate", getIntent().getStringExtra("rate"));
        intent.putExtra("prate", getIntent().getStringExtra("prate"));
        intent.putExtra("packagename", getIntent().getStringExtra("packagename"));
        intent.putExtra("package_id", getIntent().getStringExtra("package_id"));
        intent.putExtra("student_user_id", getIntent().getStringExtra("student_user_id"));
        intent.putExtra("no_of_days", getIntent().getStringExtra("no_of_days"));
        intent.putExtra("pkg_code", getIntent().getStringExtra("pkg_code"));
        intent.putExtra("iscustom", getIntent().getStringExtra("iscustom"));
        intent.putExtra("nos", getIntent().getStringExtra("nos"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            // Passes the answer on to the helper that made the pending location request.
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    // the destination is opened whatever the outcome of the location permission request
    private void requestLocationThen(final String destination) {
        // The TimerTask serves only as a Runnable here. Each call builds a new helper with request
        // code 100, which replaces any helper already held in the field.
        runOnUiThread(new TimerTask() {
            @Override
            public void run() {
                permissionHelper = new com.master.permissionhelper.PermissionHelper(getActivityContext(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                permissionHelper.request(new com.master.permissionhelper.PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        navigateTo(destination);
                    }

                    @Override
                    public void onPermissionDenied() {
                        navigateTo(destination);
                    }

                    @Override
                    public void onPermissionDeniedBySystem() {
                        navigateTo(destination);
                    }
                });
            }
        });
    }

    @OnClick
    void ime_icon() {

    }
    /**
     * These payment handlers differ only in their "via" value and all share the same destination
     * rule in prepareIntent.
     */
    @OnClick
    public void imepay() {
        prepareIntent("PayConfirmActivity", "imepay");
        putExtras();
        startActivity(intent);

    }

    @OnClick
    public void esewapay() {
        prepareIntent("PayConfirmActivity", "esewapay");
        putExtras();
        startActivity(intent);

    }

    @OnClick
    public void khaltipay() {
        prepareIntent("PayConfirmActivity", "khaltipay");
        putExtras();
        startActivity(intent);

    }

    @OnClick
    public void mastercardpay() {
        prepareIntent("PayConfirmActivity", "mastercardpay");
        putExtras();
        startActivity(intent);
    }

    @OnClick
    public void ntc() {
        prepareIntent("PayConfirmActivity", "ntc");
        putExtras();
        startActivity(intent);
    }
    @OnClick
    public void ncl() {
        prepareIntent("PayConfirmActivity", "ncell");
        putExtras();
        startActivity(intent);
    }

    @OnClick
    public void visapay() {

        prepareIntent("PayConfirmActivity", "visapay");
        putExtras();
        startActivity(intent);

    }
    @OnClick
    public void sctnpay() {

        prepareIntent("PayConfirmActivity", "sctnpay");
        putExtras();

        startActivity(intent);

    }

    @Override
    protected void onResume() {
        showPurchaseDialogOnce();
        super.onResume();
    }

}
