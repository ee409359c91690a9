// Stands in for codekidX StorageChooser's StorageChooser, its Builder and OnSelectListener
// (com.codekidlabs.storagechooser; the library is not served): a dialog listing the
// device's storage volumes; the one the user taps goes to the listener as a path.
package com.codekidlabs.storagechooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageChooser {

    private final Activity activity;
    private OnSelectListener listener;

    private StorageChooser(Activity activity) {
        this.activity = activity;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        List<String> roots = new ArrayList<>();
        roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        for (File dir : activity.getExternalFilesDirs(null)) {
            int app = dir == null ? -1 : dir.getAbsolutePath().indexOf("/Android/data/");
            if (app > 0 && !roots.contains(dir.getAbsolutePath().substring(0, app))) {
                roots.add(dir.getAbsolutePath().substring(0, app));
            }
        }
        new AlertDialog.Builder(activity)
                .setItems(roots.toArray(new String[0]), (dialog, which) -> {
                    if (listener != null) {
                        listener.onSelect(roots.get(which));
                    }
                })
                .show();
    }

    public static class Builder {

        private Activity activity;

        public Builder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /** the chooser is a plain dialog */
        public Builder withFragmentManager(FragmentManager fragmentManager) {
            return this;
        }

        /** no memory bar is drawn */
        public Builder withMemoryBar(boolean memoryBar) {
            return this;
        }

        /** only whole volumes are offered */
        public Builder allowCustomPath(boolean allowCustomPath) {
            return this;
        }

        /** only directories ("dir") are offered */
        public Builder setType(String type) {
            return this;
        }

        public StorageChooser build() {
            return new StorageChooser(activity);
        }
    }

    public interface OnSelectListener {

        void onSelect(String path);
    }
}
