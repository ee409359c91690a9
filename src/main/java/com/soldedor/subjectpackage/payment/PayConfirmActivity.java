/*
 * Shows a subscription package summary and drives one purchase through the payment gateway picked
 * by the "via" intent extra. initViews fills the summary and a one-item option list. A click calls
 * startPayment, which first registers the subscription with confirmSubscription and stores the
 * returned transaction code in the static transactionCode (and busiCode for Ncell and NTC). The
 * matching start method then opens the gateway screen or SDK, and every successful result ends in
 * submitPayment, which reports the purchase with transactionCode and environment and sends the
 * user home. The "placeorder" path skips gateways and only records an order request.
 */
package com.soldedor.subjectpackage.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.esewa.android.sdk.payment.ESewaPaymentActivity;
import com.google.gson.JsonObject;
import com.melderel.checkOut.api.Config;
import com.melderel.checkOut.api.OnCheckOutListener;
import com.melderel.checkOut.helper.MelderelCheckOut;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.unlock.UnlockEclassActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.EnvironmentNames;
import com.soldedor.util.FontHelper;
import com.soldedor.util.Logger;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.customView.ConfirmDialog;
import com.soldedor.util.customView.SignupSelectListener;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import brivevia.net.sctlib.SCTPaymentActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class PayConfirmActivity extends BaseActivity {

    @BindView(R.id.package_name)
    TextView mpackage_name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.course)
    TextView course;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.child)
    TextView child;
    @BindView(R.id.terms)
    TextView terms;
    @BindView(R.id.autorenew)
    CheckBox autorenew;
    @BindView(R.id.esewapay)
    RelativeLayout esewapay;
    @BindView(R.id.imepay)
    Button imepay;
    @BindView(R.id.imepaybtn)
    RelativeLayout imepaybtn;
    @BindView(R.id.npay)
    RelativeLayout npay;
    @BindView(R.id.hbl)
    RelativeLayout hbl;

    ProgressDialog progressDialog;
    /**
     * One builder is reused for every result dialog in submitPayment, so each use must set again
     * the title, message and button it needs.
     */
    AlertDialog.Builder alertBuilder;

    com.velvivan.imepaysdk.b_2 imePayClient;
    /**
     * Sent with both server calls. It is set from EnvironmentNames in startPayment, replaced by
     * the server value for IME, and compared with "dev" when the IME mode is chosen. It stays
     * empty until startPayment runs.
     */
    String environment = "";

    /**
     * These codes tell the gateway results apart in onActivityResult. eSewa uses
     * UnlockEclassActivity.requestCode and NTC reuses ncellRequestCode, so these values must stay
     * distinct from that one.
     */
    public int ncellRequestCode = 299;
    public int sctRequestCode = 199;
    public int hblRequestCode = 399;


    /**
     * Static, so the value outlives this instance and is shared by all instances. It is set only
     * from a confirmSubscription response and read by the launchers and by submitPayment, so
     * submitPayment depends on startPayment having succeeded first.
     */
    static String transactionCode = "";
    /**
     * Filled from the Ncell or NTC field of the same response just before the matching launcher
     * runs. It keeps its last value for other gateways.
     */
    static String busiCode = "";

    PayAdapter paymentAdapter;
    /**
     * Holds at most one entry, chosen by via in initViews. It is empty when via is missing or
     * unknown.
     */
    ArrayList<PayItem> paymentOptions = new ArrayList<>();

    @BindView(R.id.subject_list)
    TextView subject_list;
    ArrayList<String> subjectNames = new ArrayList<>();
    @BindView(R.id.subject_view)
    LinearLayout subject_view;
    @BindView(R.id.section)
    RelativeLayout section;
    @BindView(R.id.mlistview)
    RecyclerView mlistview;



    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_confirm;
    }

    @Override
    public void initViews() {
        // via sets both the title and the visibility of section: "placeorder" hides it and any
        // other value shows it. With no via, section keeps its layout visibility.
        if(getIntent().getStringExtra("via") != null) {
            setupToolbar(getIntent().getStringExtra("via").equals("placeorder") ? "Place your order" : "Payment", null, true);
            if(!getIntent().getStringExtra("via").equals("placeorder")) {
                section.setVisibility(View.VISIBLE);
            }
            else {
                section.setVisibility(View.GONE);
            }
        }
        else
            setupToolbar("Payment", null, true);

        // Terms text of five characters or fewer is treated as absent, and the view keeps its
        // layout visibility.
        if(getIntent().getStringExtra("terms") != null && getIntent().getStringExtra("terms").length() > 5) {
            terms.setVisibility(View.VISIBLE);
            terms.setText(getIntent().getStringExtra("terms"));
        }

        progressDialog = new ProgressDialog(PayConfirmActivity.this);
        alertBuilder = new AlertDialog.Builder(PayConfirmActivity.this);

        try {
            // A missing "subject" extra makes addAll throw. The catch below then leaves
            // subject_view as laid out.
            subjectNames.addAll(getIntent().getStringArrayListExtra("subject"));
            String subjects = "";

            // Numbered subject list, one per line
            for(int i = 0; i < subjectNames.size(); ++i) {
                String item = String.valueOf(i+1);
                // The last entry gets no <br>, so ["Math","Science"] becomes "1. Math<br>2.
                // Science" with no trailing break.
                if(i == subjectNames.size() - 1)
                    subjects += item + ". " + subjectNames.get(i);
                else
                    subjects += item + ". " + subjectNames.get(i) + "<br>";
            }
            Spanned spanned;

            // The FROM_HTML_MODE_LEGACY overload exists from API 24. Older devices use the
            // three-argument form with no image getter or tag handler.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                spanned = Html.fromHtml(subjects, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(subjects, null, null);
            }
            subject_list.setText(spanned);
            subject_view.setVisibility(View.VISIBLE);
        }
        catch (Exception ignored) {

        }

        mpackage_name.setTypeface(FontHelper.getRegularTypeface(this));
        price.setTypeface(FontHelper.getRegularTypeface(this));
        mobile.setTypeface(FontHelper.getRegularTypeface(this));
        child.setTypeface(FontHelper.getRegularTypeface(this));

        // Hidden by default. Only the ncell branch can show it, and startPayment sends its checked
        // state only while it is visible.
        autorenew.setVisibility(View.GONE);


        String via = getIntent().getStringExtra("via");
        // A null via maps to "", so the switch, which would throw on null, matches no case. The
        // third PayItem value uses the same strings that startPayment dispatches on, and visapay
        // and mastercardpay both map to HBL.
        switch (via != null ? via : "") {
            case "esewapay":
                paymentOptions.add(new PayItem(ContextCompat.getDrawable(this, R.drawable.eesewa), "Esewa", "esewa"));
                break;
            case "imepay":
                paymentOptions.add(new PayItem(ContextCompat.getDrawable(this, R.drawable.imered), "IME", "IME"));
                break;
            case "ncell":
                try {
                    // getBooleanExtra defaults to false, so the checkbox appears only when the
                    // caller asks for it.
                    if (getIntent().getBooleanExtra("autorenew", false)) {
                        autorenew.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ignored) {

                }
                paymentOptions.add(new PayItem(ContextCompat.getDrawable(this, R.drawable.ncell), "NCELL", "NCELL"));
                break;
            case "khaltipay":
                paymentOptions.add(new PayItem(ContextCompat.getDrawable(this, R.drawable.khaltilogo), "MELDEREL", "MELDEREL"));
                break;
            case "visapay":
                paymentOptions.add(new PayItem(ContextCompat.getDrawable(this, R.drawable.hbl_btn), "HBL", "HBL"));
                break;
            case "mastercardpay":
                paymentOptions.add(new PayItem(ContextCompat.getDrawable(this, R.drawable.hbl_btn), "HBL", "HBL"));
                break;
            case "sctnpay":
                paymentOptions.add(new PayItem(ContextCompat.getDrawable(this, R.drawable.sctnpay), "NPay", "NPAY"));
                break;
            case "placeorder":
                paymentOptions.add(new PayItem(ContextCompat.getDrawable(this, R.drawable.ordernow), "placeorder", "placeorder"));
                break;
            case "ntc":
                paymentOptions.add(new PayItem(ContextCompat.getDrawable(this, R.drawable.ntcpay), "NTC", "NTC"));
                break;
        }

        // A one-column grid lists the single option vertically.
        mlistview.setLayoutManager(new GridLayoutManager(this, 1));
        paymentAdapter = new PayAdapter(this, paymentOptions);
        mlistview.setAdapter(paymentAdapter);

        mpackage_name.setText(getIntent().getStringExtra("packagename"));
        price.setText("Price :       " +"Rs. "+ getIntent().getStringExtra("rate"));
        // no_of_days must be present: a null extra throws here, and a non-numeric one throws in
        // parseInt below.
        if (getIntent().getStringExtra("no_of_days").equals("365")) {
            duration.setText("Duration :   This Academic Year");
        } else {
            int nod = Integer.parseInt(getIntent().getStringExtra("no_of_days"));
            // Whole 31-day blocks are shown as months
            if (nod % 31 != 0) {
                // For example, 45 gives "45 Days" and 1 gives "1 Day".
                duration.setText("Duration :   " + nod + (nod > 1 ? " Days" : " Day"));
            } else {
                // For example, 62 gives month 2 and "2 Months". A value of 0 passes the modulo
                // test but yields month 0, which matches neither branch, so the duration text is
                // left unchanged.
                int month = nod / 31;
                if (month == 1) {
                    duration.setText("Duration :   " + month + " Month");
                } else if (month > 1) {
                    duration.setText("Duration :   " + month + " Months");
                }
            }
        }
        // These profile values come from stored preferences, not from the intent.
        mobile.setText("Mobile :     "+getStringPref("parentMobile"));
        child.setText("Name :     "+getStringPref("childname"));
        course.setText("Course :     "+ getStringPref("coursetempclassName"));
    }

    /**
     * Public and static, and rebuilt each time a checkout starts.
     */
    public static Config melderelConfig;

    private void startMelderelCheckout() {
        // The amount is prate times 100 as a long, so "250" becomes 25000. prate must be a whole
        // number after trim, or parseLong throws before the checkout opens.
        melderelConfig = new Config(
                "YOUR_MELDEREL_PUBLIC_KEY",

                getIntent().getStringExtra("pkg_code"),
                getIntent().getStringExtra("packagename"),
                " ",
                Long.parseLong(getIntent().getStringExtra("prate").trim()) * 100,
                new OnCheckOutListener() {
                    @Override
                    public void onSuccess(HashMap<String, Object> data) {
                        Logger.log("Payment confirmed--->" + data);

                        // The checkout's result map is serialized to JSON and passed as extraData
                        // to confirm the purchase.
                        submitPayment(AppController.fromActivity(getActivityContext()).getGson().toJson(data));
                    }

                    @Override
                    public void onError(String action, String message) {
                        // Every error is reported to the user as a cancellation; the action and
                        // message are only logged.
                        Toast.makeText(getActivityContext(), "Transaction Canceled", Toast.LENGTH_SHORT).show();
                        Logger.log(action + "--->" + message);
                    }
                }
        );

        MelderelCheckOut melderelCheckout = new MelderelCheckOut(PayConfirmActivity.this, melderelConfig);
        melderelCheckout.show();

    }


    /**
     * The ViewBinding class wires these click handlers, and each forwards a fixed tag to
     * startPayment.
     */
    @OnClick({R.id.esewapay})
    public void esewapay() {
        startPayment("esewa");
    }

    @OnClick({R.id.imepaybtn})
    public void ime() {
        startPayment("IME");
    }


    @OnClick(R.id.npay)
    public void npay() {
        startPayment("NPAY");
    }

    @OnClick(R.id.hbl)
    public void hbl() {
        startPayment("hbl");
    }

    /**
     * There are two paths. "placeorder" asks for confirmation and records an order. Every other
     * tag first registers the subscription, and that response supplies transactionCode before a
     * gateway starts. A tag that matches no case in the inner switch still sets transactionCode
     * but launches nothing.
     */
    public void startPayment(final String via) {
        if (via.equals("placeorder")) {
            new ConfirmDialog(getActivityContext(), "Do you want to place an order?", new SignupSelectListener() {
                @Override
                public void onStudentSelected() {
                    // The caches are cleared before the order call, so they are dropped even if
                    // that call then fails.
                    SharedPrefs.clearSubjectCaches(getActivityContext());

                    new ApiCallHandler()
                            .setActivity(getActivityContext())
                            .showLoading(false)
                            .setJsonCall(AppController.apiServiceFor(getActivityContext()).keepTrack("place_order", "purchaselist"))
                            .enqueueTyped(new JsonCallback() {
                                @Override
                                public void onSuccess(JsonObject response) {

                                    // This dialog cannot be cancelled, and its only button is the
                                    // cancel one labelled OK. Both callbacks send the user home,
                                    // so the user leaves this screen after ordering.
                                    new ConfirmDialog(getActivityContext(), "Thank you!\n Order placed succesfully. We will get to you soon.", new SignupSelectListener() {
                                        @Override
                                        public void onStudentSelected() {
                                            navigateToHome();
                                        }

                                        @Override
                                        public void onParentSelected() {
                                            navigateToHome();
                                        }
                                    }).setCancelable(false).hideOkButton().setCancelText("OK").show();

                                }

                                @Override
                                public void onError(String message, String detail, int errorCode) {
                                    new ConfirmDialog(getActivityContext(), message, null).hideOkButton().setCancelText("OK").show();
                                }
                            });
                }

                // Choosing the other option does nothing and leaves the user on this screen.
                @Override
                public void onParentSelected() {

                }
            }).show();
        } else {
            // environment is reset on every attempt, so an IME value from an earlier attempt does
            // not carry over to other gateways.
            environment = EnvironmentNames.getProductionMode();

            new ApiCallHandler()
                    .setActivity(getActivityContext())
                    .showLoading("Loading...", false)
                    .setJsonCall(AppController.apiService2For(getActivityContext()).confirmSubscription(
                            autorenew.getVisibility() == View.VISIBLE ? autorenew.isChecked() : false,
                            getStringPref("coursetempclassid"),
                            getIntent().getStringExtra("subids"),
                            environment,
                            via,getStringPref("tempchildid"),getIntent().getStringExtra("package_id"),getIntent().getStringExtra("no_of_days")))
                    .enqueueTyped(new JsonCallback() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            if (getActivityContext() != null) {
                                RetrofitCallbacks.SubjectPackageResultCallback subjectPackageResultCallback = AppController.fromActivity(getActivityContext()).getGson().fromJson(response.toString(), RetrofitCallbacks.SubjectPackageResultCallback.class);
                                // This must be set before any launcher runs, because each one
                                // reads transactionCode.
                                transactionCode = subjectPackageResultCallback.getData().getTxnCode();


                                switch (via) {
                                    case "esewa":
                                        startEsewaPayment();
                                        break;

                                    case "IME":
                                        // IME needs the token data in this response, so the whole
                                        // parsed object is passed on.
                                        handlePaymentResponse(subjectPackageResultCallback, "");
                                        break;

                                    case "NPAY":
                                        startSctPayment();
                                        break;

                                    case "NCELL":
                                        busiCode = subjectPackageResultCallback.getData().getNcellBusiCode();
                                        startNcellPayment();
                                        break;

                                    case "HBL":
                                        startHblPayment();
                                        break;

                                    case "MELDEREL":
                                        startMelderelCheckout();
                                        break;

                                    case "NTC":
                                        busiCode = subjectPackageResultCallback.getData().getNtcBusiCode();
                                        startNtcPayment();
                                        break;
                                }
                            }

                        }

                        @Override
                        public void onError(String message, String detail, int errorCode) {
                            if (getActivityContext() != null) {
                                // On error, a dialog with only an OK button is shown and no
                                // gateway starts.
                                new ConfirmDialog(getActivityContext(), message, null).hideCancelButton().setOkText("OK").show();
                            }
                        }
                    });
        }
    }

    /**
     * The Ncell screen receives the trimmed prate, the package name, transactionCode and busiCode.
     * Its result comes back under ncellRequestCode.
     */
    private void startNcellPayment() {
        Intent intent = new Intent(PayConfirmActivity.this, NcellPayActivity.class);
        intent.putExtra("Amount", getIntent().getStringExtra("prate").trim());
        intent.putExtra("Package", getIntent().getStringExtra("packagename"));
        intent.putExtra("Txncode", transactionCode);
        intent.putExtra("mob", busiCode);
        intent.putExtra("Busicode", busiCode);
        startActivityForResult(intent, ncellRequestCode);
    }


    /**
     * NTC also uses ncellRequestCode, so its result is handled by the Ncell branch of
     * onActivityResult: OK submits, and anything else shows a cancel toast.
     */
    private void startNtcPayment() {
        Intent intent = new Intent(PayConfirmActivity.this, NTCPayActivity.class);
        intent.putExtra("Amount", getIntent().getStringExtra("prate").trim());
        intent.putExtra("Package", getIntent().getStringExtra("packagename"));
        intent.putExtra("Txncode", transactionCode);
        intent.putExtra("Busicode", busiCode);
        startActivityForResult(intent, ncellRequestCode);
    }
    /**
     * The SCT screen gets the amount, the description and transactionCode as merchantTnxId.
     * onActivityResult reads merchantTnxId back and forwards it as txncode.
     */
    public void startSctPayment() {
        Intent intent = new Intent(PayConfirmActivity.this, SCTPaymentActivity.class);

        intent.putExtra("merchantAmount", getIntent().getStringExtra("prate").trim());
        intent.putExtra("desc", getIntent().getStringExtra("packagename"));
        intent.putExtra("merchantTnxId", transactionCode);

        startActivityForResult(intent, sctRequestCode);
    }

    /**
     * The mode follows environment: TEST when it equals "dev", LIVE otherwise. The callback below
     * sends responseCode 100 to submitPayment as PaymentResult JSON; 101 and every other code show
     * a failure toast.
     */
    private void startImePayment(String timestamp, String token, String merchantCode, String remarks, String prodCode, String transactionId) {
        if (this.environment.equals("dev")) {
            this.imePayClient = new com.velvivan.imepaysdk.b_2(this, com.velvivan.imepaysdk.a_2.TEST);
        } else {
            this.imePayClient = new com.velvivan.imepaysdk.b_2(this, com.velvivan.imepaysdk.a_2.LIVE);
        }
        // Every argument is trimmed, so a null token or code in the server response throws here.
        imePayClient.a(token.trim(), merchantCode.trim(), ApiUrls.imeConfirmUrl, getIntent().getStringExtra("prate").trim(), transactionCode.trim(), remarks.trim(), prodCode.trim(), transactionId.trim(), new com.velvivan.imepaysdk.c_2() {
            @Override
            public void a(int responseCode, String responesString, String txnCode, String imeTxnCode, String message, String transactionAmount) {
                Logger.log("IME-->" + responseCode);
                if (responseCode == 101) {
                    Toast.makeText(getActivityContext(), "Transaction Failed", Toast.LENGTH_SHORT).show();

                } else if (responseCode == 100) {

                    PaymentResult paymentResult = new PaymentResult(responseCode, responesString, txnCode, imeTxnCode, message, transactionAmount);
                    // The app's Gson serializes the result, so the JSON keys are PaymentResult's
                    // field names.
                    String jsonExtra = AppController.fromActivity(PayConfirmActivity.this).getGson().toJson(paymentResult);
                    submitPayment(jsonExtra);
                } else {
                    Toast.makeText(getActivityContext(), "Transaction Failed", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * The trimmed prate, the package name, pkg_code and a callback URL go into the payment extra,
     * together with the app's eSewa config. The result comes back under
     * UnlockEclassActivity.requestCode.
     */
    public void startEsewaPayment() {
        Logger.log("Rate"+ getIntent().getStringExtra("prate"));
        Logger.log("Package"+ getIntent().getStringExtra("packagename"));
        com.esewa.android.sdk.payment.g esewaPayment = new com.esewa.android.sdk.payment.g(getIntent().getStringExtra("prate").trim(),
                getIntent().getStringExtra("packagename"),
                getIntent().getStringExtra("pkg_code"),
                "https://www.payments.example/purchase/confirm");
        Intent intent = new Intent(PayConfirmActivity.this, ESewaPaymentActivity.class);
        intent.putExtra("com.esewa.android.sdk.config", AppController.fromActivity(this).getEsewaConfig());
        intent.putExtra("com.esewa.android.sdk.payment", esewaPayment);
        startActivityForResult(intent, UnlockEclassActivity.requestCode);
    }

    /**
     * Dispatches on the request code of each launcher. Every success path ends in submitPayment,
     * but with different extraData: the eSewa confirmation string, an SCT JSON object, or the
     * literal "true".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("ok"+resultCode);

        if (requestCode == UnlockEclassActivity.requestCode) {
            // data is read only on RESULT_OK. Result code 2 is reported as an invalid transaction,
            // and other codes are ignored.
            if (resultCode == Activity.RESULT_OK) {
                String message = data.getStringExtra("com.esewa.android.sdk.paymentConfirmation");
                Logger.log("ok"+message);
                submitPayment(message);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(PayConfirmActivity.this, "Transaction Canceled", Toast.LENGTH_SHORT).show();
            } else if (resultCode == 2) {
                Toast.makeText(PayConfirmActivity.this, "Invalid Transaction", Toast.LENGTH_SHORT).show();
            }
        }

        else if (requestCode == sctRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                String statusCode = data.getStringExtra("status_code");
                String message = data.getStringExtra("message");
                String refCode= data.getStringExtra("referenceNo");
                String txnCode= data.getStringExtra("merchantTnxId");
                // Builds {status, message, refcode, txncode} from the SCT extras. Only status "0"
                // is submitted; any other status shows the SCT message. A null status_code throws
                // on equals.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("status", statusCode);
                jsonObject.addProperty("message", message);
                jsonObject.addProperty("refcode", refCode);
                jsonObject.addProperty("txncode", txnCode);

                if (statusCode.equals("0")) {
                    submitPayment(AppController.fromActivity(getActivityContext()).getGson().toJson(jsonObject));
                } else {
                    Toast.makeText(PayConfirmActivity.this, message, Toast.LENGTH_SHORT).show();
                }

                Logger.log(statusCode);
                Logger.log(message);
                Logger.log(refCode);
                Logger.log(txnCode);
            }

        }

        else if (requestCode == ncellRequestCode) {
            // Covers both Ncell and NTC, which share this request code.
            if (resultCode == Activity.RESULT_OK) {
                submitPayment("true");
            } else {
                Toast.makeText(PayConfirmActivity.this, "Transaction Canceled", Toast.LENGTH_SHORT).show();
            }
        }
        else if (requestCode == hblRequestCode) {
            // The HBL result is submitted with "true" whatever its result code.
            submitPayment("true");

        }

    }

    /**
     * This is the last step for every gateway. confirmPurchase sends subids, environment and the
     * transactionCode from the earlier confirmSubscription, plus the gateway-specific extraData.
     */
    private void submitPayment(String extraData) {
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).confirmPurchase(getIntent().getStringExtra("subids"), environment, transactionCode, extraData))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivityContext() != null) {
                            setStringPref("dialoginterval", "0");
                            // The success message shown comes from the server response.
                            RetrofitCallbacks.JsonObjectCallback jsonObjectCallback = AppController.fromActivity(getActivityContext()).getGson().fromJson(response, RetrofitCallbacks.JsonObjectCallback.class);
                            alertBuilder.setTitle("Thank you!");
                            alertBuilder.setMessage(jsonObjectCallback.getMessage());
                            // OK dismisses the dialog and navigates home, so the user leaves the
                            // payment flow.
                            alertBuilder.setPositiveButton("OK  ", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    navigateToHome();
                                }
                            });
                            alertBuilder.show();

                        }

                    }

                    @Override
                    public void onError(String message, String detail, int errorCode) {

                        if (getActivityContext() != null) {
                            // errorCode 1 shows the no-connection string. 200 shows the server
                            // message as both a dialog and a toast. Every other code shows a
                            // generic failure toast.
                            switch (errorCode) {
                                case 1:
                                    Toast.makeText(getActivityContext(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                                    break;
                                case 200:
                                    // The title is cleared because the shared builder may still
                                    // hold one from an earlier use.
                                    alertBuilder.setTitle(null);
                                    alertBuilder.setMessage(message);
                                    alertBuilder.setPositiveButton("OK  ", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    alertBuilder.show();
                                    Toast.makeText(getActivityContext(), message, Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Toast.makeText(getActivityContext(), "Purchase failed,Please contact Example support.", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        // showPurchaseDialogOnce runs before super.onResume on every resume.
        showPurchaseDialogOnce();
        super.onResume();
    }

    public void navigateToHome() {
        Intent intent = new Intent(getActivityContext(), ActivityRouter.getLandingClass(getActivityContext()));
        // NEW_TASK together with CLEAR_TASK empties the task, so Back cannot return to this
        // payment screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public Activity getActivityContext() {
        // Returns this activity, which the callbacks use as the context for dialogs, toasts and
        // ApiCallHandler.
        return this;
    }

    /**
     * Copies the server's IME environment into the field that startImePayment checks for "dev",
     * then passes the other IME values on one by one. getData().getImePay() must be non-null.
     */
    public void handlePaymentResponse(RetrofitCallbacks.SubjectPackageResultCallback callback, String environment) {
        this.environment = callback.getData().getImePay().getEnvironment();
        startImePayment(environment, callback.getData().getImePay().getToken(), callback.getData().getImePay().getMerchantCode(), callback.getData().getImePay().getRemarks(), callback.getData().getImePay().getProdCode(), callback.getData().getImePay().getTransactionId());

    }

    /**
     * Only transactionCode is passed. onActivityResult submits the result under hblRequestCode.
     */
    public void startHblPayment() {
        Intent intent = new Intent(this, HblWebView.class);
        intent.putExtra("txncode", transactionCode);
        startActivityForResult(intent, hblRequestCode);

    }

    /**
     * Carries the IME callback values to submitPayment. Gson writes its fields under these names,
     * and each field is filled from the constructor argument in the same position.
     */
    public class PaymentResult {
        int statusCode;
        String message;
        String referenceNo;
        String txnCode;
        String response;
        String payload;


        PaymentResult(int statusCode, String responesString, String txnCode, String imeTxnCode, String message, String transactionAmount) {
            this.statusCode = statusCode;
            this.message = responesString;
            this.referenceNo = txnCode;
            this.txnCode = imeTxnCode;
            this.response = message;
            this.payload = transactionAmount;
        }
    }

}
