/*
 * Lets the user enter a voucher code and checks it with the voucher-validation call. Codes of two
 * characters or fewer are rejected on the spot with no call. On success it opens VoucherSuccess
 * with the server's message plus the subject id and title this screen was started with, then
 * closes itself. On failure the error title is shown under the field. The layout, toolbar and
 * views come from the base-activity hooks and the generated binding class.
 */
package com.soldedor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.RetrofitCallbacks.ObjectCallback;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.voucher.VoucherSuccess;

public class PurchaseTypeActivity extends BaseActivity {
    @BindView(R.id.txt_error)
    TextView txt_error;
    @BindView(R.id.voucher)
    EditText voucher;
    @BindView(R.id.btn_send)
    Button btn_send;

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_type;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    ProgressDialog progressDialog;

    @Override
    public void initViews() {
        setupToolbar("Enter Voucher Code", null, true);
        progressDialog = new ProgressDialog(this);
    }


    @OnClick(R.id.btn_send)
    public void shop_voucher() {
        // Needs more than two characters, so "AB" shows "Invalid Voucher Number" and "ABC" goes to
        // the server.
        if (getText(voucher).length() > 2) {
            new ApiCallHandler()
                    .setActivity(getActivityContext())
                    .showDefaultLoading()
                    .setJsonCall(AppController.apiServiceFor(getActivityContext()).validateVoucher(null, getText(voucher)))
                    .enqueueTyped(new JsonCallback() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            if (getActivityContext() != null) {
                                // Re-parses the raw JsonObject with the app's Gson into
                                // ObjectCallback, only to read its message.
                                ObjectCallback result = AppController.fromActivity(getActivityContext()).getGson().fromJson(response.toString(), ObjectCallback.class);
                                Intent intent = new Intent(getActivityContext(), VoucherSuccess.class);
                                intent.putExtra("message", result.getMessage());
                                // The next screen gets a fixed type "progress" and an empty
                                // chapter id. Subjectid and title are copied from this activity's
                                // own intent, and getStringExtra gives null when they were never
                                // passed.
                                intent.putExtra("type", "progress");
                                intent.putExtra("chapterid", "");
                                intent.putExtra("Subjectid", getIntent().getStringExtra("Subjectid"));
                                intent.putExtra("title", getIntent().getStringExtra("title"));
                                startActivity(intent);
                                // Finishing here means going back from the success screen skips
                                // the code-entry screen.
                                finish();
                            }
                        }

                        @Override
                        public void onError(String title, String message, int code) {
                            if (getActivityContext() != null) {
                                // Only the title is shown; the message and code are not used.
                                txt_error.setText(title);
                            }
                        }
                    });
        } else {
            txt_error.setText("Invalid Voucher Number");
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, before the base class's onResume.
        showPurchaseDialogOnce();
        super.onResume();
    }
}
