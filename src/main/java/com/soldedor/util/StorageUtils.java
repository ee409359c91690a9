/*
 * Decides where lesson files live, either on the removable card under the app's external files
 * folder or in app storage from AppUtils, using flags read from shared preferences. Path resolvers
 * feed getDataFolderPath, which builds and creates a per-class lesson folder.
 * copyClassFolderToInternal clears the lesson tree in app storage, then copies one lesson folder
 * from the card into it. Other helpers probe whether the card is writable, create folders, hide an
 * offline folder from media scans and report on secondary storage.
 */
package com.soldedor.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import androidx.core.content.ContextCompat;

import com.soldedor.offlinedownload.AppLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class StorageUtils {

    public static boolean isOfflineModeEnabled(Context context) {
        // The stored value is uppercased and then trimmed, so " y " counts as enabled. A missing
        // key reads as "" and gives false.
        return getPrefString(context, "sdcardofflinemode").toUpperCase().trim().equals("Y") ? true : false;
    }

    public static boolean isSdCardSelected(Context context) {
        // The comparison ignores case but not spaces, so "y" passes and " Y" does not.
        return getPrefString(context, "isSdCard").equalsIgnoreCase("Y") ? true : false;
    }

    public static boolean isFileMappingEnabled() {
        // Because this is constant false, mapFileExtension always returns its input unchanged.
        return false;
    }

    public static String resolveOfflineRoot(Context context) {
        // The card branch yields null whenever getExternalAppFilesPath finds no card, even with
        // the flag set.
        return isOfflineModeEnabled(context) ? getExternalAppFilesPath(context) : AppUtils.getAppStorageDir();
    }

    public static String resolveWritableRoot(Context context) {
        // isSdCardWritable computes the external path itself, so the path is worked out twice on
        // this branch.
        return isSdCardWritable(context) ? getExternalAppFilesPath(context) : AppUtils.getAppStorageDir();
    }

    public static String resolveSdCardRoot(Context context) {
        return isSdCardSelected(context) ? getExternalAppFilesPath(context) : AppUtils.getAppStorageDir();
    }

    /** Root the lesson files are downloaded under: the SD card when selected, else app storage. */
    public static String getRootPath(Activity activity) {
        return resolveSdCardRoot(activity);
    }

    /** Lessons kept on the SD card are copied to app storage before they play. */
    public static boolean isExtractionRequired(Activity activity) {
        return isSdCardSelected(activity);
    }

    /** Copies a lesson's folder from the SD card to app storage; true when the copy stands. */
    public static boolean extractTopic(Activity activity, String subjectCode, String chapterTopicCode) {
        return copyClassFolderToInternal(activity, subjectCode, chapterTopicCode);
    }

    /**
     * Returns the app's folder on removable storage with "/MiDas" appended, or null when there is
     * only one storage entry and no external card is found, or when the second entry is null.
     */
    public static String getExternalAppFilesPath(final Context context) {
        File[] directories = ContextCompat.getExternalFilesDirs(context, null);
        // A single entry means only primary storage was reported, so the card path is built by
        // hand under Android/data/com.soldedor.midasstudent/files.
        if (directories.length == 1) {
            // ensureDirectory uses mkdir, which creates only the last folder in a path. Each level
            // is therefore made in order, from Android down to files, before the next one is
            // created.
            if (AppUtils.findExternalSdCard() != null) {
                ensureDirectory(AppUtils.findExternalSdCard() + "/Android", context);
                ensureDirectory(AppUtils.findExternalSdCard() + "/Android/data", context);
                ensureDirectory(AppUtils.findExternalSdCard() + "/Android/data" + "/com.soldedor.midasstudent", context);
                ensureDirectory(AppUtils.findExternalSdCard() + "/Android/data" + "/com.soldedor.midasstudent" + "/files", context);

                Logger.log("1-->" + AppUtils.findExternalSdCard());
                return AppUtils.findExternalSdCard() + "/Android/data" + "/com.soldedor.midasstudent" + "/files" + "/" + StorageUtils.getAppName();
            } else {
                return null;
            }
        } else {
            // With two or more entries, index 0 is primary storage and index 1 is taken as the
            // card.
            if (directories[1] == null) {
                return null;
            }
            Logger.log("1+-->" + directories[1].getAbsolutePath());
            return directories[1].getAbsolutePath() + "/" + StorageUtils.getAppName();
        }

    }

    public static void ensureDirectory(String path, final Context context) {
        File folder = new File(path);
        if (!folder.exists()) {
            // mkdir does nothing when the parent is missing, and its result is not checked.
            folder.mkdir();
        }
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdCardWritable(Context context) {

        // Probe writability by creating a test directory on the external path.
        Boolean isWriteable = false;
        try {
            File testFile = new File(getExternalAppFilesPath(context) + "/mdt");
            testFile.mkdir();
            if (testFile.exists()) {
                isWriteable = true;
            }
        } catch (Exception e) {
            // Nothing to do here.
        }finally {
            Logger.log("write-->" +isWriteable);
            Logger.log("store-->" +isExternalStorageMounted());
        }

        // Writability needs both the probe folder to exist and primary storage to report mounted.
        // The "mdt" folder is left in place.
        return isExternalStorageMounted() && isWriteable;
    }


    public static void createFolder(Context context, String folderName, Boolean isSDLocation) {

        File folder;

        if (isSDLocation) {
            folder = new File(resolveSdCardRoot(context) + "/" + folderName);

        } else {
            folder = new File(AppUtils.getAppStorageDir() + "/" + folderName);
        }

        if (!folder.exists()) {
            // mkdir creates a single level only, which is why getDataFolderPath creates each
            // parent first.
            folder.mkdir();
        }
    }

    /**
     * Returns a path relative to the chosen root and creates each level under that root. For
     * example, insId "7" and ChapName "ch1" give "MiDas eCLASS/Data 7/ch1", while class id "38"
     * gives "MiDas eCLASS/Data Pla00/ch1" whatever insId is.
     */
    public static String getDataFolderPath(Context context, String insId, String ChapName, Boolean isSDLocation) {

        String FolderName = "MiDas eCLASS";
        createFolder(context, FolderName, isSDLocation);

        if (getClassId(context).equals("38")) {
            createFolder(context, FolderName + "/Data Pla00/", isSDLocation);
            createFolder(context, FolderName + "/Data Pla00/" + ChapName, isSDLocation);
            FolderName = FolderName + "/Data Pla00/" + ChapName;
        } else {
            createFolder(context, FolderName + "/Data " + insId, isSDLocation);
            createFolder(context, FolderName + "/Data " + insId + "/" + ChapName, isSDLocation);
            FolderName = FolderName + "/Data " + insId + "/" + ChapName;
        }

        Logger.log("Folder location ===> "+FolderName);
        return FolderName;
    }

    public static String getClassId(Context context) {
        String classId = getPrefString(context, "childclassid");
        // Only a stored single space keeps childclassid. An absent tempclassId reads as "", which
        // is not " ", so "" replaces the class id.
        if (!getPrefString(context, "tempclassId").equals(" "))
            classId = getPrefString(context, "tempclassId");
        return classId;
    }

    public static String getPrefString(Context mContext, String key) {
        // A missing key returns "".
        return SharedPrefs.getString2(mContext, key, "");
    }

    public static Boolean deleteClassFolder() {
        boolean result = false;
        File oldDir = new File(AppUtils.getAppStorageDir() + "/MiDas eCLASS");
        // Removes the whole lesson tree in app storage. The result is true whenever the folder is
        // gone afterwards, including when it never existed.
        deleteRecursive(oldDir);

        if (!oldDir.exists()) {
            result = true;
        }
        return result;
    }

    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        // Children are deleted first because File.delete fails on a directory that is not empty.
        fileOrDirectory.delete();
    }

    public static Boolean copyClassFolderToInternal(Context context, String insId, String ChapName) {
        Boolean result = false;
        File oldDir;
        File newDir;
        // The order matters. App storage is wiped first, and only then are both paths built.
        // Building the destination path recreates an empty folder chain in app storage for the
        // copy to fill. When the wipe fails, nothing is copied and false is returned.
        boolean folderDeleted = deleteClassFolder();
        if (folderDeleted) {
            oldDir = new File(resolveSdCardRoot(context) + "/" + getDataFolderPath(context, insId, ChapName, true));
            newDir = new File(AppUtils.getAppStorageDir() + "/" + getDataFolderPath(context, insId, ChapName, false));

            try {
                copyRecursive(oldDir, newDir);
                // This is reached only when the copy completes without an IOException. The finally
                // block then returns true once the destination exists.
                result = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (result && newDir.exists()) {
                    return true;
                }
            }
        }
        return result;
    }

    /**
     * Directories are mirrored by creating the destination and recursing on each name. Files are
     * copied in 1024-byte chunks until read returns -1.
     */
    public static void copyRecursive(File src, File dest) throws IOException {
        // Check if sourceLocation is a directory
        if (src.isDirectory()) {
            // Copy all list of file from directory to directory
            if (!dest.exists() && !dest.mkdirs()) {
                throw new IOException("Cannot create dir " + dest.getAbsolutePath());
            }
            String[] list = src.list();

            for (int i = 0; i < list.length; i++) {
                File dest1 = new File(dest, list[i]);
                File src1 = new File(src, list[i]);
                copyRecursive(src1, dest1);
            }
        } else {
            File directory = dest.getParentFile();
            if (directory != null && !directory.exists() && !directory.mkdirs()) {
                throw new IOException("Cannot create dir " + directory.getAbsolutePath());
            }
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dest);
            // Copy the bits from InputStream to OutputStream
            byte[] buf = new byte[1024];
            int length;
            while ((length = in.read(buf)) > 0) {
                out.write(buf, 0, length);
            }
            in.close();
            out.close();
        }
    }

    public static void createHiddenOfflineFolder(Context context) {

        // Uses mkdirs, so any missing parents under the card root are created too.
        File folder = new File(resolveSdCardRoot(context) + "/MaOff");
        AppLogger.log("folder1", folder.getPath());

        if (!folder.exists()) {
            folder.mkdirs();
        }

        File f = new File(resolveSdCardRoot(context) + "/MaOff/.nomedia");
        AppLogger.log("folder2", f.getPath());

        if(!f.exists()) {
            try {
                // The empty .nomedia file tells Android's media scanner to skip this folder, which
                // keeps its images out of gallery apps.
                f.createNewFile();
                AppLogger.log("Sdcardconfig.hideimagefromgallary", "NOMEDIA file created !!!");
            }catch (IOException e) {
                AppLogger.log("hideImageFromGallery ex", e.getMessage());
            }
        }
    }

    private static HashMap<String, String> getExtensionMap(){

        // Keys are case-specific, so an extension such as "Jpg" has no entry and looks up as null.
        HashMap<String,String> extension = new HashMap<String, String>();

        extension.put("png","bpla");
        extension.put("PNG","bplb");

        extension.put("jpg","bplc");
        extension.put("JPG","bpld");

        extension.put("JPEG","bple");
        extension.put("jpeg","bplf");

        extension.put("mp3","bplg");
        extension.put("MP3","bplh");

        return extension;
    }

    public static String mapFileExtension(String fileUrlToCheck) {
        String fixedUrl = fileUrlToCheck;

        if (isFileMappingEnabled()) {
            HashMap<String,String> extension = getExtensionMap();
            int extIndex = fileUrlToCheck.lastIndexOf(".");
            // extIndex > 0 leaves a name that starts with its only dot, such as ".png", unchanged.
            // An extension with no entry becomes the text "null" through concatenation.
            if (extIndex > 0)
                fixedUrl = fixedUrl.substring(0, extIndex + 1) + extension.get(fixedUrl.substring(extIndex + 1));
        }
        return fixedUrl;
    }

    public static final String getAppName() {
        return "MiDas";
    }

    public static boolean hasSecondaryStorage(Context context){

        AppLogger.log("isSdCardAvailable", "SDpresent:"+Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)+" isSupported:"+ Environment.isExternalStorageRemovable());
        File[] fileObjs= ContextCompat.getExternalFilesDirs(context, null);
        AppLogger.log("getExternalFilesDirs[0]", fileObjs[0] != null ? fileObjs[0].getAbsolutePath() : "null");
        if (fileObjs.length >= 2 && fileObjs[1] != null){
            AppLogger.log("getExternalFilesDirs[1]", fileObjs[1].getAbsolutePath());
            StatFs stat = new StatFs(fileObjs[1].getPath());
            // Free bytes are available blocks times block size, logged in whole MiB. For example,
            // 1000 blocks of 4096 bytes is 4,096,000 bytes, and dividing by 1,048,576 logs 3.
            long bytesAvailable = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();

            AppLogger.log("sd storage mb: ", String.valueOf(bytesAvailable / (1024 * 1024)));
        }
        // True only when there are at least two entries and both the first and second are
        // non-null.
        return fileObjs.length >= 2 && fileObjs[0] != null && (fileObjs[1] != null) ? true : false;
    }
}
