/*
 * Shows a chapter summary as HTML. initViews sets the toolbar title from the intent and calls
 * loadData, which saves the chapterid extra to the tempChapter string preference, shows the
 * spinner and requests that chapter's summary. A successful reply is turned back into a string,
 * parsed by showSummary and rendered in the WebView. Any failure goes to the error view, and
 * tapping it calls loadData again. The helpers showLoading, hideLoading and showError each set the
 * spinner, the card and the error view together, so whichever ran last decides what is on screen.
 */
package com.soldedor.eclass.summary;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

public class SummeryActivity extends BaseActivity {


    @BindView(R.id.summery_txt)
    WebView summery_txt;

    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    @BindView(R.id.scontainer)
    CardView scontainer;

    @Override
    public void initViews() {
        setupToolbar(getIntent().getStringExtra("title"), null, true);

        loadData();
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_summery;
    }

    @Override
    public Activity getActivityContext() {
        return SummeryActivity.this;
    }

    @OnClick
    public void loadData() {

        // The request below reads the id back from this preference, and the topic list screen
        // reads the same key, so it must be written before the call is built.
        setStringPref("tempChapter", getIntent().getStringExtra("chapterid"));

        showLoading();

        new ApiCallHandler()
                .setActivity(getActivityContext())
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).getChapterSummary(getStringPref("tempChapter")))
                .enqueueTyped(new JsonCallback() {
                  @Override
                  public void onSuccess(JsonObject element) {

                      if (getActivityContext() != null)
                          showSummary(element.toString());
                  }

                  @Override
                  public void onError(String message, String messageType, int flag) {
                      if (getActivityContext() != null) {
                          // hideLoading shows the card only for showError to hide it again, so the
                          // final state has just the error view visible.
                          hideLoading();

                          // With flag 1 the handler's message and message type are shown as given;
                          // any other flag shows type T with the tap-to-reload string instead.
                          if (flag == 1) {

                              error_msg.setType(messageType);
                              showError(message);

                          } else {

                              error_msg.setType("T");
                              showError(getString(R.string.tap_to_reload));

                          }
                      }

                  }
              });
    }

    public class SummaryResponse extends ApiResponse<SummaryData> {
    }

    private void showSummary(String data) {

        hideLoading();

        SummaryResponse t = AppController.fromActivity(getActivityContext()).getGson().fromJson(data, SummaryResponse.class);
        // The type is lowercased, so SUCCESS or Success also count as success; anything else shows
        // the server's message with error type S.
        String message = t.getType().toLowerCase();

        if (message.equals("success")) {

            error_msg.setVisibility(View.GONE);
            displaySummaryHtml(t.getResponse().getSummary());

        } else {

            error_msg.setType("S");
            showError(t.getMessage());

        }
    }

    private void showLoading() {

        loading_spinner.setVisibility(View.VISIBLE);
        scontainer.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
    }

    private void hideLoading() {
        loading_spinner.setVisibility(View.GONE);
        scontainer.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);

    }

    private void showError(String message) {

        error_msg.setError(message);
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
        scontainer.setVisibility(View.GONE);
    }

    private void displaySummaryHtml(String summary) {

        // The summary is wrapped in a page that pulls the math stylesheets from the app's assets.
        summary = summary.trim();
        // JavaScript is turned on for the loaded summary page; the empty last argument below is
        // the history URL.
        summery_txt.getSettings().setJavaScriptEnabled(true);
        summery_txt.loadDataWithBaseURL("file:///android_asset/"
                ,
                "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                        "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body>"
                        + summary + "</body></HTML>", "text/html", "UTF-8","");
    }

}
