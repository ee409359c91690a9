/*
 * Shows the HBL payment page in an AdvancedWebView, loading a fixed endpoint with the "txncode"
 * intent extra URL-encoded into the query. A non-cancelable progress dialog covers the load until
 * the page finishes or fails. On failure the web view is hidden and the error view is shown, and
 * tapping that error view calls initialize again to reload.
 */
package com.soldedor.subjectpackage.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

import im.delight.android.webview.AdvancedWebView;

public class HblWebView extends BaseActivity implements AdvancedWebView.Listener {

    ProgressDialog progressDialog;
    @BindView(R.id.webcontent)
    AdvancedWebView webcontent;
    @BindView(R.id.error_msg)
    ErrorView error_msg;


    @Override
    public void initViews() {

        setupToolbar("HBL ",null,true);
        // The dialog must exist before initialize runs, because initialize shows it at once.
        progressDialog =new ProgressDialog(this);
        initialize();
        webcontent.setListener(this, this);

        // Count visits to the payment page
        setStringPref("loginvouchercount", getStringPref("loginvouchercount") + "1");
    }


    /**
     * Also the click handler of error_msg through HblWebView_ViewBinding, so a reload swaps the
     * error view back for the web view and shows the dialog again.
     */
    @OnClick
    public void initialize(){
        progressDialog.setMessage("Loading ...");
        progressDialog.show();
        error_msg.setVisibility(View.GONE);
        webcontent.setVisibility(View.VISIBLE);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // Uri.encode keeps characters such as spaces or & in the code from breaking the query
        // string.
        webcontent.loadUrl("https://www.learning-portal.example/account/api/hblpay/?txncode="+Uri.encode(getIntent().getStringExtra("txncode")));
    }

    @Override
    public void onPageFinished(String url) {
        try {
            progressDialog.dismiss();
        }catch (Exception e){

        }
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        progressDialog.dismiss();
        error_msg.setType("T");
        error_msg.setError("Tap to reload.");
        error_msg.setVisibility(View.VISIBLE);
        webcontent.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    protected void onResume() {
        showPurchaseDialogOnce();
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.hblwebview;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
