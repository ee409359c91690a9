/*
 * Lets a student either post the question they drafted or pick one of the similar existing
 * questions passed in. The draft text, the image details and the similar-question JSON arrive as
 * intent extras, which loadFromIntent reads. Checking the own-question box clears the isChecked
 * flags on the listed questions. next then calls postQuestion, a multipart upload, or calls
 * mergeQuestion2 once for each checked item. Both request types send the section, chapter, subject
 * and class ids from preferences. On success, the first returned forum item is put into the
 * launching intent as "forumobj" and RESULT_OK is set, and the screen finishes after an optional
 * dialog.
 */
package com.soldedor.forum.similarques;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.forum.ForumQuestion;
import com.soldedor.midasstudent.R;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.ForumResponse;
import com.soldedor.util.customView.ConfirmDialog;
import com.soldedor.util.customView.SignupSelectListener;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.io.File;
import java.util.ArrayList;

public class SimilarQuestionActivity extends BaseActivity {

    ProgressDialog progressDialog;
    @BindView(R.id.rv_similar_ques)
    RecyclerView rv_similar_ques;
    @BindView(R.id.mmsg)
    TextView mmsg;
    @BindView(R.id.check_boxs)
    public CheckBox check_boxs;
    @BindView(R.id.post_image)
    SimpleDraweeView post_image;
    @BindView(R.id.postque)
    public TextView postque;
    @BindView(R.id.scrollcontent)
    NestedScrollView scrollcontent;
    @BindView(R.id.contents)
    CardView contents;
    @BindView(R.id.title)
    public
    TextView title;


    public SimilarQuestionAdapter adapter;

    /**
     * Filled once from the "resp" extra and handed to SimilarQuestionAdapter; the isChecked flag
     * on each element records whether that row is picked.
     */
    ArrayList<ForumQuestion> questions = new ArrayList<>();

    public Intent intent;
    public String message = "";
    public String questionId = "";
    public String filePath = "";
    public String imageUrl = "";
    public String selectedFilePath = "";
    /**
     * isFile makes postQuestion attach the file at the "selectedFilePath" extra, and imageDeleted
     * sends "Y" as the delete-image argument.
     */
    public Boolean isFile= false,isFileEdit = false,imageDeleted = false;

    @Override
    public void initViews() {
        setupToolbar("Select your question", null, true);
        setupList();
        loadFromIntent();
    }

    private void setupList() {
        rv_similar_ques.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new SimilarQuestionAdapter(SimilarQuestionActivity.this, questions);
        rv_similar_ques.setAdapter(adapter);
        // The own question starts out selected. The listener is attached after setChecked, so this
        // first check does not run clearSelections.
        check_boxs.setChecked(true);

        // Posting the own question excludes picking one of the similar ones
        check_boxs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked)
                    clearSelections();
            }
        });
    }

    public void loadFromIntent() {
        progressDialog = new ProgressDialog(SimilarQuestionActivity.this);

        intent = getIntent();

        questionId = getIntent().getStringExtra("qid");
        message = getIntent().getStringExtra("msg");
        filePath = getIntent().getStringExtra("filepath");
        imageUrl = getIntent().getStringExtra("imageurl");
        isFile = getIntent().getBooleanExtra("isfile",false);
        isFileEdit = getIntent().getBooleanExtra("isfileedit",false);
        imageDeleted = getIntent().getBooleanExtra("imagedeleted",false);
        selectedFilePath = getIntent().getStringExtra("selectedFilePath");
        // The "selectedFilePath" extra must be present. A value shorter than 3 characters, such as
        // "", counts as no image and hides the preview.
        if (selectedFilePath.length() < 3)
            post_image.setVisibility(View.GONE);
        else {
            post_image.setVisibility(View.VISIBLE);
            post_image.setImageURI(Uri.fromFile(new File(selectedFilePath)));
        }

        mmsg.setText(message);

        // The "resp" extra must be JSON in ForumResponse form; its response list becomes the rows
        // shown.
        QuestionResponse mResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(getIntent().getStringExtra("resp"), QuestionResponse.class);
        questions.addAll(mResponse.getResponse());

        // With two or more questions the title is plural; with one or none it is singular.
        if (questions.size() > 1)
            title.setText("Or one of these questions?");
        else
            title.setText("Or this question?");
        adapter.notifyDataSetChanged();
        // Scrolls back to the top after the list has been filled.
        scrollcontent.scrollTo(0, 0);

    }

    /**
     * Bound to the contents card. Tapping the card toggles the own-question box, and checking it
     * runs clearSelections through the listener.
     */
    @OnClick
    public void selectCurrent() {
        check_boxs.setChecked(!check_boxs.isChecked());
    }

    /**
     * Only rows that were checked are redrawn. For example, if row 2 alone was checked, only
     * notifyItemChanged(2) runs.
     */
    public void clearSelections() {
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).getIsChecked()) {
                questions.get(i).setIsChecked(false);
                adapter.notifyItemChanged(i);
            }
        }

    }

    /**
     * Bound to postque. When the own box is checked, the draft is posted with sameQ "false".
     * Otherwise a separate merge request is sent for each checked row, and with no row checked
     * nothing happens.
     */
    @OnClick
    public void next() {

        if (check_boxs.isChecked()) {
            postQuestion("false");

        } else
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (adapter.getItems().get(i).getIsChecked())
                    mergeQuestion2(i);
            }


    }

    /**
     * A post is refused as empty only if there is no text, no new file and no edited file. For
     * example, message "" with isFile true still uploads. The network check comes after the empty
     * check, so an empty post gets its toast even when offline.
     */
    public void postQuestion(String sameQ) {
        if (!isFile && message.length() < 1 && !isFileEdit)
            Toast.makeText(getActivityContext(), "Empty Post", Toast.LENGTH_SHORT).show();
        else if (NetworkUtils.isNetworkAvailable(getActivityContext())) {
            progressDialog.setMessage("Loading ...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            MultipartBody.Part file = null;
            // The file part is sent under the form field "file" with the file's own name, read
            // from the path of the "selectedFilePath" extra parsed as a Uri.
            if (isFile) {
                File originalFile = new File(Uri.parse(getIntent().getStringExtra("selectedFilePath")).getPath());
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), originalFile);
                file = MultipartBody.Part.createFormData("file", originalFile.getName(), requestFile);
            }

            String delImage = "N";
                if(imageDeleted)
                    delImage = "Y";

            // The arguments are passed by position, so their order must follow the parameter order
            // of addQuestion on the service interface.
            new ApiCallHandler().setActivity(getActivityContext())
                    .setJsonCall(AppController.apiServiceFor(getActivityContext()).addQuestion(
                            sameQ,
                            imageUrl,
                            getStringPref("temsectionid"),
                            getStringPref("tempChapter"),
                            getStringPref("tempSubject"),
                            getStringPref("schoolclassid"),
                            getStringPref("tempclassId"),
                            delImage,
                            questionId,
                            "image",
                            message,
                            file))
                    .enqueueTyped(new JsonCallback() {
                        @Override
                        public void onSuccess(JsonObject jsonObject) {
                            if (getActivityContext() != null) {
                                onQuestionAdded(jsonObject);
                                // The dialog is shown by onQuestionAdded before the progress
                                // dialog is dismissed.
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(String error, String type, int type2) {

                            if (getActivityContext() != null) {
                                progressDialog.dismiss();
                                Toast.makeText(getActivityContext(), error, Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
        } else {

            Toast.makeText(this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Copies the "position" extra back into the result intent, adds the first returned item as
     * "forumobj" and sets RESULT_OK. It then shows a dialog that closes the screen from either
     * button. The item's messageToStudent replaces the generic message only when it is longer than
     * 4 characters. If that lookup throws, for example on a null message, the try keeps the
     * generic text. The dialog cannot be cancelled, so pressing its button is the only way it
     * closes the screen.
     */
    public void onQuestionAdded(JsonObject jsonObject) {
        RetrofitCallbacks.ForumListCallback mResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(jsonObject, RetrofitCallbacks.ForumListCallback.class);
        intent.putExtra("position", getIntent().getIntExtra("position", 0));
        boolean isPaid = getBooleanPref("isPaidUser");
        Bundle args = new Bundle();
        args.putParcelable("forumobj", mResponse.getResponse().get(0));

        intent.putExtras(args);
        setResult(RESULT_OK, intent);
        String msg = mResponse.getMessage();
        try {
            if (mResponse.getResponse().get(0).getMessageToStudent().length() > 4)
                msg = mResponse.getResponse().get(0).getMessageToStudent();
        } catch (Exception ex) {

        }

        new ConfirmDialog(getActivityContext(), msg, new SignupSelectListener() {
            @Override
            public void onStudentSelected() {
                finish();
            }

            @Override
            public void onParentSelected() {
                finish();
            }
        }).setOkText("OK").
                setCancelText("OK").hideOkButton().setCancelable(false)
                .show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_similar_question;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * The local questionId is the picked row's id and hides the draft's id held in the field. The
     * success result is packed as in onQuestionAdded. A messageToStudent longer than 4 characters
     * is shown in a dialog whose button finishes the screen. A shorter message, or any exception
     * while checking it, finishes the screen at once.
     */
    public void mergeQuestion2(int pos) {
        String questionId = adapter.getItems().get(pos).getQuestionsOfStudentsId();
        new ApiCallHandler().setActivity(this)
                .showDefaultLoading()
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).mergeQuestion(
                        questionId,
                        getStringPref("temsectionid"),
                        getStringPref("tempChapter"),
                        getStringPref("tempSubject"),
                        getStringPref("schoolclassid"),
                        getStringPref("tempclassId")))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (getActivityContext() != null) {
                            RetrofitCallbacks.ForumListCallback mResponse = AppController.fromActivity(getActivityContext()).getGson().fromJson(jsonObject, RetrofitCallbacks.ForumListCallback.class);

                            intent.putExtra("position", getIntent().getIntExtra("position", 0));
                            boolean isPaid = getBooleanPref("isPaidUser");
                            Bundle args = new Bundle();
                            args.putParcelable("forumobj", mResponse.getResponse().get(0));
                            intent.putExtras(args);
                            setResult(RESULT_OK, intent);
                            try {
                                if (mResponse.getResponse().get(0).getMessageToStudent().length() > 4)
                                    new ConfirmDialog(getActivityContext(), mResponse.getResponse().get(0).getMessageToStudent(), new SignupSelectListener() {
                                        @Override
                                        public void onStudentSelected() {
                                            finish();
                                        }

                                        @Override
                                        public void onParentSelected() {
                                            finish();
                                        }
                                    }).setOkText("OK").
                                            setCancelText("OK").hideOkButton().setCancelable(false)
                                            .show();
                                else
                                    finish();
                            } catch (Exception u) {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(String error, String type, int type2) {
                        if (getActivityContext() != null)
                            Toast.makeText(getActivityContext(), error, Toast.LENGTH_SHORT).show();
                    }
                });

    }


    /**
     * A concrete subclass gives Gson a fixed element type, so the parsed response holds
     * ForumQuestion objects.
     */
    private class QuestionResponse extends ForumResponse<ForumQuestion> {
    }


}
