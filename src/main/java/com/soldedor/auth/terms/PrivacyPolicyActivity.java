/*
 * Shows the privacy policy for the current app variant in a WebView, switching the screen among a
 * spinner, the scroll container holding the page and an error view. initViews sets the toolbar and
 * starts loadPolicyPage. loadPolicyPage puts the screen into its loading state, installs a
 * WebViewClient and picks the URL from the app code. The client's callbacks then move the screen
 * to content or to error. The three show methods each leave exactly one of the three views
 * visible.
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

public class PrivacyPolicyActivity extends BaseActivity {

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
        return PrivacyPolicyActivity.this;
    }

    @Override
    public void initViews() {
        setupToolbar("Privacy Policy", null, true);
        loadPolicyPage();
    }

    @Override
    public void navigateBack() {
        finish();
    }

    private void loadPolicyPage() {
        showLoading();
        // Every link followed inside the page is loaded in this same WebView rather than being
        // handed to another app.
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                // The spinner's visibility doubles as the state flag. Once showError has hidden
                // it, a later finish callback leaves the error view in place instead of revealing
                // a failed page.
                if (isLoading()) {
                    showContent();
                }
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showError();
            }
        });

        // "S" and any unmatched code get the student URL, "T" the teacher URL and "SS" the school
        // URL. A null code would throw NullPointerException from the string switch.
        switch (AppConfig.getAppCode()) {
            case "S":
                myWebView.loadUrl(ApiUrls.studentPrivacyUrl);
                break;
            case "T":
                myWebView.loadUrl(ApiUrls.teacherPrivacyUrl);
                break;
            case "SS":
                myWebView.loadUrl(ApiUrls.schoolPrivacyUrl);
                break;
            default:
                myWebView.loadUrl(ApiUrls.studentPrivacyUrl);
                break;
        }
    }

    /**
     * Reports true only while the spinner is VISIBLE, which only showLoading sets here.
     */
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
     * Type "N" and the no_connection string go to the error view before it is shown, while the
     * other two views are hidden.
     */
    private void showError() {
        error_msg.setType("N");
        error_msg.setError(getResources().getString(R.string.no_connection));
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
        scontainer.setVisibility(View.GONE);
    }
}
