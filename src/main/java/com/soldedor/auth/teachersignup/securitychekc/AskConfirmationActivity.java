/*
 * Asks the user to accept the terms before going on. The continue button swaps itself for a
 * spinner and calls the terms endpoint. A reply whose type is "success" stores the acceptance flag
 * and restarts the app at the landing screen; a failed call restores the button and shows the
 * error in a toast. The privacy and terms links only open their pages, and leaving any other way
 * reaches the wipe in onDestroy.
 */
package com.soldedor.auth.teachersignup.securitychekc;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.soldedor.auth.terms.PrivacyPolicyActivity;
import com.soldedor.auth.terms.TermsOfUseActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.PrefKeys;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AskConfirmationActivity extends BaseActivity {

    TextView termsLink;
    TextView privacyLink;
    Button continueButton;
    ProgressBar progressBar;


    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_confirmation;
    }


    @Override
    public void initViews() {
        setupToolbar("Log In", null, true);
        bindViews();
    }

    /**
     * Views are looked up by hand, with no view binding, so this must run after the layout is
     * inflated; initViews calls it.
     */
    private void bindViews() {
        progressBar=  findViewById(R.id.loading_spinner);
        termsLink = findViewById(R.id.termofservice);
        privacyLink = findViewById(R.id.privacypolicy);
        continueButton = findViewById(R.id.btn_ctn);

        privacyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AskConfirmationActivity.this, PrivacyPolicyActivity.class));
            }
        });

        termsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AskConfirmationActivity.this, TermsOfUseActivity.class));
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the button while the request runs keeps it from being sent twice; both
                // callbacks show it again.
                progressBar.setVisibility(View.VISIBLE);
                continueButton.setVisibility(View.GONE);
                fetchTerms();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing here makes isFinishing() true in onDestroy, so backing out before accepting
        // clears the stored preferences.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    private void fetchTerms() {

        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).termsCondition())
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {

                        if (getActivityContext() != null) {
                            progressBar.setVisibility(View.GONE);
                            continueButton.setVisibility(View.VISIBLE);
                            // The Gson object is turned into text and parsed again with org.json
                            // to read its type field.
                            handleTermsResponse(result.toString());
                        }
                    }

                    @Override
                    public void onError(String error, String errorDev, int statusCode) {
                        if (getActivityContext() != null) {
                            progressBar.setVisibility(View.GONE);
                            continueButton.setVisibility(View.VISIBLE);
                            Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });


    }

    private void handleTermsResponse(String json) {
        try {
            // A reply with no type field throws JSONException, which is only logged. In that case,
            // and for any type other than "success", the user stays on this screen with the button
            // showing again.
            JSONObject mainsuccess = new JSONObject(json);
            String type = mainsuccess.getString("type");
            if (type.equals("success")) {
                // The flag is written before the new task starts: clearing the task finishes this
                // screen, and onDestroy then finds "y" and keeps the preferences.
                setStringPref(PrefKeys.termsAndConditionKey, "y");
                Intent mIntent = new Intent(this, ActivityRouter.getLandingClass(this));
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mIntent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Leaving without accepted terms clears all shared preferences; a rotation or a system
        // destroy, which does not finish the screen, keeps them. The Firebase token is then
        // written back so the gcm id survives the wipe.
        if (isFinishing() && !getStringPref(PrefKeys.termsAndConditionKey).equals("y")) {
            SharedPrefs.clearAll(AskConfirmationActivity.this);
            String token = FirebaseInstanceId.getInstance().getToken();
            setStringPref(PrefKeys.gcmIdKey, "" + token);
        }
    }


    @Override
    public Activity getActivityContext() {
        return this;
    }
}
