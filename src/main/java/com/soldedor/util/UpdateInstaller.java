/*
 * Keeps a separately installed package current. checkForUpdate compares that package's installed
 * version code with AppConfig's, then either launches it or starts an install. The install path
 * asks for storage permission, copies the APK named by AppConfig from this app's assets into the
 * madata folder (replacing any earlier copy), and hands that file to the system installer. All
 * file work runs in the PermissionHelper callback, so checkForUpdate returns before any copying
 * happens.
 */
package com.soldedor.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;
import androidx.core.content.pm.PackageInfoCompat;

import com.master.permissionhelper.PermissionHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UpdateInstaller {

    /**
     * Also creates the madata folder, so later writes into it do not fail for a missing parent.
     * Returns true whenever the file is present, without checking its size or completeness.
     */
    private static Boolean isApkDownloaded(Activity activity) {
        File folder = new File(AppUtils.getAppStorageDir() + "/madata");
        if (!folder.exists()) {
            folder.mkdir();
        }

        File file = new File(AppUtils.getAppStorageDir() + "/madata/" + AppConfig.getApkName());

        try {
            return file.exists();
        } catch (Exception ignored) {

        }

        return false;
    }

    /**
     * Deletes the file only when it exists, and ignores any failure.
     */
    private static void deleteDownloadedApk() {
        File folder = new File(AppUtils.getAppStorageDir() + "/madata");
        if (!folder.exists()) {
            folder.mkdir();
        }

        File file = new File(AppUtils.getAppStorageDir() + "/madata/" + AppConfig.getApkName());

        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Three cases lead to an install: the package is missing, its version code is lower than
     * AppConfig's, or it has no launch intent. For example, if 12 is installed and AppConfig says
     * 13, it installs; at 13 or higher, it launches.
     */
    public static void checkForUpdate(final Activity activity) {
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(AppConfig.getAppPackageId(), 0);
            long version_code = PackageInfoCompat.getLongVersionCode(pInfo);
            String version_name = pInfo.versionName;
            Logger.log("version code: " + version_code);
            Logger.log("version name: " + version_name);

            // An outdated or missing app is installed from the bundled APK, otherwise it is launched
            if (version_code < AppConfig.getVersionCode()) {
                requestStoragePermission(activity);
            } else {
                // Stops the target's background processes before launching, and ignores any
                // failure here so the launch still goes ahead.
                try {
                    ((ActivityManager) activity
                            .getSystemService(Context.ACTIVITY_SERVICE))
                            .killBackgroundProcesses(AppConfig.getAppPackageId());
                } catch (Exception ignored) {
                }
                try {
                    // getLaunchIntentForPackage returns null when the package has no launcher
                    // activity. new Intent(null) then throws NullPointerException, which routes to
                    // the install path.
                    Intent LaunchIntent = activity.getPackageManager()
                            .getLaunchIntentForPackage(AppConfig.getAppPackageId());
                    activity.startActivity(new Intent(LaunchIntent));
                } catch (NullPointerException nu) {
                    requestStoragePermission(activity);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            requestStoragePermission(activity);
        }
    }

    /**
     * Uses request code 100. A plain denial does nothing, while a denial by the system opens this
     * app's settings page so the user can grant the permission there.
     */
    private static void requestStoragePermission(final Activity activity) {
        Logger.log("test");
        PermissionHelper permissionHelper = new PermissionHelper(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // Both branches end by extracting the APK; an existing copy is deleted first so
                // the fresh asset replaces it.
                if (!isApkDownloaded(activity)) {
                    extractApkFromAssets(activity);
                } else {
                    deleteDownloadedApk();
                    extractApkFromAssets(activity);
                }
            }

            @Override
            public void onPermissionDenied() {
            }

            @Override
            public void onPermissionDeniedBySystem() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        });
    }

    private static void extractApkFromAssets(Activity activity) {
        AssetManager assetManager = activity.getAssets();

        String[] files = null;
        try {
            // Lists only the top level of assets. If no entry matches the APK name, nothing is
            // copied and no install starts.
            files = assetManager.list("");
        } catch (IOException e) {

        }

        if (files != null) for (String filename : files) {
            if (filename.equals(AppConfig.getApkName())) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open(filename);
                    File outFile = new File(AppUtils.getAppStorageDir() + "/madata/", filename);
                    out = new FileOutputStream(outFile);
                    copyStream(in, out);
                } catch (IOException e) {

                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            // NOOP
                        }
                    }
                    if (out != null) {
                        try {
                            out.flush();
                            out.close();
                        } catch (IOException e) {
                            // NOOP
                        }
                    }

                    // Runs in finally, after both streams are closed and flushed. It also runs
                    // when the copy failed but some file exists at the target path.
                    if (isApkDownloaded(activity)) {
                        installApk(activity);
                    }
                }
            }
        }
    }

    private static void installApk(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(
                    FileProvider.getUriForFile(activity, "com.soldedor.midasstudent" +
                                    ".droidninja.filepicker.provider",
                            new File(AppUtils.getAppStorageDir() + "/madata/", AppConfig.getApkName())),
                    "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(AppUtils.getAppStorageDir() + "/madata/", AppConfig.getApkName())),
                    "application/vnd.android.package-archive");
        }
        activity.startActivity(intent);
    }


    /**
     * Copies with a 1 KB buffer until end of stream; the caller closes both streams.
     */
    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
