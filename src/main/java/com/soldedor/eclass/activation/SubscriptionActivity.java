/*
 * Opens the subscription page in a WebView, adding the stored authcode as a query parameter. The
 * screen has three states, loading, content and error, switched by setting the visibility of the
 * spinner, scontainer and error_msg. The WebViewClient keeps link navigation inside the WebView,
 * moves to content when a page finishes while the spinner is still showing, and moves to error
 * when loading fails.
 */
package com.soldedor.eclass.activation;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.BindView;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.customView.ErrorView;

public class SubscriptionActivity extends BaseActivity {

    @BindView(R.id.myWebView)
    WebView myWebView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.scontainer)
    ScrollView scontainer;

    @Override
    public void initViews() {
        setupToolbar("Subscription", null, true);

        loadSubscriptionPage();

    }


    @Override
    public void navigateBack() {
        finish();
    }

    private void loadSubscriptionPage() {
        showLoadingState();

        myWebView.setWebViewClient(new WebViewClient() {

            //show the web page in webview but not in web browser
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView.
                view.loadUrl(url);
                return true;
            }

            //hide loading image
            @Override
            public void onPageFinished(WebView view, String url) {
                // The guard lets only the first finish change state; later finishes, after the
                // spinner is hidden, leave content or error as they are, so an error screen is not
                // replaced by content.
                if (isLoading()) {
                    showContentState();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hides the spinner, which also stops the next onPageFinished from showing
                // content.
                showErrorState();
            }
        });

        // The query string is built by concatenation, with the stored value appended as it is.
        myWebView.loadUrl(ApiUrls.subscriptionUrl + "?authcode=" + getStringPref("authcode"));
    }


    public Boolean isLoading() {
        // INVISIBLE and GONE both count as not loading.
        if (loading_spinner.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    private void showLoadingState() {
        loading_spinner.setVisibility(View.VISIBLE);
        scontainer.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
    }

    private void showContentState() {
        loading_spinner.setVisibility(View.GONE);
        scontainer.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
    }

    private void showErrorState() {
        error_msg.setType("D");
        error_msg.setError(getResources().getString(R.string.no_connection));
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
        scontainer.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
