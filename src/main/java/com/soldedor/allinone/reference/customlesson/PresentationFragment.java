/*
 * Lists the locally stored presentation lessons (type "P") for the chapter and subject in its
 * arguments, and lets the user pick a PowerPoint file. The lesson list instance is handed to the
 * adapter once, so reloading clears and refills that same list and then notifies the adapter. The
 * pick result is only reported in a toast with the resolved file path.
 */
package com.soldedor.allinone.reference.customlesson;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.soldedor.allinone.customizedlessions.adapter.CustomizedLessonAdapter;
import com.soldedor.allinone.customizedlessions.models.Lesson;
import com.soldedor.allinone.customizedlessions.util.FileUtils;
import com.soldedor.database.DataSyncManager;
import com.soldedor.databinding.FabAddPresentationListBinding;
import com.soldedor.midasstudent.R;

import java.util.List;

public class PresentationFragment extends Fragment {
    private final int tabType = 4;
    private FabAddPresentationListBinding binding;
    private String chapterId, subjectId;
    private List<Lesson> lessons;
    private CustomizedLessonAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_presentation, container, false);

        chapterId = getArguments().getString("chapterid");
        subjectId = getArguments().getString("subjectid");

        // This list object is the one the adapter displays; later reloads mutate it in place
        // rather than replacing it.
        lessons = new DataSyncManager().getLessonsByType(subjectId, chapterId, "P");

        adapter = new CustomizedLessonAdapter(getActivity(), lessons, null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        // Posting defers the reload, and the empty-list check it ends with, until the swipe layout
        // has been laid out.
        binding.swipeRefreshLayout.post(this::reloadPresentations);

        binding.fabAddPresentation.setOnClickListener(this::onAddClick);
        binding.closeCard.setOnClickListener(this::onHintClick);

        // Hides the hint card after 10000 ms (10 seconds) unless closeCard already hid it.
        new Handler().postDelayed(this::hideEmptyView, 10000);

        return binding.getRoot();
    }

    private void onAddClick(View view) {
        pickPresentation();
    }

    private void onHintClick(View view) {
        binding.noteLayout.setVisibility(View.GONE);
    }

    private void hideEmptyView() {
        binding.noteLayout.setVisibility(View.GONE);
    }

    private void reloadPresentations() {
        lessons.clear();
        lessons.addAll(new DataSyncManager().getLessonsByType(subjectId, chapterId, "P"));
        adapter.notifyDataSetChanged();

        showEmptyMessage("No Presentation Available !!!");
    }

    private void pickPresentation() {
        Intent intent = new Intent();
        intent.setType("application/vnd.ms-powerpoint");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 4 is the value onActivityResult checks for.
        startActivityForResult(Intent.createChooser(intent, "Select Powerpoint File"), 4);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled chooser or a missing result intent ends here silently.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (intent == null) {
            return;
        }

        if (requestCode == 4) {
            Uri uri = intent.getData();
            String filePath = FileUtils.getRealPathFromUri(getActivity(), uri);
            Toast.makeText(getActivity(), "Power point selected. from : " + filePath, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the message only when the list is empty; nothing here hides the error view again.
     */
    private void showEmptyMessage(String message) {
        if (lessons.isEmpty()) {
            binding.errorView.setError(message);
            binding.errorView.setVisibility(View.VISIBLE);
        }
    }
}
