/*
 * Base activity for writing and posting a forum question, with an optional single image. initViews
 * fills the author header from stored preferences and wires the text field. When the isNepali
 * preference is "y", typed text goes through DevanagariTransliterator word by word; otherwise each
 * edit fetches server suggestions for the field's dropdown. The camera and gallery paths ask for
 * permissions, then record the chosen image in imagePath, imageUri and the two image flags, which
 * submitQuestion reads to build a multipart addQuestion call. The server reply then opens a
 * confirmation screen, opens a similar-question screen, or returns the new post to the caller.
 * Subclasses supply the menu, question id and extra views, and may override the privacy and
 * anonymity strings and onPostComplete.
 */
package com.soldedor.forum.addnew;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.soldedor.FeedbackActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.forum.similarques.SimilarQuestionActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;
import com.soldedor.util.DevanagariTransliterator;
import com.soldedor.util.FontHelper;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.Logger;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ExpireDialog;
import com.soldedor.util.customView.SignupSelectListener;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.JsonStatusCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;
import com.permission.helper.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public abstract class NewForum extends BaseActivity {
    /**
     * The adapter is rebuilt whenever suggestions is replaced, so the field and this array always
     * describe the same list.
     */
    ArrayAdapter adapter;
    ApiCallHandler suggestionsRequest;
    ProgressDialog progressDialog;
    RetrofitCallbacks.StringStatusCallback suggestionsResponse;
    String[] suggestions = new String[]{};
    @BindView(R.id.mname)
    TextView mname;
    @BindView(R.id.confirmationmsg)
    TextView confirmationmsg;
    @BindView(R.id.msubname)
    TextView msubname;
    @BindView(R.id.mclass)
    TextView mclass;
    @BindView(R.id.post_text)
    AutoCompleteTextView post_text;
    @BindView(R.id.cam_icon)
    ImageView cam_icon;
    @BindView(R.id.mimage)
    ImageView mimage;
    @BindView(R.id.photo_icon)
    ImageView photo_icon;
    @BindView(R.id.del_image)
    ImageView del_image;
    @BindView(R.id.postbtn)
    Button postbtn;
    @BindView(R.id.post_image)
    SimpleDraweeView post_image;
    @BindView(R.id.photo_conatiner)
    RelativeLayout photo_conatiner;

    Intent intent;
    PermissionHelper cameraPermissions, galleryPermissions;

    /**
     * allowEmptyPost lets submitQuestion go ahead with neither text nor image. isImageAttached is
     * set by a successful pick or capture and cleared by deleteImage.
     */
    Boolean isImageAttached = false, allowEmptyPost = false;
    String selectedFilter = "ALL";

    private Uri imageUri;
    /**
     * A single space means no image. deleteImage restores that value, and the value is passed as
     * selectedFilePath to the follow-up screens.
     */
    String imagePath = " ";
    /**
     * Sent to addQuestion as "Y" or "N" so the server can drop an earlier image. A later
     * successful pick or capture resets it to false.
     */
    Boolean isImageDeleted = false;
    String imageUrl = " ";
    String topicId = "";
    /**
     * openCamera sets this before launching the camera, and onActivityResult case 1 reads it back
     * to find the captured file.
     */
    static Uri cameraImageUri;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_forum;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    public abstract int getMenuResId();

    public abstract String getQuestionId();

    /**
     * Passed as a string straight into addQuestion. Subclasses override this and getIsAnonymous to
     * send "true".
     */
    public String getIsPrivate() {
        return "false";
    }

    public String getIsAnonymous() {
        return "false";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(getMenuResId(), menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any item id other than help, home and post closes the screen, just as home does.
        int id = menuItem.getItemId();
        switch (id) {
            case R.id.action_help:
                Intent i = new Intent();
                i.setClass(getActivityContext(), FeedbackActivity.class);
                // The sourcefeature extra tags the feedback screen opened from here.
                i.putExtra("sourcefeature", "HH(ask)");
                startActivity(i);
                break;
            case R.id.home:
                finish();
                break;
            case R.id.action_post:
                postquestion();
                break;
            default:
                finish();
                break;
        }
        return true;
    }

    @Override
    public void initViews() {
        progressDialog = new ProgressDialog(this);
        // Subclass views are set up first, so a subclass can adjust fields before the adapter and
        // watchers are attached.
        initSubclassViews();
        adapter = new ArrayAdapter<>(getActivityContext(),
                android.R.layout.simple_list_item_1, suggestions);
        post_text.setAdapter(adapter);
        // The preference is compared case-insensitively, so "Y" and "y" both choose the
        // transliteration watcher. Any other value chooses the server-suggestion watcher.
        if (getStringPref("isNepali").toLowerCase().equals("y")) {
            post_text.setHint(LandingLabels.getAskOrSearchHint(this));
            post_text.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            post_text.setInputType(InputType.TYPE_TEXT_VARIATION_FILTER);
            post_text.addTextChangedListener(nepaliTextWatcher);
        } else {
            post_text.setHint(LandingLabels.getPostHereHint(this));
            post_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {
                        // Old suggestions are cleared at once so stale entries never show for the
                        // new text. The catch also covers the first keystroke, when no earlier
                        // request exists to cancel.
                        suggestions = new String[]{};
                        adapter = new ArrayAdapter<>(getActivityContext(),
                                android.R.layout.simple_list_item_1, suggestions);
                        post_text.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        suggestionsRequest.cancel();
                    } catch (Exception ex) {
                    }
                    // The lookup is scoped by the stored class, subject and chapter preferences
                    // plus the full current text. Errors are ignored, so the dropdown just stays
                    // empty.
                    suggestionsRequest = new ApiCallHandler()
                            .setActivity(getActivityContext())
                            .setJsonCall(AppController.apiServiceFor(getActivityContext()).getQuestionSuggestions(getStringPref("childtempclassid"), getStringPref("tempSubject"),
                                    getStringPref("tempChapter"), charSequence.toString()))
                            .enqueueTyped(new JsonCallback() {
                                @Override
                                public void onError(String message, String errorType, int errorCode) {

                                }

                                @Override
                                public void onSuccess(JsonObject response) {
                                    suggestionsResponse = AppController.fromActivity(getActivityContext())
                                            .getGson()
                                            .fromJson(response.toString(), RetrofitCallbacks.StringStatusCallback.class);

                                    // Each server string may hold HTML, so Html.fromHtml turns it
                                    // into plain text before it is shown; for example "a&amp;b" is
                                    // shown as "a&b".
                                    suggestions = new String[suggestionsResponse.getData().size()];
                                    for (int i = 0; i < suggestionsResponse.getData().size(); i++) {
                                        suggestions[i] = Html.fromHtml(suggestionsResponse.getData().get(i)).toString();
                                    }
                                    adapter = new ArrayAdapter<>(getActivityContext(),
                                            android.R.layout.simple_list_item_1, suggestions);
                                    post_text.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

        }
        // The launching intent is kept so later result paths can add extras to it and return it
        // through setResult.
        intent = getIntent();
        mname.setTypeface(FontHelper.getRegularTypeface(getActivityContext()));
        msubname.setTypeface(FontHelper.getRegularTypeface(getActivityContext()));
        mclass.setTypeface(FontHelper.getRegularTypeface(getActivityContext()));
        post_text.setTypeface(FontHelper.getRegularTypeface(getActivityContext()));
        // Parents see the stored child's name, org, grade and photo; other users see their own.
        if (getBooleanPref("isparent")) {
            mname.setText(getStringPref("childname"));
            msubname.setText(getStringPref("childorg"));
            // The grade line is hidden when the stored class name is blank or only whitespace,
            // instead of showing a bare "Grade: ".
            if (getStringPref("childclassname").trim().isEmpty()) {
                mclass.setVisibility(View.GONE);
            } else {
                mclass.setText("Grade: " + getStringPref("childclassname"));
            }
            com.bumptech.glide.Glide.with(this)
                    .load(getStringPref("childimage"))
                    .apply(RequestOptions.circleCropTransform()
                            .placeholder(R.drawable.userp))
                    .into(mimage);
        } else {
            mname.setText(getStringPref("fullName"));
            msubname.setText(getStringPref("orgName"));
            if (getStringPref("className").trim().isEmpty()) {
                mclass.setVisibility(View.GONE);
            } else {
                mclass.setText("Grade: " + getStringPref("className"));
            }
            com.bumptech.glide.Glide.with(this)
                    .load(getStringPref("userImage"))
                    .apply(RequestOptions.circleCropTransform()
                            .placeholder(R.drawable.userp))
                    .into(mimage);
        }
    }


    @OnClick(R.id.postbtn)
    public void postquestion() {
        // Any text not yet converted (such as the last word, with no space after it) is
        // transliterated before posting, so the server gets the same text the watcher would
        // produce.
        if (getStringPref("isNepali").toLowerCase().equals("y")) {
            post_text.setText(DevanagariTransliterator.transliterate(post_text.getText().toString()));
        }
        submitQuestion();
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both helpers use request code 100, so each one that exists is given every result and
        // works out whether it applies.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (cameraPermissions != null) {
            cameraPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (galleryPermissions != null) {
            galleryPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick(R.id.cam_icon)
    public void camera() {
        openCamera();
    }

    public void openCamera() {

        // The helper is created again on each tap and kept in a field so
        // onRequestPermissionsResult can forward the answer to it.
        cameraPermissions = new PermissionHelper(this
                , new String[]{
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                , 100);
        cameraPermissions.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // A MediaStore entry is inserted first so the camera writes into a known content
                // URI, which case 1 of onActivityResult later resolves to a file path.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "temp.jpg");

                cameraImageUri = getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Logger.log("camera-->" + cameraImageUri);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                intent.putExtra("outputX", 500);
                intent.putExtra("outputY", 500);
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("scale", false);
                // Request code 1 routes the capture to case 1 of onActivityResult.
                startActivityForResult(intent, 1);
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(getActivityContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDeniedPermanently() {
                Toast.makeText(getActivityContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.photo_icon)
    public void gallery() {
        openGallery();
    }

    public void openGallery() {

        // The gallery asks for the same camera and storage permissions as the camera path. Its
        // result arrives as the photo-picker case of onActivityResult.
        galleryPermissions = new PermissionHelper(this, new String[]{
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        galleryPermissions.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // The picker allows one photo, starts with nothing selected and hides its own
                // camera option, so only index 0 of the result list is read.
                droidninja.filepicker.FilePickerBuilder.getInstance()
                        .setMaxCount(1)
                        .setSelectedFiles(new ArrayList<String>())
                        .setActivityTheme(R.style.PickerAppTheme)
                        .enableCameraSupport(false)
                        .pickPhoto(getActivityContext());
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(getActivityContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDeniedPermanently() {
                Toast.makeText(getActivityContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @OnClick(R.id.del_image)
    public void deleteImage() {
        // Clearing the flags and path means submitQuestion sends no file part and reports the
        // image as deleted.
        post_image.setImageDrawable(null);
        del_image.setVisibility(View.GONE);
        isImageDeleted = true;
        isImageAttached = false;
        imagePath = " ";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled picker or camera leaves the current
        // attachment unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // photo picker result
                case 233:
                    if (data != null) {
                        isImageAttached = true;
                        del_image.setVisibility(View.VISIBLE);
                        isImageDeleted = false;
                        Logger.log("onActivityResult: " + data);
                        Logger.log("onActivityResult: " + data.getStringExtra("SELECTED_PHOTOS"));
                        Logger.log("onActivityResult: " + data.getStringArrayListExtra("SELECTED_PHOTOS"));

                        // The picker gives a plain file path, so imageUri is parsed from the path
                        // and its getPath later returns that same path for the upload.
                        imagePath = data.getStringArrayListExtra("SELECTED_PHOTOS").get(0);
                        if (imagePath != null && !imagePath.equals("")) {
                            imageUri = Uri.parse(imagePath);
                            post_image.setImageURI(Uri.fromFile(new File(imagePath)));
                        } else {
                            Toast.makeText(getActivityContext(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 11:
                    // Request code 11 comes back from the confirmation or similar-question screen.
                    // Its extras, including forumobj, are copied into the launching intent and
                    // passed on to this screen's caller.
                    Bundle arg = data.getExtras();
                    arg.putParcelable("forumobj", arg.getParcelable("forumobj"));
                    intent.putExtras(arg);
                    setResult(RESULT_OK, intent);
                    getActivityContext().finish();
                    break;
                // The attachment flags are set only once the path lookup gives a file, so a failed
                // lookup keeps the current attachment state.
                case 1:
                    try {
                        Logger.log("camera -->");
                        Logger.log("camera -->" + cameraImageUri);
                        Logger.log("camera -->" + getRealPathFromUri(cameraImageUri));
                        // Any failure in resolving the captured URI to a file, such as a missing
                        // row or column, is caught and shown as the upload toast.
                        File image = new File(getRealPathFromUri(cameraImageUri));
                        Logger.log("camera -->" + image.toString());
                        if (image.toString() != null && !image.toString().equals("")) {
                            isImageAttached = true;
                            del_image.setVisibility(View.VISIBLE);
                            isImageDeleted = false;
                            imagePath = image.toString();
                            imageUri = Uri.parse(image.toString());
                            post_image.setImageURI(Uri.fromFile(new File(image.toString())));
                        } else {
                            Toast.makeText(getActivityContext(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getActivityContext(), "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    // And to convert the image URI to the direct file system path of the image file
    public String getRealPathFromUri(Uri contentUri) {
        // Reads the DATA column of the first row the resolver returns for the URI. The cursor must
        // hold at least one row for moveToFirst to land on data.
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(columnIndex);
    }


    public void submitQuestion() {
        // Posting goes ahead if any one holds: an image is attached, the text has at least one
        // character, or allowEmptyPost is true. For example, empty text with an image attached
        // still posts.
        if (!(isImageAttached || post_text.getText().length() >= 1 || allowEmptyPost)) {
            Toast.makeText(getActivityContext(), "Empty Post", Toast.LENGTH_SHORT).show();
            return;
        }

        // body stays null when no image is attached or when building the part throws, and the
        // question is then sent without a file part.
        MultipartBody.Part body = null;
        if (isImageAttached) {
            try {
                File file = new File(imageUri.getPath());
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            } catch (Exception e) {
            }
        }


        String imageDeletedValue = "N";
        if (isImageDeleted) {
            imageDeletedValue = "Y";
        }

        // The built-in loading indicator is turned off, and both callbacks dismiss progressDialog
        // instead.
        new ApiCallHandler().setActivity(getActivityContext())
                .showLoading(false)
                .setJsonCall(AppController.apiServiceFor(getActivityContext())
                        .addQuestion(topicId,
                                getIsPrivate(), getIsAnonymous(), imageUrl,
                                getStringPref("temsectionid"), getStringPref("tempChapter"),
                                getStringPref("tempSubject"),
                                getStringPref("schoolclassid"),
                                getStringPref("tempclassId"), imageDeletedValue,
                                getQuestionId(), "image",
                                getText(post_text),

                                body))
                .enqueueWithStatus(new JsonStatusCallback() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // The callback may run after the screen has gone, so the work only happens
                        // while an activity is still returned.
                        if (getActivityContext() != null) {
                            progressDialog.dismiss();
                            RetrofitCallbacks.ForumListCallback resp =
                                    AppController.fromActivity(getActivityContext()).getGson().fromJson(response, RetrofitCallbacks.ForumListCallback.class);
                            // A reply that needs confirmation opens ConfirmForumActivity with the
                            // text, image state and serialized response. Its result comes back as
                            // request code 11.
                            if (resp.isConfirmationRequired()) {
                                String result = AppController.fromActivity(getActivityContext()).getGson().toJson(resp);
                                Intent i = new Intent(getActivityContext(), ConfirmForumActivity.class);
                                i.putExtra("selectedFilePath", imagePath);
                                i.putExtra("msg", getText(post_text));
                                i.putExtra("textpost", resp.getData().get(0).getQuestionText());
                                i.putExtra("topicid", topicId);
                                i.putExtra("resp", result);
                                i.putExtra("isfile", isImageAttached);
                                i.putExtra("isfileedit", false);
                                i.putExtra("qid", getQuestionId());
                                i.putExtra("imagedeleted", false);
                                // With no image, imageurl and filepath are sent as a single space,
                                // matching the no-image value used elsewhere; imageUri.getPath is
                                // read only when an image is attached.
                                i.putExtra("imageurl", !isImageAttached ? " " : imageUrl);
                                i.putExtra("filepath", !isImageAttached ? " " : imageUri.getPath());
                                startActivityForResult(i, 11);
                            } else {
                                // A similarFlag of "false" (case-insensitive) means the post is
                                // final. Any other value opens the similar-question screen.
                                if (resp.getSimilarFlag().toLowerCase().equals("false")) {
                                    // The caller's list position comes back with the result,
                                    // defaulting to 0 when the launching intent had none.
                                    intent.putExtra("position", getIntent()
                                            .getIntExtra("position", 0));
                                    // onPostComplete runs only when the isPaidUser preference is
                                    // false.
                                    if (!getBooleanPref("isPaidUser")) {
                                        onPostComplete();
                                    }
                                    Bundle arg = new Bundle();
                                    // The first item of the response data is returned to the
                                    // caller as forumobj.
                                    arg.putParcelable("forumobj", resp.getData().get(0));
                                    intent.putExtras(arg);
                                    setResult(RESULT_OK, intent);
                                    resp.getMessage();
                                    try {
                                        if (resp.getData().get(0).getMessageToStudent().length() > 4) {
                                            resp.getData().get(0)
                                                    .getMessageToStudent();

                                        }
                                    } catch (Exception ex) {
                                    }
                                    finish();
                                } else {
                                    // The response is serialized back to JSON so the
                                    // similar-question screen gets it whole as a string extra; its
                                    // result also arrives as request code 11.
                                    String result = AppController.fromActivity(getActivityContext()).getGson().toJson(resp);
                                    Intent i = new Intent(getActivityContext(), SimilarQuestionActivity.class);
                                    i.putExtra("selectedFilePath", imagePath);
                                    i.putExtra("msg", getText(post_text));
                                    i.putExtra("resp", result);
                                    i.putExtra("isfile", isImageAttached);
                                    i.putExtra("isfileedit", false);
                                    i.putExtra("qid", getQuestionId());
                                    i.putExtra("imagedeleted", false);
                                    i.putExtra("imageurl", !isImageAttached ? " " : imageUrl);
                                    i.putExtra("filepath", !isImageAttached ? " " : imageUri.getPath());
                                    startActivityForResult(i, 11);
                                }


                            }
                        }
                    }


                    @Override
                    public void onError(String message, String errorType, int errorCode, JsonObject response) {
                        if (getActivityContext() != null) {
                            // An errorcode of "1" in the error body opens the expiry dialog, whose
                            // confirm button records a tracking event and opens the payment
                            // partners screen. Any other error shows the server message as a
                            // toast.
                            if (response.get("errorcode").getAsString().equals("1")) {

                                new ExpireDialog(getActivityContext(),
                                        response.get("message").getAsString(), new SignupSelectListener() {
                                    @Override
                                    public void onStudentSelected() {
                                        TrackingHelper.trackEvent(getActivityContext(), "expire", "addquestion");


                                        Intent i = new Intent();
                                        i.setClass(getActivityContext(), ActivityRouter.getPaymentPartnersClass());
                                        getActivityContext().startActivity(i);

                                    }

                                    @Override
                                    public void onParentSelected() {

                                    }
                                }).setOkText("PURCHASE NOW").setCancelText("Cancel").show();
                            } else {
                                Toast.makeText(getActivityContext(), message, Toast.LENGTH_SHORT).show();
                            }
                            progressDialog.dismiss();
                        }
                    }
                });
    }


    /**
     * Cursor and word state shared by the transliteration watcher. beforeTextChanged fills it and
     * afterTextChanged uses it to put the cursor back.
     */
    int lastTextLength = 0;
    int cursorPosition = 0;
    String textBeforeCursor;
    int wordCount;
    Boolean spaceJustTyped = false;

    /**
     * Transliterates the whole field each time the character just before the cursor is a space.
     * Any exception in a callback is ignored, so typing goes on without conversion.
     */
    private final TextWatcher nepaliTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            try {
                // save length of last text length
                lastTextLength = s.length();

                // save cursor position
                saveCursorWordState();
            } catch (Exception ignored) {

            }
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            try {
                // spaceJustTyped lets one callback that sees a space transliterate, and the next
                // callback that also sees a space only clears the flag. This way the setText below
                // does not start a second conversion.
                if (s.charAt(post_text.getSelectionEnd() - 1) == ' ') {
                    if (!spaceJustTyped) {
                        spaceJustTyped = true;
                        post_text.setText(DevanagariTransliterator.transliterate(post_text.getText().toString()));
                    } else {
                        // Clear flag
                        spaceJustTyped = false;
                    }
                } else {
                    // Clear flag
                    spaceJustTyped = false;
                }
            } catch (Exception ignored) {

            }

        }

        @Override
        public void afterTextChanged(final Editable s) {
            try {
                if (spaceJustTyped) {
                    // place cursor after the word that was being typed
                    int offset = getWordOffset() + 1;
                    post_text.setSelection(offset);
                }
            } catch (Exception ignored) {

            }
        }
    };

    /**
     * Counts the words before the cursor. For "ab cd" wordCount is 2, and for "ab " it is 1,
     * because split drops trailing empty strings.
     */
    private void saveCursorWordState() {
        cursorPosition = post_text.getSelectionEnd();
        textBeforeCursor = post_text.getText().toString().substring(0, cursorPosition);
        wordCount = textBeforeCursor.split(" ").length;
    }

    /**
     * Returns the length of the first wordCount space-separated words of the current text. If
     * wordCount is larger than the number of words, subList throws and the full text length is
     * returned.
     */
    public int getWordOffset() {
        try {
            ArrayList<String> words = new ArrayList<String>();
            Collections.addAll(words, post_text.getText().toString().split(" "));
            String outputString = TextUtils.join(" ", words.subList(0, wordCount));
            return outputString.length();

        } catch (Exception ex) {
            return post_text.getText().toString().length();
        }
    }

    /**
     * Called at the start of initViews, before the post field's adapter and watchers are set.
     */
    public abstract void initSubclassViews();

    /**
     * Runs after a final post by a user whose isPaidUser preference is false, before the result is
     * set and the screen closes.
     */
    public void onPostComplete() {
    }
}
