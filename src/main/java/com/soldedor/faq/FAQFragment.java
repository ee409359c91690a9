/*
 * Loads one FAQ page into a WebView, choosing the page from the "url" argument. With a network it
 * loads that URL. Offline it renders HTML stored locally in the first FaqText record, picked by
 * the shape of the URL. Spinner, WebView and error view are switched so that only one shows at a
 * time: showLoading runs first, and the WebViewClient then moves to content when the page finishes
 * or to the error view when loading fails.
 */
package com.soldedor.faq;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.soldedor.base.BaseFragment;
import com.soldedor.database.DataSyncManager;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.FaqText;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.ErrorView;

public class FAQFragment extends BaseFragment {
    @BindView(R.id.myWebView) WebView myWebView;
    @BindView(R.id.error_msg) ErrorView error_msg;
    @BindView(R.id.loading_spinner) ProgressBar loading_spinner;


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
        // Loads every followed link in this same WebView and returns true, so navigation never
        // leaves the fragment.
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Content is shown only while the spinner is still visible. A finish callback that
                // follows an error therefore does not hide the error view that showError already
                // put up.
                if (isLoading()) {
                    showContent();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                try {
                    showError();
                } catch (Exception e) {

                }
            }
        });

        String url = getArguments().getString("url");
        if (NetworkUtils.isNetworkAvailable(requireHostActivity())) {
            myWebView.loadUrl(url);

        } else {
            // Offline, the URL is the only way to pick a language, so without one nothing is
            // loaded and the spinner stays.
            if( url==null){
                return;
            }
            // Offline: show the FAQ text stored locally
            try {
                FaqText questions = (new DataSyncManager().getProfiles()).get(0);

                String html = "";
                // A URL containing "ncell" gets the NCELL text, one ending in "/np" gets Nepali,
                // and anything else, such as ".../faq/", gets English.
                if(url.contains("ncell")){
                      html = questions.getFaqNcell();
                }
                else if (url.endsWith("/np")) {
                    html = questions.getFaqNepali();
                } else {
                    html = questions.getFaqEnglish();
                }
                // HTML loaded this way also reaches onPageFinished through the client set above,
                // so the spinner still gives way to content.
                myWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            } catch (Exception e) {
                // Any failure here, for example no stored record making get(0) throw, ends with a
                // no-connection toast and a back press that leaves the screen.
                Toast.makeText(requireHostActivity(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                requireHostActivity().onBackPressed();
            }
        }

    }

    /**
     * There is no separate loading flag: the loading state is read from whether the spinner is
     * visible.
     */
    public Boolean isLoading() {
        if (loading_spinner.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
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
        error_msg.setError(getString(R.string.no_connection));
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
        myWebView.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help;
    }
}
