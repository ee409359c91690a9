/*
 * Lets the user pick which of a topic's files to download and then queues them. The Topic and its
 * file list arrive as serializable intent extras "topicobject" and "list". The list goes to
 * AnimatedVideoAdapter with every file pre-checked, and the radio buttons switch the adapter
 * between all, games-only and videos-only views. The download button may first copy the class
 * folder from the SD card on a background thread. It then builds an UploadPayload from the topic,
 * saved preferences and the checked files, turns it into Gson JSON, and passes it to
 * TopicFileSaver.
 */
package com.soldedor.allinone.animatedvideosfragment.videolist;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.soldedor.base.AppController;
import com.soldedor.databinding.OptionsBaseBinding;
import com.soldedor.download.topic.Topic;
import com.soldedor.download.topic.data.TopicFile;
import com.soldedor.download.topic.data.TopicFileSaver;
import com.soldedor.download.topic.data.UploadPayload;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Logger;
import com.soldedor.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

public class AnimatedVideoListActivity extends AppCompatActivity {

    private OptionsBaseBinding binding;
    private AnimatedVideoAdapter adapter;
    private Topic topic;
    private List<TopicFile> videoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_animated_video_list);

        binding.toolbarInclude.titleText.setText("Lessons");
        binding.toolbarInclude.backButton.setOnClickListener(this::onBackClick);
        topic = (Topic) getIntent().getSerializableExtra("topicobject");
        // The adapter stores this same list and mutates it when filters change.
        videoList = (List<TopicFile>) getIntent().getSerializableExtra("list");

        adapter = new AnimatedVideoAdapter(this, videoList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Every file starts selected, so pressing download straight away queues the whole topic.
        adapter.selectAll();
        binding.button.setOnClickListener(this::onDownloadClick);

        // Each radio button only swaps the adapter's visible rows. Checked flags are kept, so
        // ticks made under one filter remain when another is chosen.
        binding.firstRadio.setOnClickListener(this::onSelectAllClick);
        binding.secondRadio.setOnClickListener(this::onGamesFilterClick);
        binding.thirdRadio.setOnClickListener(this::onVideosFilterClick);
    }

    private void onBackClick(View view) {
        super.onBackPressed();
    }

    private void onDownloadClick(View view) {
        startDownload();
    }

    private void onSelectAllClick(View view) {
        adapter.showAll();
    }

    private void onGamesFilterClick(View view) {
        adapter.showGamesOnly();
    }

    private void onVideosFilterClick(View view) {
        adapter.showVideosOnly();
    }

    /**
     * With SD card storage selected, the class folder is first copied to internal storage, off the
     * UI thread behind the progress dialog. The download is queued only if that copy reports
     * success; otherwise a retry toast is shown.
     */
    private void startDownload() {
        if (StorageUtils.isSdCardSelected(this)) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Preparing video ...");
            progressDialog.show();
            // The dialog cannot be dismissed by the user, so the download cannot be started again
            // while the copy is running.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            new Thread(() -> {
                // Runs off the UI thread because copying a folder is blocking I/O. Its result is
                // handed back through runOnUiThread, since the dialog and the Toast must be
                // touched on the main thread.
                boolean copied = StorageUtils.copyClassFolderToInternal(this, topic.getSubjectCode(), topic.getChapterTopicCode());
                runOnUiThread(() -> {
                    if (copied) {
                        progressDialog.dismiss();
                        enqueueDownload();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                });
            }).start();
        } else {
            enqueueDownload();
        }
    }

    /**
     * Builds the payload from the adapter's current rows. Under the games-only filter, for
     * example, only checked games are queued, and checked videos that are hidden are left out.
     */
    private void enqueueDownload() {
        List<TopicFile> topicFiles = new ArrayList<>();
        for (TopicFile topicFile : adapter.getItems()) {
            if (topicFile.isChecked()) {
                topicFiles.add(topicFile);
            }
        }

        UploadPayload uploadPayload = new UploadPayload();
        uploadPayload.setChapterTopicCode(topic.getChapterTopicCode());
        uploadPayload.setChapterTopicId(topic.getChapterTopicId());
        uploadPayload.setCurrentChapterId(topic.getChapterId());
        uploadPayload.setSubjectCode(topic.getSubjectCode());
        uploadPayload.setCurrentClassId(topic.getClassId());
        // The user id, class name and user name come from stored preferences under the keys
        // "tempchildid", "className" and "fullName", not from the Topic.
        uploadPayload.setCurrentUserId(StorageUtils.getPrefString(this, "tempchildid"));
        uploadPayload.setClassName(StorageUtils.getPrefString(this, "className"));
        uploadPayload.setUsername(StorageUtils.getPrefString(this, "fullName"));
        uploadPayload.setCurrentSubjectId(topic.getSubjectId());
        uploadPayload.setFiles(topicFiles);

        // Uses the application-wide Gson instance taken from AppController, so the JSON matches
        // whatever settings that instance carries.
        String json = AppController.fromActivity(this).getGson().toJson(uploadPayload);

        Logger.log(json);

        // Queuing is handed off by storing the JSON. This method starts no network work itself.
        TopicFileSaver.saveToStorage(this, json);
    }
}
