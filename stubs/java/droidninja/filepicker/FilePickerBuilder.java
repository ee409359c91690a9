// Stands in for droidninja FilePicker 2.x's FilePickerBuilder (the library is not served): starts FilePickerActivity, which returns the picked
// files' paths as SELECTED_PHOTOS (request 233) or SELECTED_DOCS (request 234).
package droidninja.filepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class FilePickerBuilder {

    private int maxCount = 1;
    private int theme;

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    /**
     * Only whether maxCount exceeds one reaches the system picker here; the library stops the
     * selection at maxCount.
     */
    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** the picker starts with nothing chosen whatever was chosen before */
    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedPaths) {
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    /** the system picker offers what it offers */
    public FilePickerBuilder enableCameraSupport(boolean enabled) {
        return this;
    }

    public void pickPhoto(Activity context) {
        start(context, true);
    }

    public void pickFile(Activity context) {
        start(context, false);
    }

    public void pickPhoto(Fragment fragment) {
        fragment.startActivityForResult(intent(fragment.requireContext(), true), 233);
    }

    public void pickFile(Fragment fragment) {
        fragment.startActivityForResult(intent(fragment.requireContext(), false), 234);
    }

    private void start(Activity context, boolean photos) {
        context.startActivityForResult(intent(context, photos), photos ? 233 : 234);
    }

    private Intent intent(Context context, boolean photos) {
        return new Intent(context, FilePickerActivity.class)
                .putExtra(FilePickerActivity.EXTRA_PHOTOS, photos)
                .putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount)
                .putExtra(FilePickerActivity.EXTRA_THEME, theme);
    }
}
