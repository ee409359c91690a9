/*
 * Checks that FileStore text written under a granted storage permission reads back unchanged. A
 * later write replaces the earlier text, a file never written reads as an empty string, and
 * multi-byte Devanagari survives the round trip. With the permission taken away, a read must give
 * an empty string. MainLoginActivity serves only as an activity whose permissions the test can
 * set.
 */
package com.soldedor.storage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.soldedor.auth.simpleflow.MainLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The answers the app keeps on storage for offline use (e.g. the last log-in, the classes). */
@RunWith(RobolectricTestRunner.class)
public class FileStoreTest {

    @Test
    public void aSavedAnswerIsReadBackAndALaterSaveReplacesIt() {
        // The screen itself plays no part; it is built only to supply an Activity to FileStore and
        // to the permission shadow.
        Activity activity = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        shadowOf(activity).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FileStore.writeFileWithPermission(activity, "a long first answer", "class.md");
        assertEquals("a long first answer", FileStore.readFileWithPermission(activity, "class.md"));
        // "second" is shorter than the 19-character first text, so any leftover tail of the old
        // file would show up in the next read.
        FileStore.writeFileWithPermission(activity, "second", "class.md");
        assertEquals("second", FileStore.readFileWithPermission(activity, "class.md"));
        // A file that was never written gives an empty string, not null.
        assertEquals("", FileStore.readFileWithPermission(activity, "never-saved.md"));
    }

    @Test
    public void aSavedAnswerInNepaliIsReadBackWhole() {
        Activity activity = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        shadowOf(activity).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FileStore.writeFileWithPermission(activity, "कक्षा ६", "class.md");
        assertEquals("कक्षा ६", FileStore.readFileWithPermission(activity, "class.md"));
    }

    @Test
    public void aReadThatMustAskForThePermissionFirstGivesNoEarlierFilesText() {
        Activity activity = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        shadowOf(activity).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FileStore.writeFileWithPermission(activity, "the classes", "class.md");
        assertEquals("the classes", FileStore.readFileWithPermission(activity, "class.md"));
        // With the grant withdrawn, a read of another file must give an empty string, not the "the
        // classes" text read just before.
        shadowOf(activity).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("", FileStore.readFileWithPermission(activity, "ulgn41.md"));
    }
}
