/*
 * Loads the gateway payment page in a WebView by POSTing form fields taken from the launching
 * intent, then keeps later gateway navigations posting the same form. The page URL is fixed to the
 * sandbox pay page. A WebChromeClient feeds load progress to the progress bar, and a WebViewClient
 * shows or hides it around each page load.
 */
package brivevia.net.sctlib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SCTnPay extends AppCompatActivity {
    WebView webView;
    ProgressBar progressBar;
    /**
     * Also serves as the reference for isGatewayUrl, so changing it changes which hosts get the
     * form re-posted.
     */
    String url = "http://gateway.sandbox.npay.com.np/pay.aspx";
    String merchantId;
    String merchantUsername;

    String processId;

    public static final Boolean DEBUG_MODE=true;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sctn_pay);
        initialize();
    }

    private void initialize() {

        Intent result = getIntent();
        String upiName = result.getStringExtra("merchantID");
        merchantId = upiName;

        String upiUserName = result.getStringExtra("merchantUsername");
        merchantUsername = upiUserName;

        String merchantCode = result.getStringExtra("merchantAmount");
        String description = result.getStringExtra("desc");
        String merchantTxnId = result.getStringExtra("merchantTnxId");

        processId = result.getStringExtra("processID");
        Log.i("SCTnPay", "initialize: process_id: "+processId);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setMax(100);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        webView = (WebView) findViewById(R.id.sctNpay);
        webView.clearCache(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new MyWebViewClient());


        // Field order is ProcessID, MerchantID, merchant_txn_id, MerchantUsername, PayAmount,
        // Description, each URL-encoded; a missing extra becomes the text null, as formValue
        // shows.
        String postDate = "ProcessID=" + formValue(processId) + "&MerchantID=" + formValue(upiName) + "&merchant_txn_id=" + formValue(merchantTxnId) + "&MerchantUsername=" + formValue(upiUserName) + "&PayAmount=" + formValue(merchantCode) + "&Description=" + formValue(description);
        Log.i("SCTnPay", "initialize: postDate: "+postDate);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links off the gateway host load normally; gateway links are replaced by a POST
                // of the same form, and returning true stops the plain GET.
                if (!isGatewayUrl(url))
                    return false;
                view.postUrl(url, org.apache.http.util.EncodingUtils.getBytes(postDate, "BASE64"));
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                Log.i("SCTnPay", "onLoadResource: ");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.i("SCTnPay", "onReceivedError: URL "+url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i("SCTnPay", "onPageStarted: URL "+url);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                Log.i("SCTnPay", "onPageFinished: ");
            }

        });

        Log.i("SCTnPay", "initialize: URL "+url);
        // The first load is a POST, not a GET, so the gateway receives the merchant fields with
        // the initial request.
        webView.postUrl(url, org.apache.http.util.EncodingUtils.getBytes(postDate, "BASE64"));
        progressBar.setProgress(0);
        // Tints the bar green; progress starts at 0 and rises through MyWebViewClient.
        progressBar.getProgressDrawable().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);


    }

    @Override
    public void onSaveInstanceState(Bundle stateInstance) {

        super.onSaveInstanceState(stateInstance);

        // Saving WebView history after super lets onRestoreInstanceState rebuild the page stack
        // from the same bundle.
        webView.saveState(stateInstance);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        webView.restoreState(state);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();

        // Home is handled as back, but the call still falls through to super, so the return value
        // comes from the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * URL-encodes a value as UTF-8; null becomes the four-letter text null, so a missing processID
     * is sent as ProcessID=null. The fallback branch only runs if UTF-8 were unsupported, which
     * the Java platform rules out.
     */
    private static String formValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Accepts a target only if its host equals the page URL's host ignoring case and its scheme is
     * https or the page URL's scheme. With the sandbox http page, the same host over http or https
     * passes, while another host or a host-less value such as a javascript: URL fails.
     */
    private boolean isGatewayUrl(String target) {
        if (target == null)
            return false;
        Uri targetUri = Uri.parse(target);
        Uri gatewayUri = Uri.parse(url);
        String host = targetUri.getHost();
        String scheme = targetUri.getScheme();
        return host != null && host.equalsIgnoreCase(gatewayUri.getHost())
                && scheme != null
                && (scheme.equalsIgnoreCase("https") || scheme.equalsIgnoreCase(gatewayUri.getScheme()));
    }

    /**
     * Forwards each progress value, 0 to 100, to updateProgress, matching the bar's max of 100.
     */
    private class MyWebViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            updateProgress(newProgress);
            super.onProgressChanged(view, newProgress);

        }
    }

    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
    }

}
