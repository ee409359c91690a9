/*
 * Shows the terms of service matching the app code and the parent flag in a WebView, switching
 * among a spinner, the page's scroll container and an error view. initViews sets the toolbar and
 * starts loadTermsPage. loadTermsPage shows the loading state, installs a WebViewClient and
 * chooses the URL. The client's callbacks later swap the loading state for content or for the
 * error, and the three show methods keep exactly one of the views visible.
 */
package com.soldedor.auth.terms;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.BindView;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppConfig;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.customView.ErrorView;

public class TermsOfUseActivity extends BaseActivity {


    @BindView(R.id.myWebView)
    WebView myWebView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.scontainer)
    ScrollView scontainer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public Activity getActivityContext() {
        return TermsOfUseActivity.this;
    }

    @Override
    public void initViews() {
        setupToolbar("Terms of Service", null, true);
        loadTermsPage();
    }

    @Override
    public void navigateBack() {
        finish();

    }

    private void loadTermsPage() {
        showLoading();
        // Links clicked inside the page keep loading in this WebView instead of opening elsewhere.
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                // Content is revealed only while the spinner is still visible. After showError has
                // hidden the spinner, the error stays on screen even when the page reports
                // finished.
                if (isLoading()) {
                    showContent();
                }
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showError();
            }
        });

        // "T" gets the teacher terms. "S" and "SS" each choose a parent or a student page, the
        // parent one only when the "isparent" preference reads true. Unmatched codes fall back to
        // the "S" student page, and a null code throws from the string switch.
        switch (AppConfig.getAppCode()) {
            case "T":
                myWebView.loadUrl(ApiUrls.teacherTermsUrl);
                break;
            case "S":
                if (getBooleanPref("isparent")) {
                    myWebView.loadUrl(ApiUrls.eparentTermsUrl);
                } else {
                    myWebView.loadUrl(ApiUrls.estudentTermsUrl);
                }
                break;
            case "SS":
                if (getBooleanPref("isparent")) {
                    myWebView.loadUrl(ApiUrls.sparentTermsUrl);
                } else {
                    myWebView.loadUrl(ApiUrls.sstudentTermsUrl);
                }
                break;
            default:
                myWebView.loadUrl(ApiUrls.estudentTermsUrl);
                break;
        }
    }

    public Boolean isLoading() {
        if (loading_spinner.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    private void showLoading() {
        loading_spinner.setVisibility(View.VISIBLE);
        scontainer.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
    }

    private void showContent() {
        loading_spinner.setVisibility(View.GONE);
        scontainer.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
    }

    /**
     * Same error layout as the privacy screen: type "N" with the no_connection message, spinner
     * and content hidden.
     */
    private void showError() {
        error_msg.setType("N");
        error_msg.setError(getResources().getString(R.string.no_connection));
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
        scontainer.setVisibility(View.GONE);
    }

}
