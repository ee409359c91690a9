/*
 * Collects picked image URIs in media and shows them in a horizontal list through
 * MediaListAdapter. On save, it reads every picked image into a multipart part and then sends a
 * single request. The class id comes from the "tempclassId" preference, and the subject and
 * chapter ids come from the intent extras. Success shows a toast and finishes; an error shows the
 * message through DialogHelper and leaves the form as it was.
 */
package com.soldedor.teacherapp.resources.addresources;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.FileStorage;
import com.soldedor.util.customView.DialogHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A teacher adds a resource to the chapter of the "Chapterid"/"Subjectid" extras: a title, a
 * description and picked images, sent with saveresource as media type "image".
 */
public class AddResourcesActivity extends BaseActivity {

    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.description)
    EditText description;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.btn_save)
    Button btn_save;
    /**
     * Holds URI strings, not file paths; the adapter shares this list and redraws after
     * onActivityResult appends to it.
     */
    List<String> media = new ArrayList<>();
    MediaListAdapter adapter;
    /**
     * Links the picker started by btn_add to its result in onActivityResult.
     */
    private final int pickRequestCode = 31;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_resources;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        setupToolbar("Add Resources", null, true);
        adapter = new MediaListAdapter(media, this);
        mlistView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mlistView.setAdapter(adapter);
        btn_add.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), pickRequestCode));
        btn_save.setOnClickListener(v -> saveResource());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, adds nothing.
        if (requestCode == pickRequestCode && resultCode == RESULT_OK && data != null && data.getData() != null) {
            media.add(data.getData().toString());
            adapter.notifyDataSetChanged();
        }
    }

    private void saveResource() {
        // Checked before any image is read, so an empty title or an empty media list never starts
        // the request; the description may be empty.
        if (getText(title).trim().isEmpty() || media.isEmpty()) {
            DialogHelper.showMessage(btn_save, "Please give a title and add at least one image.");
            return;
        }
        // One part per picked image, in the order they were picked.
        MultipartBody.Part[] files = new MultipartBody.Part[media.size()];
        try {
            for (int i = 0; i < media.size(); i++) {
                // File names come from the index, so three picks upload as image0.jpg, image1.jpg
                // and image2.jpg under the same "file[]" field.
                files[i] = MultipartBody.Part.createFormData("file[]", "image" + i + ".jpg",
                        RequestBody.create(MediaType.parse("image/*"), FileStorage.readBytes(this, Uri.parse(media.get(i)))));
            }
        } catch (IOException e) {
            // One unreadable image cancels the whole save, so no partial upload is sent.
            DialogHelper.showMessage(btn_save, "The picked image could not be read.");
            return;
        }
        // Arguments go as class id, subject id, chapter id, a single-space value, title,
        // description, media type and files; this order must match saveresource.
        new ApiCallHandler().setActivity(getActivityContext())
                .showProgress("Saving resource...", false)
                .setJsonCall(AppController.apiServiceFor(getActivityContext()).saveresource(getStringPref("tempclassId"),
                        getIntent().getStringExtra("Subjectid"), getIntent().getStringExtra("Chapterid"), " ",
                        getText(title).trim(), getText(description).trim(), "image", files))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (getActivityContext() != null) {
                            Toast.makeText(getActivityContext(), "Resource saved.", Toast.LENGTH_SHORT).show();
                            // Finishes without setResult, so a caller that started this screen for
                            // a result receives RESULT_CANCELED.
                            finish();
                        }
                    }

                    @Override
                    public void onError(String error, String type, int errorCode) {
                        if (getActivityContext() != null) {
                            DialogHelper.showMessage(btn_save, error);
                        }
                    }
                });
    }

    @Override
    public void navigateBack() {
        finish();
    }
}
