// Stands in for nguyenhoanglam ImagePicker 1.x's ImagePicker builder (scrambled name; the
// library is not served): starts ImagePickerActivity, which returns the picked images as
// "ImagePickerImages".
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class c_2 {

    private final Activity activity;
    private boolean multipleMode;
    private int requestCode = 100;

    private c_2(Activity activity) {
        this.activity = activity;
    }

    /** with */
    public static c_2 a(Activity activity) {
        return new c_2(activity);
    }

    /** setFolderTitle: the system picker has its own */
    public c_2 b(String title) {
        return this;
    }

    /** setDoneTitle: the system picker has its own */
    public c_2 a(String title) {
        return this;
    }

    /** setImageTitle: the system picker has its own */
    public c_2 c(String title) {
        return this;
    }

    /** setSelectedImages: the picker starts with nothing chosen */
    public c_2 a(ArrayList<com.nguyenhoanglam.imagepicker.d.c_2> images) {
        return this;
    }

    /** setMultipleMode */
    public c_2 a(boolean multipleMode) {
        this.multipleMode = multipleMode;
        return this;
    }

    /** setRequestCode */
    public c_2 a(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** setShowCamera: the system picker offers what it offers */
    public c_2 b(boolean showCamera) {
        return this;
    }

    /** start */
    public void a() {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class)
                .putExtra(ImagePickerActivity.EXTRA_MULTIPLE, multipleMode), requestCode);
    }
}
