/*
 * Reads and writes whole text files in three places: the app cache directory, the app's private
 * files directory and any given path. It also reads the raw bytes behind a content Uri. Every text
 * method catches its I/O errors and only logs them through AppLogger, so a failed read returns ""
 * and a failed write gives the caller no signal. The readers join lines without separators, so
 * line breaks written by the writers do not come back.
 */
package com.soldedor.util;

import android.content.Context;
import android.net.Uri;

import com.soldedor.offlinedownload.AppLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileStorage {

    /** The whole content at a picked file or content address. */
    public static byte[] readBytes(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        // openInputStream can return null, so that case becomes an IOException and callers handle
        // a single failure type.
        if (in == null) {
            throw new IOException("No content at " + uri);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Creates or overwrites fileName inside getCacheDir using the platform default charset; an
     * IOException is only logged.
     */
    public static void writeCacheFile(Context context, String fileName, String content) {
        File cacheFile = new File(context.getCacheDir(), fileName);
        try {
            FileWriter fileWriter = new FileWriter(cacheFile.getAbsoluteFile());
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(content);
            bufferedWriter.close();
        } catch (IOException e) {
            AppLogger.log("cache write ex",e.getMessage() + " ");
        }
    }

    /**
     * Returns "" both for a missing file and for an empty one, so use cacheFileExists to tell them
     * apart. Lines are joined with no newline, e.g. a file holding "a\nb" reads back as "ab".
     */
    public static String readCacheFile(Context context, String fileName) {
        String ret = "";

        try {
            StringBuilder stringBuilder = new StringBuilder("");
            InputStream inputStream = new FileInputStream(new File(context.getCacheDir(), fileName));
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line = bufferedReader.readLine();

            while (line != null) {
                stringBuilder.append(line);
                line = bufferedReader.readLine();
            }


            // Closing the reader also closes the FileInputStream underneath it.
            inputStreamReader.close();
            ret = stringBuilder.toString();
        }
        catch (FileNotFoundException e) {
            AppLogger.log("cache read ex", e.getMessage() + " ");
        }
        catch (IOException e) {
            AppLogger.log("cache read ex 2",e.getMessage() + " ");
        }

        return ret;
    }

    public static boolean cacheFileExists(Context context, String fileName) {
        File cacheFile = new File(context.getCacheDir(), fileName);
        return cacheFile.exists();
    }

    /**
     * openFileOutput with MODE_PRIVATE truncates any earlier file of that name in getFilesDir,
     * which is the directory readFileStorage reads from. Every Exception is caught, not only
     * IOException.
     */
    public static void writeFileStorage(Context context, String fileName, String content) {
        try {
            FileOutputStream fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            fileOutputStream.write(content.getBytes());
            fileOutputStream.close();
        }
        catch (Exception e) {
            AppLogger.log("FileUtils writeToFileStorage ex", e.getMessage());
        }
    }

    /**
     * Follows the same line-joining and empty-on-error rules as readCacheFile, but reads from
     * getFilesDir.
     */
    public static String readFileStorage(Context context, String fileName) {
        String ret = "";

        try {
            StringBuilder stringBuilder = new StringBuilder("");
            InputStream inputStream = new FileInputStream(new File(context.getFilesDir(), fileName));
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            String line = bufferedReader.readLine();

            while (line != null) {
                stringBuilder.append(line);
                line = bufferedReader.readLine();
            }
            inputStreamReader.close();
            ret = stringBuilder.toString();
        }
        catch (FileNotFoundException e) {
            AppLogger.log("readFromFileStorage ex",e.getMessage() + " ");
        }
        catch (IOException e) {
            AppLogger.log("readFromFileStorage ex 2",e.getMessage() + " ");
        }

        return ret;
    }

    /**
     * The path is used as given, so its parent folders must already exist; otherwise
     * FileOutputStream fails and the error is only logged.
     */
    public static void writeCustomFile(String path, String content) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(new File(path));
            fileOutputStream.write(content.getBytes());
            fileOutputStream.close();
        }
        catch (Exception e) {
            AppLogger.log("FileUtils writeToCustomFile ex", e.getMessage());
        }
    }

    /**
     * Reads any path with the same line-joining and empty-string-on-error behaviour as the other
     * readers.
     */
    public static String readCustomFile(String path) {
        String ret = "";

        try {
            StringBuilder stringBuilder = new StringBuilder("");
            InputStream inputStream = new FileInputStream(new File(path));
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            String line = bufferedReader.readLine();

            while (line != null) {
                stringBuilder.append(line);
                line = bufferedReader.readLine();
            }
            inputStreamReader.close();
            ret = stringBuilder.toString();
        }
        catch (FileNotFoundException e) {
            AppLogger.log("readFromCustomFileStorage ex",e.getMessage() + " ");
        }
        catch (IOException e) {
            AppLogger.log("readFromCustomFileStorage ex 2",e.getMessage() + " ");
        }

        return ret;
    }

}
