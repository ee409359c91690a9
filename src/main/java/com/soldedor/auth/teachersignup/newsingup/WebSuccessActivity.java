/*
 * Congratulations screen that loads a page into a WebView. The address is
 * ApiUrls.elearningSignupSuccessUrl followed by the stored "authcode" preference. The screen moves
 * between three states: loading spinner, content inside scontainer, and error view. The spinner's
 * visibility doubles as the loading flag. The continue button opens the landing class from
 * ActivityRouter on a cleared task.
 */
package com.soldedor.auth.teachersignup.newsingup;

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

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.customView.ErrorView;

public class WebSuccessActivity extends BaseActivity {


    @BindView(R.id.continue_register)
    Button continue_register;
    @BindView(R.id.myWebView)
    WebView myWebView;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.scontainer)
    ScrollView scontainer;


    @Override
    public int getLayoutId() {
        return R.layout.activity_congrats;
    }

    @Override
    public void initViews() {
        setupToolbar("Congratulations!", null, true);
        loadWebPage();
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @OnClick
    public void continueRegister() {
        Intent n = new Intent(getActivityContext(), ActivityRouter.getLandingClass(getActivityContext()));
        n.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(n);

    }

    /**
     * The loading state is set before the client and URL, so the spinner is visible from the start
     * of the load.
     */
    private void loadWebPage() {
        showLoading();
            myWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (isLoading()) {
                        showContent();
                    }

                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    showErrorState();

                }
            });
            myWebView.loadUrl(ApiUrls.elearningSignupSuccessUrl + getStringPref("authcode"));

    }

    /**
     * Reports loading whenever the spinner is visible. No other flag is kept.
     */
    public Boolean isLoading(){
        if(loading_spinner.getVisibility()== View.VISIBLE){
            return true;
        }else{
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

    /**
     * Shows the no_connection message with type "N", and hides both the spinner and the content.
     */
    private void showErrorState() {
        error_msg.setType("N");
        error_msg.setError(getResources().getString(R.string.no_connection));
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
        scontainer.setVisibility(View.GONE);
    }
}
