/*
 * Shows a YouTube video by turning the url extra into a video id and loading that id's embed page
 * in a WebView. initViews sets up the toolbar, and on an empty id goes straight to showError
 * without touching the WebView. Otherwise it shows the spinner, hooks page callbacks that swap the
 * spinner for the content or the error view, and loads the page.
 */
package com.soldedor.eclass.reference;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.BindView;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

/**
 * Plays a YouTube video (extra "url": a watch, youtu.be or embed link, or a bare video id) in the
 * embedded YouTube player of a WebView, under the "title" extra.
 */
public class YoutubeActivity extends BaseActivity {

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
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar(getIntent().getStringExtra("title"), null, true);
        String videoId = videoId(getIntent().getStringExtra("url"));
        // An empty id comes from a null, empty or unrecognised link, so nothing is loaded.
        if (videoId.isEmpty()) {
            showError("This video link can not be played.");
            return;
        }
        loading_spinner.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
        // The embedded YouTube player runs on JavaScript, so it is switched on before loading.
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setWebChromeClient(new WebChromeClient());
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loading_spinner.setVisibility(View.GONE);
                scontainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showError(getResources().getString(R.string.no_connection));
            }
        });
        myWebView.loadUrl("https://www.youtube.com/embed/" + videoId + "?autoplay=1");
    }

    /**
     * The id of youtu.be/ID, youtube.com/watch?v=ID and youtube.com/embed/ID links; any other
     * text without a slash is taken as the id itself.
     */
    static String videoId(String link) {
        if (link == null) {
            return "";
        }
        link = link.trim();
        Uri uri = Uri.parse(link);
        // No host means the text was not an absolute link. A bare id such as abc123 is returned as
        // is, but anything with a slash, like youtube.com/watch?v=abc123 without a scheme, gives
        // an empty id.
        if (uri.getHost() == null) {
            return link.contains("/") ? "" : link;
        }
        if (uri.getQueryParameter("v") != null) {
            return uri.getQueryParameter("v");
        }
        String last = uri.getLastPathSegment();
        return last == null ? "" : last;
    }

    private void showError(String message) {
        loading_spinner.setVisibility(View.GONE);
        scontainer.setVisibility(View.GONE);
        error_msg.setError(message);
        error_msg.setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateBack() {
        finish();
    }
}
