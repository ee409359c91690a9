/*
 * Stores and reads text files in a "MiDas eCLASS" folder under the writable root that StorageUtils
 * resolves for the activity. writeFile replaces a file's contents and readFile returns them; both
 * swallow errors, and readFile reports every failure as an empty string. The permission variants
 * request WRITE_EXTERNAL_STORAGE through PermissionHelper and run the plain method only inside the
 * grant callback, passing any read result back through the static lastContent field.
 */
package com.soldedor.storage;

import android.app.Activity;

import com.permission.helper.PermissionHelper;
import com.soldedor.util.StorageUtils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileStore {
    /**
     * Holds the text of the current read through readFileWithPermission ("" until its grant),
     * shared by all callers.
     */
    static String lastContent = "";

    public FileStore() {
    }

    public static void writeFile(Activity context, String content, String readfilen) {
        String root = StorageUtils.resolveWritableRoot(context);
        // mkdir creates only the last folder, so the root must already exist; a failure here is
        // ignored and the write below then throws an IOException, which is also caught.
        File myDir = new File(root + "/MiDas eCLASS");
        try {
            if (!myDir.exists()) {
                myDir.mkdir();
            }
        } catch (Exception e) {
        }
        File file = new File(StorageUtils.resolveWritableRoot(context) + "/MiDas eCLASS/" + readfilen);
        try {
            if (file.exists()) {
                file.delete();

            }
        } catch (Exception e) {
        }
        try {

            FileWriter fwriter = new FileWriter(file);
            // FileWriter has already created the file, so createNewFile finds it present and does
            // nothing.
            file.createNewFile();
            fwriter.write(content);
            fwriter.close();
        } catch (IOException e) {

        }

    }

    public static String readFile(Activity context, String filename) {
        String root = StorageUtils.resolveWritableRoot(context);
        File dir = new File(root + "/MiDas eCLASS");
        try {
            // Without the folder the file cannot exist, so "" is returned at once.
            if (dir.exists()) {
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
        File file = new File(StorageUtils.resolveWritableRoot(context) + "/MiDas eCLASS/" + filename);
        try {
            if (file.exists()) {
                FileReader freader = new FileReader(file);
                // The buffer is sized from the file's length, and the loop appends chunks until
                // read stops returning a positive count. For an empty file the buffer has length
                // zero, read returns 0 and the result is "".
                char[] cs = new char[(int) file.length()];
                StringBuilder sb = new StringBuilder();
                int n;
                while ((n = freader.read(cs)) > 0) {
                    sb.append(cs, 0, n);
                }
                String fileC = sb.toString();
                freader.close();
                return fileC;
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Writes only once the grant callback fires; both forms of denial do nothing. The returned
     * lastContent is never set here, so it is whatever the last read left.
     */
    public static String writeFileWithPermission(final Activity activity, final String content, final String fileName) {
        PermissionHelper permissionHelper = new PermissionHelper(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                writeFile(activity, content, fileName);
            }

            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionDeniedBySystem() {
            }
        });
        return lastContent;
    }

    /**
     * Returns whatever lastContent holds when request returns. The granted callback stores the
     * file's text there; lastContent is emptied first, so a read whose grant comes later returns "".
     */
    public static String readFileWithPermission(final Activity activity, final String fileName) {
        lastContent = "";
        PermissionHelper permissionHelper = new PermissionHelper(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // A missing file or a read error also yields "", so the caller cannot tell either
                // apart from a denied or later grant.
                lastContent = readFile(activity, fileName);
            }

            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionDeniedBySystem() {
            }
        });
        return lastContent;
    }
}
