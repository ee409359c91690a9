/*
 * Sends a request built from stored preference values to the URL held in "updateurl", then moves
 * on to the next screen. initViews fires sendUpdateRequest and extends a preference string.
 * Whichever way the request ends, continueRegister picks the next activity from the "cndn" extra
 * and the parent flag, starts it and finishes this one. Through the binding, the button reaches
 * continueRegister and the error view reaches initialize. initialize loads the same URL into the
 * AdvancedWebView, whose listener callbacks close the progress dialog or show the error view.
 */
package com.soldedor.auth.updates;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.subject.activesubject.ActiveSubjceActivity;
import com.soldedor.landing.FeaturesInfoActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Logger;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import im.delight.android.webview.AdvancedWebView;

public class UpdatePage extends BaseActivity implements AdvancedWebView.Listener {

    @BindView(R.id.webcontent)
    AdvancedWebView webcontent;
    @BindView(R.id.continue_register)
    Button continue_register;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    ProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_page2;
    }

    @Override
    public Activity getActivityContext() {
        return UpdatePage.this;
    }

    @Override
    public void initViews() {
        setupToolbar(" ", null, true);
        sendUpdateRequest();
        // Appends the character '1' to the stored string, so "" becomes "1" and "11" becomes
        // "111". The value grows by one character per visit and is never parsed as a number.
        setStringPref("loginvouchercount", getStringPref("loginvouchercount") + '1');
    }


    private void sendUpdateRequest() {
        // Query values are joined as raw text, and the boolean prints as "true" or "false", as in
        // "?authcode=…&isparent=true&mobileno=…".
        new ApiCallHandler()
                .setActivity(getActivityContext())
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .updateURL(getStringPref("updateurl") + "?authcode=" + getStringPref("authcode") + "&isparent=" + getBooleanPref("isparent")
                                + "&mobileno=" + getStringPref("parentMobile") + "&type=" + getStringPref("tempSel") + "&childid=" + getStringPref("tempchildid")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Success and error both call continueRegister, so the outcome of the
                        // update never keeps the user on this screen.
                        continueRegister();
                    }

                    @Override
                    public void onError(String code, String message, int type) {
                        continueRegister();
                    }
                });
    }


    @OnClick
    public void continueRegister() {
        Intent i = new Intent();
        // Codes "0" and "6" send everyone to ActiveSubjceActivity, as does any non-parent. Only
        // parents with another code reach FeaturesInfoActivity. A missing "cndn" extra makes
        // getStringExtra return null and the equals call throw.
        if (getIntent().getStringExtra("cndn").equals("0") || getIntent().getStringExtra("cndn").equals("6") || !getBooleanPref("isparent")) {
            i.setClass(this, ActiveSubjceActivity.class);
        } else {
            i.setClass(this, FeaturesInfoActivity.class);
            i.putExtra("type", getStringPref("tempSel"));
        }

        // Finishing right after the start removes this screen from the back stack, so Back does
        // not return to it.
        startActivity(i);
        finish();
    }

    //////render webview//////
    @OnClick
    public void initialize() {
        // The dialog is created on first use and reused on each retry tap. Because it cannot be
        // cancelled by the user, only onPageFinished or onPageError closes it.
        if (progressDialog == null) progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading ...");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // Builds the same URL as sendUpdateRequest, so any change to the query has to be made in
        // both places.
        webcontent.loadUrl(getStringPref("updateurl") + "?authcode=" + getStringPref("authcode") + "&isparent=" + getBooleanPref("isparent")
                + "&mobileno=" + getStringPref("parentMobile") + "&type=" + getStringPref("tempSel") + "&childid=" + getStringPref("tempchildid"));
        Logger.log(getStringPref("updateurl") + "?authcode=" + getStringPref("authcode") + "&isparent=" + getBooleanPref("isparent")
                + "&mobileno=" + getStringPref("parentMobile") + "&type=" + getStringPref("tempSel") + "&childid=" + getStringPref("tempchildid"));
    }

    /**
     * This and the other empty callbacks only satisfy the AdvancedWebView.Listener interface.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {
        // Any exception from dismiss is swallowed, for example a null dialog when a page finishes
        // without initialize having run.
        try {
            progressDialog.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        progressDialog.dismiss();
        // Type "T" with this message turns the error view into a retry control, whose taps the
        // binding routes to initialize.
        error_msg.setType("T");
        error_msg.setError("Tap to reload.");
        error_msg.setVisibility(View.VISIBLE);
        webcontent.setVisibility(View.GONE);
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }
}
