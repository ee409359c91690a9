/*
 * Saves user data to a file under the app storage directory once write-storage permission is
 * granted, then starts an update check. If permission is denied, both callbacks do nothing, so no
 * file is written and no check runs.
 */
package com.soldedor.download.topic.data;

import android.Manifest;
import android.app.Activity;

import com.soldedor.util.AppUtils;
import com.soldedor.util.DataFileNames;
import com.soldedor.util.Logger;
import com.soldedor.util.UpdateInstaller;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class TopicFileSaver {
    /**
     * Writes the encrypted userData to madata/ under the app storage dir, replacing any earlier
     * file, then runs the update check. Both steps happen only inside callback
     * onPermissionGranted().
     */
    public static void saveToStorage(final Activity activity, final String userData) {
        // Request code 100 identifies this permission request to the helper.
        com.master.permissionhelper.PermissionHelper permissionHelper = new com.master.permissionhelper.PermissionHelper(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        permissionHelper.request(new com.master.permissionhelper.PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // mkdir creates only the last directory level, so this step depends on the app
                // storage directory already existing.
                File madata = new File(AppUtils.getAppStorageDir() + "/madata");
                if (!madata.exists())
                    madata.mkdir();
                File fms = new File(AppUtils.getAppStorageDir() + "/madata/" + DataFileNames.getTeacherDataFileName());
                try {
                    if (fms.exists())
                        fms.delete();
                } catch (Exception e) {
                }
                FileWriter fw = null;
                try {
                    // FileWriter creates or truncates the file when it opens, so the file already
                    // exists when createNewFile runs and that call returns false.
                    fw = new FileWriter(fms);
                    fms.createNewFile();
                    // An IOException during writing is caught and ignored, so the update check
                    // below still runs after a failed write.
                    fw.write(AppUtils.encryptText(userData));
                    fw.close();
                } catch (IOException e) {
                }
                Logger.log("asldkf");
                UpdateInstaller.checkForUpdate(activity);
                Logger.log("asldkf");
            }

            @Override
            public void onPermissionDenied() {
            }

            @Override
            public void onPermissionDeniedBySystem() {

            }
        });
    }
}
