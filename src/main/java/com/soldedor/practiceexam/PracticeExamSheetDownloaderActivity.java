/*
 * Builds a printable sheet page from intent extras, shows it in a WebView and saves it as a PDF on
 * request. readIntentExtras must run before renderSheet. renderSheet puts an encoded heading and
 * subheading above the raw "data" HTML. The save button is set visible once the page finishes
 * loading. savePic then passes the WebView's print adapter to AppUtils.savePdf under a name built
 * from class, subject and time.
 */
package com.soldedor.practiceexam;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.AppUtils;

public class PracticeExamSheetDownloaderActivity extends BaseActivity {
    @BindView(R.id.btn_save)
    Button btn_save;

    StringBuilder htmlBuilder;
    String htm;
    String name;
    @BindView(R.id.summery_txt)
    WebView summery_txt;
    String tem;
    String subjectName;
    String className;

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_exam_sheet_downloader;
    }

    @Override
    public void initViews() {
        setupToolbar("Practice Exam", null, true);
        readIntentExtras();
        renderSheet();
    }

    @OnClick
    public void savePic() {
        // Above API 20 the adapter overload that takes a document name is used, since it exists
        // from API 21 on. The name is the class, a space, the subject and the current millis.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            AppUtils.savePdf(this, this.summery_txt.createPrintDocumentAdapter(this.className + " " + this.subjectName + System.currentTimeMillis()), this.className + " " + this.subjectName + System.currentTimeMillis());
            return;
        }
        AppUtils.savePdf(this, this.summery_txt.createPrintDocumentAdapter(), this.className + " " + this.subjectName + System.currentTimeMillis());
    }

    private void renderSheet() {
        this.htmlBuilder = new StringBuilder();
        this.htmlBuilder.append("<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body>");
        // Header values are HTML-encoded, and String.valueOf turns a missing extra into the text
        // "null".
        this.htmlBuilder.append("<div style=\"text-align:center; padding-bottom:8px     \"> <div ><h2 style=\"margin:0 !important;\">" + TextUtils.htmlEncode(String.valueOf(this.tem)) + "</h2></div>");
        this.htmlBuilder.append("<div><small  style=\"font-size:14px; !important\">" + TextUtils.htmlEncode(String.valueOf(this.name)) + "</small></div></div>");
        // The "data" HTML goes in unencoded after trimming, so that extra must be non-null.
        this.htmlBuilder.append(this.htm.trim());
        this.htmlBuilder.append("</body></HTML>");
        this.summery_txt.getSettings().setJavaScriptEnabled(true);
        // The save button is set visible when loading finishes.
        this.summery_txt.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String str) {
                PracticeExamSheetDownloaderActivity.this.btn_save.setVisibility(View.VISIBLE);
            }
        });
        this.summery_txt.loadDataWithBaseURL("file:///android_asset/", this.htmlBuilder.toString(), "text/html", "UTF-8", "");
    }

    private void readIntentExtras() {
        this.tem = getIntent().getStringExtra("schoolname");
        this.name = getIntent().getStringExtra("address");
        this.htm = getIntent().getStringExtra("data");
        this.subjectName = getIntent().getStringExtra("subjectname");
        this.className = getIntent().getStringExtra("classname");
    }
}
