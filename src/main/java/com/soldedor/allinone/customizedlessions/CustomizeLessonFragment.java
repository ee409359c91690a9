/*
 * Shows a chapter's custom lessons as a two-column grid that can be reordered by dragging, and
 * adds new lessons from several sources. The lessons are loaded through DataSyncManager using the
 * "Subjectid" and "Chapterid" arguments. The add button opens a chooser whose options start an
 * activity or a system picker for a result, each with its own request code. onActivityResult
 * routes each result to a dialog that asks for a title. addLesson then appends the lesson,
 * refreshes the grid, and writes the whole list back through DataSyncManager. A PowerPoint pick
 * only shows a Toast and adds no lesson.
 */
package com.soldedor.allinone.customizedlessions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.allinone.customizedlessions.adapter.CustomizedLessonAdapter;
import com.soldedor.allinone.customizedlessions.listener.ItemTouchCallback;
import com.soldedor.allinone.customizedlessions.models.Lesson;
import com.soldedor.allinone.customizedlessions.util.FileUtils;
import com.soldedor.databinding.FabListBaseBinding;
import com.soldedor.databinding.ImageUploadBaseBinding;
import com.soldedor.databinding.VideoUploadBaseBinding;
import com.soldedor.databinding.YoutubeUploadBaseBinding;
import com.soldedor.database.DataSyncManager;
import com.soldedor.midasstudent.R;

import java.util.List;

public class CustomizeLessonFragment extends Fragment implements CustomizedLessonAdapter.ItemLongClickListener {

    private FabListBaseBinding binding;
    private List<Lesson> lessons;
    private CustomizedLessonAdapter adapter;
    private ItemTouchHelper itemTouchHelper;

    private String chapterId;
    private String subjectId;
    /**
     * The four request codes must stay distinct, because onActivityResult tells the sources apart
     * only by these values.
     */
    private final int REQUEST_VIDEO = 1;
    private final int REQUEST_YOUTUBE = 2;
    private final int REQUEST_SLIDE_IMAGES = 3;
    private final int REQUEST_POWERPOINT = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_customize_lesson, container, false);

        // Both arguments are required, because getArguments() is read without a null check.
        chapterId = getArguments().getString("Chapterid");
        subjectId = getArguments().getString("Subjectid");
        lessons = new DataSyncManager().getLessons(subjectId, chapterId);

        adapter = new CustomizedLessonAdapter(getActivity(), lessons, this);
        // The same adapter serves as data source and drag target, so ItemTouchCallback can move
        // items within `lessons`.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(adapter));
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.recyclerView.setAdapter(adapter);
        binding.fab.setOnClickListener(this::onAddClick);
        return binding.getRoot();
    }

    private void onAddClick(View view) {
        showChooseOptionDialog();
    }

    private void showChooseOptionDialog() {
        View dialogView = LayoutInflater
                .from(getActivity())
                .inflate(R.layout.dialog_choose_option_customize_lesson, null, false);

        // Each option's handler gets this dialog so that it can close the chooser after starting
        // the chosen source.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setView(dialogView);

        dialogView.findViewById(R.id.mnuYoutubeLink).setOnClickListener(v -> onYoutubeOptionClick(dialog, v));
        dialogView.findViewById(R.id.mnuLocalVideo).setOnClickListener(v -> onLocalVideoOptionClick(dialog, v));
        dialogView.findViewById(R.id.mnuPowerpoint).setOnClickListener(v -> onPowerpointOptionClick(dialog, v));
        dialogView.findViewById(R.id.mnuSlideImages).setOnClickListener(v -> onSlideImagesOptionClick(dialog, v));
        dialogView.findViewById(R.id.tvCancle).setOnClickListener(v -> onCancelOptionClick(dialog, v));

        dialog.show();
    }

    private void onYoutubeOptionClick(AlertDialog dialog, View view) {
        startActivityForResult(new Intent(getActivity(), AddYoutubeLinkActivity.class), REQUEST_YOUTUBE);
        dialog.dismiss();
    }

    private void onLocalVideoOptionClick(AlertDialog dialog, View view) {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Video"), REQUEST_VIDEO);
        dialog.dismiss();
    }

    private void onPowerpointOptionClick(AlertDialog dialog, View view) {
        Intent intent = new Intent();
        intent.setType("application/vnd.ms-powerpoint");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Powerpoint File"), REQUEST_POWERPOINT);
        dialog.dismiss();
    }

    private void onSlideImagesOptionClick(AlertDialog dialog, View view) {
        startActivityForResult(new Intent(getActivity(), AddSlideImageActivity.class), REQUEST_SLIDE_IMAGES);
        dialog.dismiss();
    }

    private static void onCancelOptionClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    private void showYoutubeLinkDialog(String youtubeLink) {
        YoutubeUploadBaseBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_customlesson_add_youtube_link, null, false);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setView(dialogBinding.getRoot());
        dialogBinding.tvYoutubeLink.setText(youtubeLink);
        dialogBinding.tvDone.setOnClickListener(v -> onYoutubeLinkAddClick(dialogBinding, dialog, v));
        dialog.show();
    }

    private void onYoutubeLinkAddClick(YoutubeUploadBaseBinding binding, AlertDialog dialog, View view) {

        String youtubeLink = binding.tvYoutubeLink.getText().toString();
        String title = binding.etTitle.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            binding.etTitle.setError("Please enter title");
            binding.etTitle.requestFocus();
            return;
        }

        // The -1 id is a placeholder, because addLesson overwrites it. "Y" marks a YouTube lesson,
        // whose content is the link.
        addLesson(new Lesson(-1L, title, "Y", youtubeLink, chapterId, subjectId));
        dialog.dismiss();
    }


    private void showImageSlideDialog(String pathList, int totalImage) {
        ImageUploadBaseBinding imageUploadBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_customlesson_add_image_slide, null, false);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setView(imageUploadBaseBinding.getRoot());
        imageUploadBaseBinding.tvTotalImageSelected.setText("" + totalImage);
        imageUploadBaseBinding.tvDone.setOnClickListener(view -> onImageSlideAddClick(imageUploadBaseBinding, pathList, dialog, view));
        dialog.show();
    }

    private void onImageSlideAddClick(ImageUploadBaseBinding binding, String pathList, AlertDialog dialog, View view) {
        String title = binding.etTitle.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            binding.etTitle.setError("Please enter title");
            binding.etTitle.requestFocus();
            return;
        }

        // "S" marks a slide lesson. Its content is the JSON array of image URIs from
        // AddSlideImageActivity, in the same form ImageSliderActivity later reads from its
        // "pathList" extra.
        addLesson(new Lesson(-1L, title, "S", pathList, chapterId, subjectId));
        dialog.dismiss();
    }

    @Override
    public void onLongClick(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers and results without data are ignored, so no dialog appears.
        if (resultCode != Activity.RESULT_OK) return;
        if (data == null) return;

        if (requestCode == REQUEST_VIDEO) {
            Uri selectedVideoUri = data.getData();
            // The picker returns a content Uri. FileUtils turns it into a path, which the video
            // dialog shows and later turns into a file URL.
            String videoPath = FileUtils.getRealPathFromUri(getActivity(), selectedVideoUri);
            showCustomVideoDialog(videoPath);
        } else if (requestCode == REQUEST_YOUTUBE) {
            String youtubeLink = data.getStringExtra("url");
            showYoutubeLinkDialog(youtubeLink);
        } else if (requestCode == REQUEST_SLIDE_IMAGES) {
            String pathListJson = data.getStringExtra("pathList");
            // Defaults to 0 if the slide screen sent no count, which only changes the number shown
            // in the dialog.
            int totalImages = data.getIntExtra("totalImage", 0);
            showImageSlideDialog(pathListJson, totalImages);
        } else if (requestCode == REQUEST_POWERPOINT) {

            Uri selectedPowerpointUri = data.getData();
            String powerPointFilePath = FileUtils.getRealPathFromUri(getActivity(), selectedPowerpointUri);
            Toast.makeText(getActivity(), "Power point selected. from : " + powerPointFilePath, Toast.LENGTH_SHORT).show();
        }
    }

    private void showCustomVideoDialog(String videoPath) {
        final VideoUploadBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_customlesson_add_custom_video, null, false);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setView(binding.getRoot());
        binding.tvVideoPath.setText(videoPath);
        // The title field is filled in from the video's file name, so the user can accept it
        // unchanged.
        binding.etTitle.setText(FileUtils.getFileName(videoPath));

        binding.tvDone.setOnClickListener(v -> onCustomVideoAddClick(binding, dialog, v));

        dialog.show();
    }

    private void onCustomVideoAddClick(VideoUploadBaseBinding binding, AlertDialog dialog, View view) {
        String title = binding.etTitle.getText().toString().trim();
        String url = "file:///" + binding.tvVideoPath.getText().toString().trim();

        if (TextUtils.isEmpty(binding.etTitle.getText().toString())) {
            binding.etTitle.setError("Please enter video title.");
            binding.etTitle.requestFocus();
            return;
        }

        // "V" marks a local video lesson. This constructor takes no id, because addLesson assigns
        // it.
        addLesson(new Lesson(title, "V", url, chapterId, subjectId));
        dialog.dismiss();
    }

    private void addLesson(Lesson lesson) {
        // The id is the list size before the append. For example, with three lessons loaded, the
        // new one gets id 3.
        lesson.setId(lessons.size());
        lessons.add(lesson);
        adapter.notifyDataSetChanged();
        // The whole list is written back rather than only the new lesson, so the stored order
        // matches what the grid shows.
        new DataSyncManager().replaceLessons(lessons);
    }
}
