// Stands in for nguyenhoanglam ImagePicker 1.x's ImagePicker builder (the library is not
// served): starts ImagePickerActivity, which returns the picked images as
// "ImagePickerImages".
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

public class ImagePicker {

    private final Activity activity;
    private boolean multipleMode;
    private int requestCode = 100;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker with(Activity activity) {
        return new ImagePicker(activity);
    }

    /** the system picker has its own */
    public ImagePicker setFolderTitle(String title) {
        return this;
    }

    /** the system picker has its own */
    public ImagePicker setDoneTitle(String title) {
        return this;
    }

    /** the system picker has its own */
    public ImagePicker setImageTitle(String title) {
        return this;
    }

    /** the picker starts with nothing chosen */
    public ImagePicker setSelectedImages(ArrayList<Image> images) {
        return this;
    }

    public ImagePicker setMultipleMode(boolean multipleMode) {
        this.multipleMode = multipleMode;
        return this;
    }

    public ImagePicker setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** the system picker offers what it offers */
    public ImagePicker setShowCamera(boolean showCamera) {
        return this;
    }

    public void start() {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class)
                .putExtra(ImagePickerActivity.EXTRA_MULTIPLE, multipleMode), requestCode);
    }
}
