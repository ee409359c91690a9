/*
 * Shows the gateway payment page inside SCTPaymentActivity: it picks the sandbox or production pay
 * URL from SctConfig, builds a form from config credentials and fragment arguments, and POSTs it
 * into a JavaScript-enabled WebView. It replaces the action bar with a custom view carrying the
 * page title, a progress bar and a close button. Gateway navigations are re-posted with the same
 * form, and the close button ends the session through the host activity's finishWithResult.
 */
package brivevia.net.sctlib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

public class WebViewFragment extends Fragment {
    private WebView webView;

    ProgressBar progressBar;

    TextView titleView;
    ImageView closeButton;
    String url = "";
    String processId;
    String postData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The options menu is enabled so the home item reaches onOptionsItemSelected and is passed
        // to the activity's back handling.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            getActivity().onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SctConfig sctConfig=new SctConfig(getActivity());
        boolean isSandbox=sctConfig.isSandbox();

        // Also the reference for isGatewayUrl, so it must be set before any navigation check runs.
        url = GatewayUrls.getPayUrl(isSandbox);

        webView = (WebView) view.findViewById(R.id.sctNpay);

        final ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();

        assert ab != null;
        ab.setDisplayShowHomeEnabled(false);
        ab.setDisplayShowCustomEnabled(true);
        ab.setDisplayShowTitleEnabled(false);

        LayoutInflater inflator = getLayoutInflater(null);
        View v = inflator.inflate(R.layout.custom_actionbar, null);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);

        ab.setCustomView(v, params);
        ((Toolbar) v.getParent()).setContentInsetsAbsolute(0, 0);

        WebSettings websettings = webView.getSettings();
        websettings.setJavaScriptEnabled(true);
        websettings.setBuiltInZoomControls(true);


        // Arguments must be set with the merchantAmount, desc, merchantTnxId and processID keys;
        // getArguments returning null would fail on the first read.
        Bundle result = getArguments();

        SctConfig config = new SctConfig(getActivity());
        String merchantId = config.getMerchantId();
        String merchantUserName = config.getMerchantUsername();
        String merchantPassword= config.getMerchantPassword();
        String merchantSignature= config.getMerchantSignature();
        String merchantAmount = result.getString("merchantAmount");
        String description = result.getString("desc");
        String merchantTxnId = result.getString("merchantTnxId");

        processId = result.getString("processID");
        // Only an empty description is replaced by NODescription; a null one is left as is.
        if (description != null && description.isEmpty())
            description = "NODescription";

        // Unlike SCTnPay, this form uses the key MerchantTxnID and takes merchant id and username
        // from SctConfig; Uri.encode percent-escapes reserved characters so a value like a & b
        // does not split into separate fields.
        postData = "ProcessID=" + Uri.encode(processId) + "&MerchantID=" + Uri.encode(merchantId) + "&MerchantTxnID=" + Uri.encode(merchantTxnId) + "&MerchantUsername=" + Uri.encode(merchantUserName) + "&PayAmount=" + Uri.encode(merchantAmount) + "&Description=" + Uri.encode(description);


        // These views come from the custom action bar view, not the fragment layout.
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        titleView = (TextView) v.findViewById(R.id.title);
        closeButton = (ImageView) v.findViewById(R.id.cross);
        progressBar.setMax(100);


        webView.postUrl(url, org.apache.http.util.EncodingUtils.getBytes(postData, "BASE64"));

        // The URL shows as the title until onPageFinished replaces it with the page's own title.
        titleView.setText(url);
        webView.setWebChromeClient(new WebClient());// for getting loading progress
        webView.setWebViewClient(new GatewayWebViewClient());

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("brivevia.net.sctlib.COMPLETED");
                intent.putExtra("status_code", "3011");
                intent.putExtra("message", "E-pin window closed");
                intent.putExtra("referenceNo", "");
                intent.putExtra("merchantTnxId", "");
                // The cast requires this fragment to be hosted by SCTPaymentActivity; the result
                // carries status 3011 with empty reference and transaction id.
                SCTPaymentActivity activity= (SCTPaymentActivity) getActivity();
                activity.finishWithResult(intent);
            }
        });
    }

    private class GatewayWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Non-gateway links load normally; gateway links get the form POSTed again and
            // returning true cancels the default GET.
            if (!isGatewayUrl(url))
                return false;
            view.postUrl(url, org.apache.http.util.EncodingUtils.getBytes(postData, "BASE64"));
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            Log.i("WebViewFragment", "onLoadResource: view: " + view);
            Log.i("WebViewFragment", "onLoadResource: viewTitle: " + view.getTitle());

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Html.fromHtml decodes entities in the title, so a title containing &amp; shows as &.
            String htmlTitle = view.getTitle();

            if (titleView != null) {
                if (htmlTitle != null) {
                    titleView.setText(Html.fromHtml(htmlTitle));
                }
            }
        }
    }

    /**
     * Same check as SCTnPay: the host must match the pay URL's host ignoring case, and the scheme
     * must be https or the pay URL's scheme; on production both resolve to https only.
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

    private class WebClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs 0 to 100, matching the bar's max set in onViewCreated.
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);

        }
    }
}
