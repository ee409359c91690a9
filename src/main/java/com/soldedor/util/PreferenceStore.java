package com.soldedor.util;

/**
 * The name some screens use for SharedPrefs: the same static readers and writers over the same
 * preference file.
 */
public class PreferenceStore extends SharedPrefs {
}
