/*
 * Two file helpers: one turns a content URI into a filesystem path through MediaStore's DATA
 * column, and the other takes the last segment of a path as the file name.
 */
package com.soldedor.allinone.customizedlessions.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtils {

    public static String getRealPathFromUri(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        // Returns null when the provider gives no cursor; otherwise the DATA value of the first
        // row is returned.
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else {
            return null;
        }
    }


    public static String getFileName(String path) {
        // Example: "/storage/a/b.png" gives "b.png"; a path without "/" comes back whole.
        String filePathArr[] = path.split("/");
        return filePathArr[filePathArr.length - 1];
    }
}
