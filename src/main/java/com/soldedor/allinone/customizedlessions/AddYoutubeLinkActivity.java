/*
 * Lets the user browse YouTube in an embedded WebView and return the address of the page they are
 * on. A loading flag on the binding stays set until the page finishes or a main-page error or lack
 * of network swaps the WebView for an error view. Done accepts the current URL only if it contains
 * "v=", and returns it under "url".
 */
package com.soldedor.allinone.customizedlessions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.soldedor.databinding.WebViewBaseBinding;
import com.soldedor.midasstudent.R;
import com.soldedor.util.NetworkUtils;

public class AddYoutubeLinkActivity extends AppCompatActivity {

    private WebViewBaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_youtube_link);

        binding.toolbarInclude.titleText.setText("Select Youtube Link");
        binding.toolbarInclude.backButton.setOnClickListener(this::onBackClick);
        binding.toolbarInclude.doneButton.setVisibility(View.VISIBLE);

        // Loading is shown before the first request. Only onPageFinished or one of the error paths
        // clears it.
        binding.setLoading(true);

        WebSettings webSettings = binding.webView.getSettings();
        // JavaScript is switched on so that the site's script-driven navigation works inside the
        // view.
        webSettings.setJavaScriptEnabled(true);

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.setLoading(false);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Called for failed subresources as well as the main page; only a main page
                // failure swaps the WebView for the error view.
                if (!request.isForMainFrame()) {
                    return;
                }
                binding.errorView.setVisibility(View.VISIBLE);
                binding.webView.setVisibility(View.GONE);
                binding.setLoading(false);
            }
        });
        loadYoutubeUrl("https://www.youtube.com");

        binding.toolbarInclude.doneButton.setOnClickListener(this::onDoneClick);
    }

    private void onBackClick(View view) {
        super.onBackPressed();
    }

    private void onDoneClick(View view) {
        String url = binding.webView.getUrl();
        if (url != null && url.contains("v=")) {
            Intent intent = new Intent();
            intent.putExtra("url", url);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(AddYoutubeLinkActivity.this, "Invalid URL!!!", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadYoutubeUrl(String url) {
        // When offline, no request is made. The same error view as a failed main page is shown
        // straight away.
        if (NetworkUtils.isNetworkAvailable(this)) {
            binding.webView.loadUrl(url);
        } else {
            binding.errorView.setVisibility(View.VISIBLE);
            binding.webView.setVisibility(View.GONE);
            binding.setLoading(false);
        }
    }
}
