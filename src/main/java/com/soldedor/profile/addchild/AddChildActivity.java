/*
 * Collects a child's first name, last name and optional student code and sends them to the
 * add-child API with the parent's mobile number and the stored country code. On success it hands
 * the server's data back to the caller and closes. Local and server errors are shown in txt_error,
 * and the screen stays open.
 */
package com.soldedor.profile.addchild;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

/**
 * Adds a child to the parent's account by name (and student code when known). The new child goes
 * back to the caller as JSON in the "child" extra with RESULT_OK.
 */
public class AddChildActivity extends BaseActivity {

    /**
     * Input fields and the error label, bound once in initViews; addChild reads them on every tap.
     */
    EditText student_name, student_lname, student_code;
    TextView txt_error;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_child;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Add Child", null, true);
        student_name = (EditText) findViewById(R.id.student_name);
        student_lname = (EditText) findViewById(R.id.student_lname);
        student_code = (EditText) findViewById(R.id.student_code);
        txt_error = (TextView) findViewById(R.id.txt_error);
        findViewById(R.id.continue_register).setOnClickListener(v -> addChild());
    }

    private void addChild() {
        // Both names are required; the student code is sent even when it is empty.
        if (getText(student_name).isEmpty() || getText(student_lname).isEmpty()) {
            DialogHelper.showMessage(txt_error, "Enter the child's first and last name");
            return;
        }
        // The forgot-password flow passes the parent's number; a signed-in parent has it stored.
        String mobile = getIntent().getStringExtra("mobileno");
        if (mobile == null) mobile = getStringPref("parentMobile");
        new ApiCallHandler().setActivity(getActivityContext()).showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).addChild(mobile, null,
                        getText(student_code), getText(student_name), getText(student_lname), null,
                        null, null, null, null, getStringPref("tempCountryCode")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        // toString on the "data" element gives its JSON text, so the caller must
                        // parse the extra back into an object.
                        setResult(RESULT_OK, new Intent().putExtra("child", result.get("data").toString()));
                        finish();
                    }

                    @Override
                    public void onError(String error, String type, int errorCode) {
                        // The screen stays open so the user can correct the input and tap continue
                        // again.
                        DialogHelper.showMessage(txt_error, error);
                    }
                });
    }
}
