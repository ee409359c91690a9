/*
 * Shows the account page in a JavaScript-enabled WebView inside a pull-to-refresh layout, and
 * opens the payment partners screen from a purchase button. loadWebPage installs the WebView
 * clients and loads an account URL built from stored preferences; it runs once at setup and again
 * on each refresh. The page's JavaScript confirm and alert calls are answered through
 * ConfirmDialog. The spinner, the refresh layout and the error view share the screen, and the
 * spinner's visibility serves as the loading flag that onPageFinished reads.
 */
package com.soldedor.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.BaseFragment;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.Logger;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ConfirmDialog;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.SignupSelectListener;

public class MyAccountFragment extends BaseFragment {
    @BindView(R.id.myWebView)
    WebView myWebView;

    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    @BindView(R.id.swiper)
    SwipeRefreshLayout swiper;

    @BindView(R.id.purchase_voucher)
    Button purchase_voucher;

    @Override
    public int getLayoutId() {
        return R.layout.fargment_account_webview;
    }

    @Override
    public Activity requireHostActivity() {
        return getActivity();
    }

    @Override
    public void setupViews() {
        initViews();
    }

    private void initViews() {
        showLoading();
        loadWebPage();

        // A refresh reloads without calling showLoading, so the spinner stays hidden and
        // onPageFinished only stops the refresh indicator.
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadWebPage();
            }
        });
    }

    void loadWebPage() {
        myWebView.getSettings().setJavaScriptEnabled(true); // enable javascript
        myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Both clients are installed again on every call, each replacing the one set before.
        myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, final String message, final android.webkit.JsResult result) {
                Logger.log("webview -----> " + view + "=============" + url + "=============" + message + "=============" + result);
                // The dialog's first listener callback resolves the page's confirm() as true and
                // the second as false. Because the dialog is not cancelable, the script waits
                // until one is chosen. Returning true tells the WebView this handler owns the
                // result.
                new ConfirmDialog(requireHostActivity(), message, new SignupSelectListener() {
                    @Override
                    public void onStudentSelected() {
                        result.confirm();
                    }

                    @Override
                    public void onParentSelected() {
                        result.cancel();
                    }
                }).setCancelable(false).show();
                return true;
            }

            public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
                // For alert() both callbacks only release the waiting script, since an alert
                // carries no answer.
                new ConfirmDialog(requireHostActivity(), message, new SignupSelectListener() {
                    @Override
                    public void onStudentSelected() {
                        result.cancel();
                    }

                    @Override
                    public void onParentSelected() {
                        result.cancel();
                    }
                }).setOkText("OK").setDismissable(false).show();
                return true;
            }
        });
        myWebView.getSettings().setDomStorageEnabled(true); // enable DOM storage
        myWebView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                // Stops the pull-to-refresh indicator; the error path below does the same, so it
                // ends whether the load succeeds or fails.
                swiper.setRefreshing(false);
                // Changes the screen only while it is still loading, so an error shown earlier is
                // not hidden by a later finish callback.
                if (isLoading()) {
                    showContent();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                swiper.setRefreshing(false);
                showError();
            }
        });

        try {
            long millis = System.currentTimeMillis();
            // The logged line matches the URL loaded below, except that the auth code is replaced
            // by asterisks.
            Logger.log("initialize: --" + ApiUrls.accountApiUrl + "?authcode=" + "***" + "&time=" +
                    millis + "&isparent=" + getBooleanPref("isparent")
                    + "&mobileno=" + getStringPref("parentMobile") + "&type=" + getStringPref("tempSel"));
            // The resulting URL has the shape
            // accountApiUrl?authcode=<code>&time=<millis>&isparent=false&mobileno=<mobile>&type=<tempSel>.
            // Because time is the current clock in milliseconds, each load requests a different
            // URL.
            myWebView.loadUrl(ApiUrls.accountApiUrl + "?authcode=" + getStringPref("authcode") + "&time=" +
                    millis + "&isparent=" + getBooleanPref("isparent")
                    + "&mobileno=" + getStringPref("parentMobile") + "&type=" + getStringPref("tempSel"));

        } catch (IllegalStateException e) {
            // If building or loading the URL throws IllegalStateException, the error view replaces
            // the spinner.
            showError();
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
        swiper.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
    }

    private void showContent() {
        loading_spinner.setVisibility(View.GONE);
        swiper.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
    }

    private void showError() {
        error_msg.setType("N");
        error_msg.setError(getResources().getString(R.string.no_connection));
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
        swiper.setVisibility(View.GONE);
    }

    @OnClick(R.id.purchase_voucher)
    public void purchase_voucher() {
        // Before the payment screen opens, the tap is tracked. The child's class id and class name
        // are then copied into the course temp preferences, and the new screen receives
        // selectedchild set to "N".
        TrackingHelper.trackEvent(requireHostActivity(), "profilesubscription", "purchasenow");
        setStringPref("coursetempclassid", getStringPref("childclassid"));
        setStringPref("coursetempclassName", getStringPref("childtempclassName"));

        startActivity(new Intent(requireHostActivity(), ActivityRouter.getPaymentPartnersClass()).putExtra("selectedchild", "N"));
    }
}
