/*
 * Robolectric tests call DataSyncManager directly to check how school setup data and chapters are
 * fetched into the app's database and read back. A login screen is built only to give a context,
 * and its database is initialised in the instance initialiser before any call. Results land in the
 * shared outcome field through a TextCallback or a JsonCallback, which the helpers poll until it
 * is set. Tests needing a logged-in student call TestSupport.logIn first; the test that skips it
 * shows how a refused setup is reported.
 */
package com.soldedor.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.AppController;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivity;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivityTest;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.tables.ClassEntity;
import com.soldedor.tables.SubjectEntity;
import com.soldedor.tables.TextCallback;
import com.soldedor.util.retrofitv1.JsonCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The local copy of the school's classes, subjects and chapters kept in the app's database. */
@RunWith(RobolectricTestRunner.class)
public class DataSyncManagerTest {

    private final Activity activity = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
    private final DataSyncManager manager = new DataSyncManager();
    /**
     * Set by whichever callback fires, so null means no callback has run yet.
     */
    private String outcome;

    {
        // Runs when the test instance is built, before any test body, because the manager reads
        // and writes this database.
        AppController.fromActivity(activity).initDatabase();
    }

    private void sync() {
        // Each callback prefixes its text with "first" or "second", so an assertion can tell which
        // branch fired.
        manager.syncSetupData(activity, new TextCallback() {
            @Override
            public void onFirst(String text) {
                outcome = "first " + text;
            }

            @Override
            public void onSecond(String text) {
                outcome = "second " + text;
            }
        });
        TestSupport.waitFor(() -> outcome != null);
    }

    /**
     * onError records type and code joined by a space, so tests can tell the failure branches
     * apart.
     */
    private final JsonCallback loaded = new JsonCallback() {
        @Override
        public void onSuccess(JsonObject result) {
            outcome = "success";
        }

        @Override
        public void onError(String error, String type, int errorCode) {
            outcome = type + " " + errorCode;
        }
    };

    private void loadChapters(String classId) {
        // Reset first so a result left by an earlier call does not end the wait at once.
        outcome = null;
        manager.loadChapters(activity.getApplication(), classId, loaded);
        TestSupport.waitFor(() -> outcome != null);
    }

    @Test
    public void theSetupOfALoggedInUserIsKeptForTheScreens() throws Exception {
        TestSupport.logIn(activity);
        sync();
        // Even a successful sync reports "No Data Available" through onFirst.
        assertEquals("first No Data Available", outcome);
        List<String> classes = new ArrayList<>();
        for (ClassEntity entity : manager.getActiveClasses()) {
            classes.add(entity.getClassId());
        }
        assertEquals(List.of("622667", "622668"), classes);
        List<String> subjects = new ArrayList<>();
        // A class id padded with spaces still finds the class's subjects.
        for (SubjectEntity entity : manager.getSubjectsByClass(" 622667 ")) {
            subjects.add(entity.getSubjectId());
        }
        assertEquals(List.of("301", "302"), subjects);
    }

    @Test
    public void aRefusedSetupReachesTheScreensSecondCallback() {
        sync();
        // Without a login the setup is refused, and the message arrives through onSecond.
        assertEquals("second Please log in again.", outcome);
    }

    @Test
    public void aChapterOpenedBeforeStaysRecentAfterARefresh() throws Exception {
        // Opening a chapter from the chapter tab stores it locally. Its row id is noted for
        // comparison after the refresh.
        ChapterTabActivity english = ChapterTabActivityTest.openEnglish();
        ChapterTabActivityTest.chapters(english).getChildAt(0).performClick();
        long opened = manager.getChapterById("404").getRowId();
        assertTrue(opened > 0);
        // Refreshing the class's chapters must keep the stored row: the row id stays the same and
        // chapter 404 is still listed for the class.
        loadChapters("622668");
        assertEquals("success", outcome);
        List<String> recent = new ArrayList<>();
        for (ChapterEntity entity : manager.getChaptersByClass("622668")) {
            recent.add(entity.getChapterId());
        }
        assertTrue(recent.contains("404"));
        assertEquals(opened, manager.getChapterById("404").getRowId());
        // Subject 303 holds two chapters after the refresh.
        assertEquals(2, manager.countChaptersBySubject("303"));
    }

    @Test
    public void aClassWithoutChaptersIsReportedAsRefused() throws Exception {
        TestSupport.logIn(activity);
        loadChapters("999");
        // A class with no chapters is reported through onError, with type "200" and code 200.
        assertEquals("200 200", outcome);
    }

    @Test
    public void offlineNoChaptersAreAskedForAndTheTopicsSayWhy() {
        // Clearing the active network info makes the app see no connection.
        shadowOf((ConnectivityManager) activity.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // Offline, loadChapters returns null and never calls the callback.
        assertNull(manager.loadChapters(activity.getApplication(), "622667", loaded));
        assertNull(outcome);
        manager.syncAllTopics(activity.getApplication(), "622667", loaded);
        // syncAllTopics instead reports offline through onError, with an empty type and code -1.
        assertEquals(" -1", outcome);
    }
}
