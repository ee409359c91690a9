/*
 * Shows a signup success page in a WebView, with a button that restarts the app at its landing
 * screen. setupViews loads a URL built from ApiUrls.signupSuccessUrl and the stored "authcode"
 * preference. The WebViewClient then replaces the spinner with the content when the page finishes,
 * or with a network error when loading fails. Each show method leaves just one of spinner, content
 * and error visible, and isLoading reads the spinner's visibility as the current state.
 */
package com.soldedor.auth.newsignup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.customView.ErrorView;

public class WebSuccessFragment extends BaseFragment {
    @BindView(R.id.continue_register)
    Button continue_register;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.scontainer)
    ScrollView scontainer;
    @BindView(R.id.myWebView)
    WebView myWebView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }



    @Override
    public void setupViews() {
        setupWebView();
    }

    @OnClick(R.id.continue_register)
    public void continueRegister() {
        // ActivityRouter picks the landing class. NEW_TASK combined with CLEAR_TASK clears the
        // existing task, so Back cannot return to the signup screens.
        Intent landingActivity = new Intent(requireHostActivity(), ActivityRouter.getLandingClass(requireHostActivity()));
        landingActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(landingActivity);
    }


    private void setupWebView() {
        showLoading();
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // If an error has already hidden the spinner, a later page finish sees isLoading
                // false, and the error view stays on screen.
                if (isLoading()) {
                    showContent();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showNetworkError();
            }
        });
        // The authcode value is appended right after the base URL, with no separator added here.
        myWebView.loadUrl(ApiUrls.signupSuccessUrl + getStringPref("authcode"));
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as not loading.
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

    private void showNetworkError() {
        error_msg.setType("N");
        error_msg.setError(getResources().getString(R.string.no_connection));
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
        scontainer.setVisibility(View.GONE);
    }
}
