/*
 * Loads a homework's question HTML by the intent's "id" and shows it in a WebView, switching
 * between spinner, page and error views. When the load succeeds, handleResponse passes the payload
 * to showQuestion, which builds a page in htmlBuilder. When that page finishes loading under app
 * code "T", a preview menu item appears. That item opens a dialog that sends htmlBuilder, school
 * name, address, class and subject to the exam sheet downloader. Tapping the error view retries
 * loadData, and the assign button opens the student assignment screen with the same id.
 */
package com.soldedor.myhomework.teacher.viewquestionset;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.myhomework.teacher.assign.AssignStudentActivity;
import com.soldedor.practiceexam.PracticeExamSheetDownloaderActivity;
import com.soldedor.util.AppConfig;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

public class QuestionSaveActivity extends BaseActivity {

    @BindView(R.id.question_view)
    WebView question_view;
    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    @BindView(R.id.assign_btn)
    Button assign_btn;
    /**
     * className and subjectName come from the intent and are only forwarded to the downloader from
     * the preview dialog.
     */
    String questionId, className, subjectName;
    /**
     * Set by showQuestion and read by the preview dialog as the "data" extra. It stays null until
     * a load succeeds.
     */
    StringBuilder htmlBuilder;

    @Override
    public Activity getActivityContext() {
        return QuestionSaveActivity.this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_que_select;
    }

    @Override
    public void initViews() {
        // Any exception while setting the title from the "title" extra falls back to the fixed
        // title "Questions".
        try {
            setupToolbar(getIntent().getStringExtra("title"), null, true);
        } catch (Exception e) {
            setupToolbar("Questions", null, true);
        }
        questionId = getIntent().getStringExtra("id");
        className = getIntent().getStringExtra("classname");
        subjectName = getIntent().getStringExtra("subjectname");
        loadData();
    }

    /**
     * Called by the binding's click listener on the assign button. It forwards the intent's "id"
     * extra unchanged.
     */
    @OnClick
    public void assign_btn() {
        startActivity(new Intent(getActivityContext(), AssignStudentActivity.class)
                .putExtra("id", getIntent().getStringExtra("id")));
    }

    /**
     * Every exit through the home item reports RESULT_OK, whether or not the question loaded.
     */
    @Override
    public void navigateBack() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Also runs when the error view is tapped, through the binding. Calling showLoading first
     * hides both the page and the old error before the new request.
     */
    @OnClick
    public void loadData() {
        showLoading();
        ApiCallHandler apiCallHandler = new ApiCallHandler();
        apiCallHandler.setActivity(getActivityContext())
                .setJsonCall(AppController
                        .apiServiceFor(getActivityContext())
                        .getHomeworkView(getIntent().getStringExtra("id")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivityContext() != null) {
                            handleResponse(response.toString());
                        }
                    }

                    @Override
                    public void onError(String errorMsg, String msgTyp, int errorType) {
                        if (getActivityContext() != null) {
                            hideLoading();
                            if (errorType == 1) {
                                error_msg.setType(msgTyp);
                                showError(errorMsg);
                            } else {
                                error_msg.setType("T");
                                showError(getString(R.string.tap_to_reload));
                            }
                        }
                    }
                });
    }

    /**
     * The JSON object is turned back into a string and parsed again with the app's Gson into
     * HomeworkViewResponse, whose String payload becomes the page body.
     */
    private void handleResponse(String responseBody) {
        hideLoading();
        HomeworkViewResponse apiResponse = AppController
                .fromActivity(getActivityContext())
                .getGson()
                .fromJson(responseBody, HomeworkViewResponse.class);
        // The type is compared case-insensitively, so "Success" counts. Anything else replaces the
        // page that hideLoading just revealed with the server message under type "S".
        if (apiResponse.getType().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            showQuestion(apiResponse.getResponse());
        } else {
            error_msg.setType("S");
            showError(apiResponse.getMessage());
        }
    }

    /**
     * showLoading, hideLoading and showError each set all three views, so after any of them
     * exactly one of spinner, page or error is visible.
     */
    private void showLoading() {
        loading_spinner.setVisibility(View.VISIBLE);
        question_view.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
    }

    private void hideLoading() {
        loading_spinner.setVisibility(View.GONE);
        question_view.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
    }

    private void showError(String errMsg) {
        error_msg.setError(errMsg);
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
        question_view.setVisibility(View.GONE);
    }

    private void showQuestion(String question) {
        htmlBuilder = new StringBuilder();
        htmlBuilder.append("<HTML><HEAD>");
        htmlBuilder.append("<link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n");
        htmlBuilder.append("<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" />");
        htmlBuilder.append("</HEAD><body>");
        htmlBuilder.append(question.trim());
        htmlBuilder.append("</body></HTML>");
        // JavaScript is switched on before loading, so scripts in the question markup can run.
        question_view.getSettings().setJavaScriptEnabled(true);
        question_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Only app code "T" inflates the preview item, and it stays hidden until this
                // point. That means htmlBuilder is already filled before the dialog can be opened.
                if (AppConfig.getAppCode().equals("T")) {
                    toolbar.getMenu().findItem(R.id.action_preview).setVisible(true);
                }
            }
        });
        question_view.loadDataWithBaseURL("file:///android_asset/",
                htmlBuilder.toString(),
                "text/html", "UTF-8", "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (AppConfig.getAppCode().equals("T")) {
            // The item is added hidden. The page-finished callback in showQuestion is what shows
            // it.
            getMenuInflater().inflate(R.menu.preview_menu, menu);
            menu.findItem(R.id.action_preview).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every item, handled or not, returns true here, so none falls through to the default menu
        // handling.
        switch (id) {
            case android.R.id.home:
                navigateBack();
                break;
            case R.id.action_preview:
                showPreviewDialog();
                break;
        }
        return true;
    }

    /**
     * Reuses the seller-code dialog layout as a two-field form for school name and address.
     */
    public void showPreviewDialog() {
        final Dialog dialog = new Dialog(QuestionSaveActivity.this, R.style.AppTheme_PopTheme);
        dialog.setContentView(R.layout.dialog_seller_code);
        TextView message = (TextView) dialog.findViewById(R.id.msg);
        final EditText schoolNameInput = (EditText) dialog.findViewById(R.id.et_sellercode);
        final EditText addressInput = (EditText) dialog.findViewById(R.id.et_address);
        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.t_container);
        Button btnSellerCode = (Button) dialog.findViewById(R.id.btn_sellercode);
        schoolNameInput.setInputType(InputType.TYPE_CLASS_TEXT);
        layout.setVisibility(View.VISIBLE);
        message.setText("Enter your school name");
        schoolNameInput.setHint("Enter name here");
        btnSellerCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The form is rejected only when both fields are empty. For example, name "X" with
                // an empty address still opens the downloader.
                if (schoolNameInput.getText().toString().length() == 0 &&
                        addressInput.getText().toString().length() == 0) {
                    Toast.makeText(QuestionSaveActivity.this, "Please fill the form.",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivityContext(), PracticeExamSheetDownloaderActivity.class);
                    intent.putExtra("schoolname", schoolNameInput.getText().toString());
                    intent.putExtra("address", addressInput.getText().toString());
                    // "data" carries the whole HTML page, including its stylesheet links, not only
                    // the question body.
                    intent.putExtra("data", htmlBuilder.toString());
                    intent.putExtra("subjectname", subjectName);
                    intent.putExtra("classname", className);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Empty subclass that fixes ApiResponse's payload type to String so Gson can parse it.
     * getType, getMessage and getResponse are inherited.
     */
    public class HomeworkViewResponse extends com.soldedor.util.Retrofit.ApiResponse<String> {

    }

}
