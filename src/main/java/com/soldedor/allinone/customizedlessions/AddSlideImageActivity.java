package com.soldedor.allinone.customizedlessions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.soldedor.allinone.customizedlessions.adapter.SlideImageAdapter;
import com.soldedor.allinone.customizedlessions.listener.ItemTouchCallback;
import com.soldedor.databinding.ToolbarRecyclerBinding;
import com.soldedor.midasstudent.R;
import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;
import java.util.List;

public class AddSlideImageActivity extends AppCompatActivity implements SlideImageAdapter.ImageLongClickListener {

    private ToolbarRecyclerBinding binding;
    /**
     * Passed to the picker as its preselection. It is replaced by the picker's result list when
     * that result arrives.
     */
    private ArrayList<Image> selectedImages;
    private SlideImageAdapter adapter;
    private List<String> pathList;
    /**
     * Used to match the picker's result. onActivityResult's parameter of the same name hides this
     * field, so the check there reads this.requestCode.
     */
    private int requestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_slide_image);

        binding.toolbar.titleText.setText("Add Slide Image");
        binding.toolbar.backButton.setOnClickListener(this::onBackClick);
        binding.toolbar.doneButton.setVisibility(View.VISIBLE);

        selectedImages = new ArrayList<>();
        // The picker is launched before `pathList` and the adapter exist. This works because its
        // result only arrives in onActivityResult, after onCreate has finished.
        openImagePicker();

        pathList = new ArrayList<>();
        adapter = new SlideImageAdapter(this, pathList, this);

        // The helper must be created before any long press, because onLongClick calls startDrag on
        // it.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(adapter));
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(adapter);

        binding.toolbar.doneButton.setOnClickListener(this::onDoneClick);
    }

    private void onBackClick(View view) {
        super.onBackPressed();
    }

    private void onDoneClick(View view) {
        Intent intent = new Intent();

        // Reads the paths from the adapter rather than from `pathList`, so any drag reordering is
        // carried into the result.
        String json = new Gson().toJson(adapter.getImagePaths());
        intent.putExtra("pathList", json);
        intent.putExtra("totalImage", adapter.getImagePaths().size());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void openImagePicker() {
        com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker.with(this)
                .setFolderTitle("Galleries")
                .setDoneTitle("Done")
                .setImageTitle("ImagePicker")
                .setSelectedImages(selectedImages)
                .setMultipleMode(true)
                .setRequestCode(requestCode)
                .setShowCamera(true)
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves this screen open with whatever paths are already shown.
        if (resultCode != RESULT_OK) return;
        if (data == null) {
            Toast.makeText(AddSlideImageActivity.this, "No image selected.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        if (requestCode == this.requestCode) {
            selectedImages = data.getParcelableArrayListExtra("ImagePickerImages");
            // An empty selection closes the screen without a result.
            if (selectedImages.size() == 0) {
                Toast.makeText(AddSlideImageActivity.this, "No image selected.", Toast.LENGTH_SHORT).show();
                finish();
            }

            for (Image image : selectedImages) {
                pathList.add("file://" + image.getPath());
            }
            // A full refresh is needed because the adapter reads `pathList` directly and does not
            // know about the appended entries.
            adapter.notifyDataSetChanged();
        }
    }

    private ItemTouchHelper itemTouchHelper;

    @Override
    public void onLongClick(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }
}
