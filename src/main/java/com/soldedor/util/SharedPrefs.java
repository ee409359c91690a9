/*
 * Reads and writes single values in one private SharedPreferences file, named by prefName, through
 * static helpers that open the file on every call. Writes commit synchronously and report only
 * whether an exception was thrown. Clearing either wipes the whole file or blanks the cached
 * subject lists, which it finds by text in their keys.
 */
package com.soldedor.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPrefs {

    /**
     * This field is not final and every method reads it per call, so reassigning it sends all
     * later reads and writes to a different file.
     */
    public static String prefName = "MidasStudent";

    public static String getString2(final Context context, final String field,
                                    final String defaultvalue) {

        final SharedPreferences sp = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);

        return sp.getString(field, defaultvalue);
    }

    public static String getString(final Context context, final String field,
                                   final String defaultvalue) {
        // Gives the same result as getString2: a missing key returns defaultvalue, and a stored
        // empty string comes back as empty.
        return getString2(context, field, defaultvalue);
    }

    /**
     * Like getString, but a stored blank value also gives the default.
     */
    public static String getStringOrDefault(final Context context, final String field,
                                            final String defaultvalue) {
        String value = getString2(context, field, defaultvalue);
        // A missing key already yields defaultvalue, so this step only adds the blank case. A
        // stored "  " returns defaultvalue, while "a " is returned untrimmed.
        return value == null || value.trim().isEmpty() ? defaultvalue : value;
    }

    public static Boolean getBoolean2(final Context context, final String field,
                                      final Boolean defaultvalue) {
        final SharedPreferences sp = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        // defaultvalue is unboxed for this call, so a null default throws NullPointerException
        // even when the key exists.
        return sp.getBoolean(field, defaultvalue);
    }

    /**
     * Get long value from SharedPreference
     *
     * @param context Application context
     * @param field Field name
     * @param defaultValue Default value if key not found
     * @return the stored value, or defaultValue if not found
     */
    public static long getLong2(final Context context, final String field,
                                final long defaultValue) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        return sharedPreferences.getLong(field, defaultValue);
    }


    public static void clearAll(final Context context) {
        final SharedPreferences sp = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit()
                .clear();
        // commit writes at once on the calling thread and removes every key in this file.
        editor.commit();
    }


    public static boolean putString(final Context context, final String field,
                                    final String value) {
        boolean status;
        final SharedPreferences sp = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);

        try {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(field, value);
            // The boolean that commit returns is not read, so a true status means only that no
            // exception was raised while editing.
            editor.commit();
            status = true;

        } catch (Exception ex) {

            status = false;
            ex.printStackTrace();
        }

        return status;
    }

    public static boolean putBoolean(final Context context, final String field,
                                     final Boolean value) {
        boolean status;
        final SharedPreferences sp = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);

        try {
            SharedPreferences.Editor editor = sp.edit();

            // A null value fails when it is unboxed here. The exception is caught and printed,
            // nothing is written, and false is returned.
            editor.putBoolean(field, value);
            editor.commit();
            status = true;

        } catch (Exception ex) {

            status = false;
            ex.printStackTrace();
        }

        return status;
    }

    /**
     * Set long value in SharedPreference
     * @param context Application context
     * @param field Field name
     * @param defaultvalue Value to save
     * @return true if the value was saved, false on error
     */
    public static boolean putLong(final Context context, final String field,
                                  final long defaultvalue) {
        boolean status;
        final SharedPreferences sharedPreferences = context
                .getSharedPreferences(prefName,
                        Context.MODE_PRIVATE);

        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(field, defaultvalue);
            editor.commit();
            status = true;

        } catch (Exception ex) {

            status = false;
            ex.printStackTrace();
        }

        return status;
    }

    /**
     * Keys match by substring, so a key such as "eclasssubjecttopic_list-studentid42" qualifies
     * whatever text surrounds the marker. Each match is set to "" rather than removed, through its
     * own putString commit. Afterwards getStringOrDefault returns its default for these keys,
     * while getString2 returns "".
     */
    public static void clearSubjectCaches(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        Map<String, ?> allEntries = prefs.getAll();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            if (entry.getKey().contains("unlockedeclasssubject_list-studentid")
                    || entry.getKey().contains("eclasssubjectchapter_list-studentid")
                    || entry.getKey().contains("eclasssubjecttopic_list-studentid")) {

                putString(context, entry.getKey(), "");
            }
        }
    }
}
