/*
 * Checks that a tutorial class's video opens in VideoPlayerActivity with the StubServer's file
 * URL. It also checks that the confirmed cache action starts ExoDownloadService, which writes the
 * file into the app's download cache. openPlayer is also used by other tests that need the player
 * on screen.
 */
package com.soldedor.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.soldedor.TestSupport;
import com.soldedor.allinone.tutorialclassfragment.TutorialClassFragmentTest;
import com.soldedor.base.AppController;
import com.soldedor.base.ExoDownloadService;
import com.soldedor.eclass.chapter.EclassChapterActivityTest;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * G-07: a tutorial class's video opens in the player (the stand-in player decodes nothing) and is
 * downloaded for offline viewing into the player's cache.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    /** The player as a chapter's tutorial class opens it (the hub's Tutorial Classes tab). */
    public static VideoPlayerActivity openPlayer() throws Exception {
        // Reaches the player the way a user would: the tutorial class is opened first, and the
        // intent it starts is used to build VideoPlayerActivity.
        return EclassChapterActivityTest.open(VideoPlayerActivity.class, TutorialClassFragmentTest.openTutorialClass());
    }

    @Test
    public void theVideoOpensAndIsDownloadedForOffline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = StubServer.start().url() + "files/eclass/photosynthesis.mp4";
        VideoPlayerActivity player = openPlayer();
        // The player's first URL is the served file, and its loading view is gone once the video
        // is open.
        assertEquals(url, player.urls[0]);
        assertEquals(View.GONE, player.findViewById(R.id.loading).getVisibility());

        shadowOf(app).clearStartedServices(); // the screens on the way started theirs
        shadowOf(player).clickMenuItem(R.id.action_cache);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialogButtonOK).performClick();
        // The OK button of the confirm dialog starts the download service. Robolectric only
        // records started services, so the intent is checked and then the service is built and run
        // by hand.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(ExoDownloadService.class.getName(), download.getComponent().getClassName());
        // The cache file appears only after the download completes, so the test waits for it and
        // then compares its bytes with the served text.
        Robolectric.buildService(ExoDownloadService.class, download).create().startCommand(0, 1);
        File cached = ((AppController) app).getDownloadCache().getCachedFile(url);
        TestSupport.waitFor(cached::exists);
        assertEquals("photosynthesis class", new String(Files.readAllBytes(cached.toPath())));
    }
}
