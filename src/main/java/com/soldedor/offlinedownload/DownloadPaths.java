/*
 * Builds the per-chapter download folder path under the storage root, creating any missing folders
 * on the way, and resolves the current class ID from shared preferences.
 */
package com.soldedor.offlinedownload;

import android.content.Context;

import com.soldedor.util.Logger;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.StorageUtils;

import java.io.File;

public class DownloadPaths {
    /**
     * Returns the path relative to the storage root, so callers prepend the root themselves. Each
     * level is created in turn from the top, because ensureFolder makes a single directory and
     * that fails under a missing parent. Class 38 uses the fixed folder Data Pla00 in place of one
     * named after the subject code.
     */
    public static String getDownloadFolder(Context context, String subjectCode, String chapterCode) {
        String downloadPath;

        String mainFolder1 = "Acme Study";

        ensureFolder(context, mainFolder1);

        if (getCurrentClassId(context).equals("38")) {
            String mainFolder2 = "Acme Study/Data Pla00/";
            ensureFolder(context, mainFolder2);
            String subFolder2 = "Acme Study/Data Pla00/" + chapterCode;
            ensureFolder(context, subFolder2);
            downloadPath = subFolder2;
        } else {
            String mainFolder2 = "Acme Study/Data " + subjectCode;
            ensureFolder(context, mainFolder2);
            String subFolder2 = "Acme Study/Data " + subjectCode + "/" + chapterCode;
            ensureFolder(context, subFolder2);
            downloadPath = subFolder2;
        }

        Logger.log("Folder location ===> " + downloadPath);

        return downloadPath;
    }

    private static void ensureFolder(Context context, String path) {
        File folder = new File(StorageUtils.resolveSdCardRoot(context) + "/" + path);
        if (!folder.exists()) {
            folder.mkdir();
        }
    }

    public static String getCurrentClassId(Context context) {
        String classId = "";
        String defaultClassId = getPreference(context, "childclassid");
        String tempClassId = getPreference(context, "tempclassId");
        // The temporary class ID wins unless it is exactly a single space. An unset temporary
        // preference reads as the empty string, which also wins.
        if (!tempClassId.equals(" ")) {
            classId = getPreference(context, "tempclassId");
        } else {
            classId = defaultClassId;
        }

        return classId;
    }

    public static String getPreference(Context context, String key) {
        return SharedPrefs.getString2(context, key, "");
    }
}
