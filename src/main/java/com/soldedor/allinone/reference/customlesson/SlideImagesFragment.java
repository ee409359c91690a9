/*
 * Lists locally stored slide-image lessons (type "S") for the chapter and subject in its
 * arguments, and adds new ones. AddSlideImageActivity returns a path string under "pathList" and
 * an image count under "totalImage". A dialog then shows the count and asks for a title, and Done
 * saves a Lesson with that path and reloads the list. The adapter shares the lessons list
 * instance, so each reload clears and refills it in place before notifying, then toggles the empty
 * message.
 */
package com.soldedor.allinone.reference.customlesson;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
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

import com.soldedor.allinone.customizedlessions.AddSlideImageActivity;
import com.soldedor.allinone.customizedlessions.adapter.CustomizedLessonAdapter;
import com.soldedor.allinone.customizedlessions.models.Lesson;
import com.soldedor.database.DataSyncManager;
import com.soldedor.databinding.FabAddImageListBinding;
import com.soldedor.databinding.ImageUploadBaseBinding;
import com.soldedor.midasstudent.R;

import java.util.List;

public class SlideImagesFragment extends Fragment {
    private final int tabType = 1;
    private FabAddImageListBinding binding;
    private String chapterId, subjectId;
    private List<Lesson> lessons;
    private CustomizedLessonAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_image, container, false);

        chapterId = getArguments().getString("chapterid");
        subjectId = getArguments().getString("subjectid");

        // The adapter displays this same list object, so reloadImages must mutate it rather than
        // reassign it.
        lessons = new DataSyncManager().getLessonsByType(subjectId, chapterId, "S");

        adapter = new CustomizedLessonAdapter(getActivity(), lessons, null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        // Deferred until the swipe layout is laid out; the reload also sets the empty-message
        // state.
        binding.swipeRefreshLayout.post(this::reloadImages);

        binding.fabAddImage.setOnClickListener(this::onAddClick);
        binding.closeCard.setOnClickListener(this::onHintClick);

        // Hides the hint card after 10 seconds unless the user closed it first.
        new Handler().postDelayed(this::hideEmptyView, 10000);

        return binding.getRoot();
    }

    private void onAddClick(View view) {
        pickImages();
    }

    private void onHintClick(View view) {
        binding.noteLayout.setVisibility(View.GONE);
    }

    private void hideEmptyView() {
        binding.noteLayout.setVisibility(View.GONE);
    }

    private void reloadImages() {
        lessons.clear();
        lessons.addAll(new DataSyncManager().getLessonsByType(subjectId, chapterId, "S"));
        adapter.notifyDataSetChanged();

        showEmptyMessage("No Images Available !!!");
    }

    private void pickImages() {
        Intent intent = new Intent(getActivity(), AddSlideImageActivity.class);
        // Request code 1 is matched in onActivityResult.
        startActivityForResult(intent, 1);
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
            String filePath = intent.getStringExtra("pathList");
            // The count defaults to 0 when the extra is absent.
            int size = intent.getIntExtra("totalImage", 0);
            showAddImageDialog(filePath, size);
        }
    }

    private void showAddImageDialog(String filePath, int totalSize) {
        // This local binding is the dialog's and shadows the fragment's list binding field;
        // saveImageSlide receives the dialog one.
        ImageUploadBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_customlesson_add_image_slide, null, false);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setView(binding.getRoot());

        // Concatenating with "" turns the count into text. Passing the int straight to setText
        // would be taken as a string resource id.
        binding.tvTotalImageSelected.setText("" + totalSize);
        binding.tvDone.setOnClickListener(view -> SlideImagesFragment.this.saveImageSlide(binding, filePath, alertDialog, view));

        alertDialog.show();
    }

    private void saveImageSlide(ImageUploadBaseBinding binding, String filePath, AlertDialog dialog, View view) {
        String title = binding.etTitle.getText().toString().trim();

        // The title is trimmed first, so a title of only spaces is rejected too. The dialog stays
        // open with the field focused.
        if (TextUtils.isEmpty(title)) {
            binding.etTitle.setError("Please enter title");
            binding.etTitle.requestFocus();
            return;
        }

        // Saved before reloading, so the reload query already includes the new lesson. The dialog
        // is dismissed last.
        new DataSyncManager().saveLesson(new Lesson(-1L, title, "S", filePath, chapterId, subjectId));

        reloadImages();

        dialog.dismiss();
    }

    /**
     * Toggles the error view both ways, hiding it again once the list has items.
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
