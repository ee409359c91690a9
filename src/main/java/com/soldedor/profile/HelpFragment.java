/*
 * Shows an in-app help page in a WebView, choosing the URL from the app code and, for code "S",
 * from the stored isparent flag. The spinner, the WebView and the error view share the screen.
 * Each of showLoading, showContent and showError makes one of them visible and hides the other
 * two. The spinner's visibility doubles as the loading state that the WebView callbacks read, so
 * showLoading runs before any page is requested.
 */
package com.soldedor.profile;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppConfig;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.customView.ErrorView;

public class HelpFragment extends BaseFragment {
    @BindView(R.id.myWebView)
    WebView myWebView;

    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        setupWebView();
    }

    private void setupWebView() {
        showLoading();
        myWebView.setWebViewClient(new WebViewClient() {
            // Keeps followed links inside this WebView; returning true tells the WebView the app
            // has handled the navigation itself.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                // Switches only out of the loading state, so an error view already shown by
                // onReceivedError is not replaced when the finish callback arrives afterwards.
                if (isLoading()) {
                    showContent();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                try {
                    // Any exception from switching to the error view is swallowed, so the callback
                    // always returns normally.
                    showError();
                } catch (Exception e) {

                }
            }
        });

        // the help page depends on the app variant
        switch (AppConfig.getAppCode()) {
            case "T":
                myWebView.loadUrl(ApiUrls.appHelpUrlT);
                break;
            case "C":
                myWebView.loadUrl(ApiUrls.appHelpUrlC);
                break;
            case "K":
                myWebView.loadUrl(ApiUrls.appHelpUrlK);
                break;
            case "SS":
                myWebView.loadUrl(ApiUrls.appHelpUrlSS);
                break;
            case "S":
                // Code "S" splits on the stored isparent flag; when the flag is false it loads the
                // same page as the default case.
                if (getBooleanPref("isparent")) {
                    myWebView.loadUrl(ApiUrls.parentAppHelpUrl);
                } else {
                    myWebView.loadUrl(ApiUrls.appHelpUrl);
                }
                break;
            default:
                myWebView.loadUrl(ApiUrls.appHelpUrl);
                break;
        }
    }

    /**
     * True only while the spinner is VISIBLE, which holds from showLoading until showContent or
     * showError hides it.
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
        myWebView.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
    }

    private void showContent() {
        loading_spinner.setVisibility(View.GONE);
        myWebView.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
    }

    private void showError() {
        error_msg.setType("N");
        error_msg.setError("Please try again.");
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
        myWebView.setVisibility(View.GONE);
    }
}
