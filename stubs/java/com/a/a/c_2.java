// Stands in for codekidX StorageChooser's StorageChooser, its Builder (c_2.a_2) and
// OnSelectListener (c_2.e_2) (scrambled names; the library is not served): a dialog listing the
// device's storage volumes; the one the user taps goes to the listener as a path.
package com.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class c_2 {

    private final Activity activity;
    private e_2 listener;

    private c_2(Activity activity) {
        this.activity = activity;
    }

    /** setOnSelectListener */
    public void a(e_2 listener) {
        this.listener = listener;
    }

    /** show */
    public void a() {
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
                        listener.a(roots.get(which));
                    }
                })
                .show();
    }

    /** StorageChooser.Builder */
    public static class a_2 {

        private Activity activity;

        /** withActivity */
        public a_2 a(Activity activity) {
            this.activity = activity;
            return this;
        }

        /** withFragmentManager: the chooser is a plain dialog */
        public a_2 a(FragmentManager fragmentManager) {
            return this;
        }

        /** withMemoryBar: no memory bar is drawn */
        public a_2 a(boolean memoryBar) {
            return this;
        }

        /** allowCustomPath: only whole volumes are offered */
        public a_2 b(boolean allowCustomPath) {
            return this;
        }

        /** setType: only directories ("dir") are offered */
        public a_2 a(String type) {
            return this;
        }

        /** build */
        public c_2 a() {
            return new c_2(activity);
        }
    }

    /** OnSelectListener */
    public interface e_2 {

        /** onSelect */
        void a(String path);
    }
}
