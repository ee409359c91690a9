/*
 * Payment-options screen where each button opens another screen. Most handlers assign the shared
 * intent field, add a "from" tag and call putIntentExtras, which copies thirteen string extras
 * from the incoming intent. Seven handlers (placeorder and the six payment buttons) open
 * PayConfirmActivity and differ only in the "via" extra. The shop voucher and seller buttons first
 * request fine location, then open PasalActivity or CashOnDelivery whatever the outcome.
 * Permission results come back through onRequestPermissionsResult to the stored helper.
 */
package com.soldedor.eclass.unlock;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.permission.helper.PermissionHelper;
import com.soldedor.PurchaseTypeActivity;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.unlock.bankingpartner.BankingPartner;
import com.soldedor.eclass.unlock.pasal.PasalActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.subjectpackage.payment.PayConfirmActivity;
import com.soldedor.util.TrackingHelper;

import java.util.TimerTask;

public class UnlockEclassActivity extends BaseActivity {

    /**
     * Static and public, so shared by every instance; the location requests below use code 100,
     * not this value.
     */
    public static int requestCode = 999;
    @BindView(R.id.purchase_voucher)
    RelativeLayout purchase_voucher;
    @BindView(R.id.shop_voucher)
    LinearLayout shop_voucher;
    @BindView(R.id.wallet)
    LinearLayout wallet;
    @BindView(R.id.sellerbtn)
    LinearLayout sellerbtn;
    @BindView(R.id.banking)
    LinearLayout banking;

    /**
     * Shared by all handlers: each one assigns a new Intent before putIntentExtras writes into it,
     * so calling putIntentExtras while the field is null would throw.
     */
    Intent intent;
    ProgressDialog progressDialog;
    /**
     * Kept as a field so onRequestPermissionsResult can pass results to the request that is
     * waiting; each location request replaces it.
     */
    public PermissionHelper permissionHelper;

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unlock_eclass;
    }

    @Override
    public void initViews() {
        setupToolbar("Payment Options", null, true);
        progressDialog = new ProgressDialog(this);
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @OnClick
    void placeorder() {
        intent = new Intent(UnlockEclassActivity.this, PayConfirmActivity.class);
        intent.putExtra("from", "PayConfirmActivity");
        intent.putExtra("via", "placeorder");
        putIntentExtras();
        startActivity(intent);
    }


    @OnClick
    void shop_voucher() {
        requestLocationThen("ShopListActivity");
    }

    /**
     * screenName must match exactly; any other value opens nothing. Each branch's "from" extra
     * equals the screen name passed in.
     */
    void openNextScreen(String screenName) {
        if (screenName.equals("ShopListActivity")) {
            intent = new Intent(UnlockEclassActivity.this, PasalActivity.class);
            intent.putExtra("from", "ShopListActivity");
            putIntentExtras();
            startActivity(intent);
        } else if (screenName.equals("CashOnDelivery")) {
            intent = new Intent(UnlockEclassActivity.this, CashOnDelivery.class);
            intent.putExtra("from", "CashOnDelivery");
            putIntentExtras();
            startActivity(intent);
        }
    }

    @OnClick
    void purchase_voucher() {
        // The event is recorded before navigation, and PurchaseTypeActivity gets none of the
        // forwarded extras.
        TrackingHelper.trackEvent(getActivityContext(), "unlockeclass", "voucher");
        intent = new Intent(UnlockEclassActivity.this, PurchaseTypeActivity.class);
        startActivity(intent);
    }

    @OnClick
    void banking() {
        intent = new Intent(UnlockEclassActivity.this, BankingPartner.class);
        intent.putExtra("from", "BankingPartner");
        putIntentExtras();
        startActivity(intent);
    }

    @OnClick
    void ime_icon() {
    }

    @OnClick
    void sellerbtn() {
        requestLocationThen("CashOnDelivery");
    }


    /**
     * getStringExtra returns null for a missing key, so an absent extra is passed on as a null
     * extra under the same key.
     */
    public void putIntentExtras() {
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
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Before any location request has been made the helper is null, and only the superclass
        // handles the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // The next screen opens whatever the outcome of the location permission request.
    private void requestLocationThen(final String screenName) {
        // TimerTask is used only as a Runnable here; runOnUiThread runs it at once when called on
        // the UI thread.
        runOnUiThread(new TimerTask() {
            @Override
            public void run() {
                UnlockEclassActivity.this.permissionHelper = new PermissionHelper(getActivityContext(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                UnlockEclassActivity.this.permissionHelper.request(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        openNextScreen(screenName);
                    }

                    @Override
                    public void onDenied() {
                        openNextScreen(screenName);
                    }

                    @Override
                    public void onDeniedPermanently() {
                        openNextScreen(screenName);
                    }
                });
            }
        });
    }

    @OnClick
    public void imepay() {
        intent = new Intent(UnlockEclassActivity.this, PayConfirmActivity.class);
        intent.putExtra("from", "PayConfirmActivity");
        intent.putExtra("via", "imepay");
        putIntentExtras();
        startActivity(intent);
    }

    @OnClick
    public void esewapay() {
        intent = new Intent(UnlockEclassActivity.this, PayConfirmActivity.class);
        intent.putExtra("from", "PayConfirmActivity");
        intent.putExtra("via", "esewapay");
        putIntentExtras();
        startActivity(intent);
    }

    @OnClick
    public void khaltipay() {
        intent = new Intent(UnlockEclassActivity.this, PayConfirmActivity.class);
        intent.putExtra("from", "PayConfirmActivity");
        intent.putExtra("via", "khaltipay");
        putIntentExtras();
        startActivity(intent);
    }

    @OnClick
    public void mastercardpay() {
        intent = new Intent(UnlockEclassActivity.this, PayConfirmActivity.class);
        intent.putExtra("from", "PayConfirmActivity");
        intent.putExtra("via", "mastercardpay");
        putIntentExtras();
        startActivity(intent);
    }

    @OnClick
    public void visapay() {
        intent = new Intent(UnlockEclassActivity.this, PayConfirmActivity.class);
        intent.putExtra("from", "PayConfirmActivity");
        intent.putExtra("via", "visapay");
        putIntentExtras();
        startActivity(intent);
    }

    @OnClick
    public void sctnpay() {
        intent = new Intent(UnlockEclassActivity.this, PayConfirmActivity.class);
        intent.putExtra("from", "PayConfirmActivity");
        intent.putExtra("via", "sctnpay");
        putIntentExtras();
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, before super.onResume().
        showPurchaseDialogOnce();
        super.onResume();
    }
}
