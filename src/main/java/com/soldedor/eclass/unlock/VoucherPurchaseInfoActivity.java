/*
 * Shows a web page in a WebView, choosing the URL from the "title" extra: exactly "Purchase
 * Voucher" loads the subscription URL, and any other title loads the shops URL. showLoading,
 * showContent and showError switch between the spinner, the scroll container and the error view.
 * The spinner's visibility also serves as the loading state.
 */
package com.soldedor.eclass.unlock;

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

public class VoucherPurchaseInfoActivity extends BaseActivity {

    String url;

    @BindView(R.id.voucher_purchase_view)
    WebView voucher_purchase_view;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.scontainer)
    ScrollView scontainer;

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voucher_purchase_info;
    }

    @Override
    public void initViews() {
        setupToolbar(getIntent().getStringExtra("title"), null, true);

        // The "title" extra is required, since a null value throws here, and the comparison is
        // case-sensitive.
        if (getIntent().getStringExtra("title").equals("Purchase Voucher")) {
            url = ApiUrls.accountSubscriptionUrl;
        } else {
            url = ApiUrls.shopsUrl;
        }
        loadPage(url);
    }

    private void loadPage(String url) {
        showLoading();
        voucher_purchase_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this same WebView instead of an outside browser; returning
                // true tells the WebView the load was handled here.
                view.loadUrl(url);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Only switches to content while the spinner is still showing. If an error already
                // hid it, the error view stays even when the page later reports finished.
                if (isLoading()) showContent();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showError();
            }
        });

        // A loadUrl failure with IllegalStateException shows the same no-connection view as a
        // network error.
        try {
            voucher_purchase_view.loadUrl(url);
        } catch (IllegalStateException e) {
            showError();
        }
    }

    /**
     * Visibility of the spinner is the only loading flag, so it is true from showLoading until
     * showContent or showError runs.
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

    private void showError() {
        error_msg.setType("N");
        error_msg.setError(getResources().getString(R.string.no_connection));
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
        scontainer.setVisibility(View.GONE);
    }
}
