package com.soldedor.allinone.reference.customlesson;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.soldedor.allinone.customizedlessions.adapter.CustomizedLessonAdapter;
import com.soldedor.allinone.customizedlessions.models.Lesson;
import com.soldedor.allinone.customizedlessions.util.FileUtils;
import com.soldedor.database.DataSyncManager;
import com.soldedor.databinding.FabAddVideoListBinding;
import com.soldedor.databinding.VideoUploadBaseBinding;
import com.soldedor.midasstudent.R;

import java.util.List;

public class VideoFragment extends Fragment {
    private final int tabType = 1;
    private FabAddVideoListBinding binding;
    private String chapterId, subjectId;
    private List<Lesson> lessons;
    private CustomizedLessonAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_video, container, false);

        chapterId = getArguments().getString("chapterid");
        subjectId = getArguments().getString("subjectid");

        // The adapter displays this same list object, so reloadVideos must clear and refill it
        // rather than reassign it.
        lessons = new DataSyncManager().getLessonsByType(subjectId, chapterId, "V");

        adapter = new CustomizedLessonAdapter(getActivity(), lessons, null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        // Runs the first reload after the swipe layout is laid out, which also sets the
        // empty-message state.
        binding.swipeRefreshLayout.post(this::reloadVideos);

        binding.fabAddVideo.setOnClickListener(this::onAddClick);
        binding.closeCard.setOnClickListener(this::onHintClick);

        // Hides the hint card after 10 seconds unless closeCard hid it first.
        new Handler().postDelayed(this::hideEmptyView, 10000);

        return binding.getRoot();
    }

    private void onAddClick(View view) {
        pickVideo();
    }

    private void onHintClick(View view) {
        binding.noteLayout.setVisibility(View.GONE);
    }

    private void hideEmptyView() {
        binding.noteLayout.setVisibility(View.GONE);
    }

    private void reloadVideos() {
        lessons.clear();
        lessons.addAll(new DataSyncManager().getLessonsByType(subjectId, chapterId, "V"));
        adapter.notifyDataSetChanged();

        showEmptyMessage("No Videos Available !!!");
    }

    private void pickVideo() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 1 is the value onActivityResult checks for.
        startActivityForResult(Intent.createChooser(intent, "Select Video"), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (intent == null) {
            return;
        }

        if (requestCode == 1) {
            Uri uri = intent.getData();
            // Turns the chooser's content Uri into a file path before it is shown in the dialog.
            String filePath = FileUtils.getRealPathFromUri(getActivity(), uri);
            showVideoDialog(filePath);
        }
    }

    private void showVideoDialog(String filePath) {
        VideoUploadBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_customlesson_add_custom_video, null, false);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setView(binding.getRoot());

        binding.tvVideoPath.setText(filePath);
        // The title starts as the picked file's name and can be edited before saving.
        binding.etTitle.setText(FileUtils.getFileName(filePath));
        binding.tvDone.setOnClickListener(view -> VideoFragment.this.saveVideo(binding, alertDialog, view));

        alertDialog.show();
    }

    private void saveVideo(VideoUploadBaseBinding binding, AlertDialog dialog, View view) {
        String title = binding.etTitle.getText().toString().trim();
        String videoPath = "file:///" + binding.tvVideoPath.getText().toString().trim();

        // Checks the untrimmed text, so a title of only spaces passes and is saved as the empty
        // trimmed string.
        if (TextUtils.isEmpty(binding.etTitle.getText().toString())) {
            binding.etTitle.setError("Please enter video title.");
            binding.etTitle.requestFocus();
            return;
        }

        // Saved before reloading so the new video appears at once; the dialog is dismissed only
        // afterwards.
        new DataSyncManager().saveLesson(new Lesson(-1L, title, "V", videoPath, chapterId, subjectId));

        reloadVideos();

        dialog.dismiss();
    }

    /**
     * Shows the message when the list is empty and hides it otherwise.
     */
    private void showEmptyMessage(String message) {
        if (lessons.isEmpty()) {
            binding.errorView.setError(message);
            binding.errorView.setVisibility(View.VISIBLE);
        } else {
            binding.errorView.setVisibility(View.GONE);
        }
    }
}
