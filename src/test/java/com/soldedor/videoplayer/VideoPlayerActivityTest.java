package com.soldedor.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.ExoDownloadService;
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
 * G-07: a lesson video opens in the player (the stand-in player decodes nothing) and is
 * downloaded for offline viewing into the player's cache.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void theVideoOpensAndIsDownloadedForOffline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String url = StubServer.start().url() + "files/eclass/plants-part1.mp4";
        Intent intent = new Intent(app, VideoPlayerActivity.class).putExtra("url", url)
                .putExtra("id", "8001").putExtra("type", "T").putExtra("vtype", "media");
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        assertEquals(url, player.urls[0]);
        assertEquals(View.GONE, player.findViewById(R.id.loading).getVisibility());

        shadowOf(player).clickMenuItem(R.id.action_cache);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialogButtonOK).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(ExoDownloadService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(ExoDownloadService.class, download).create().startCommand(0, 1);
        File cached = ((AppController) app).getDownloadCache().a(url);
        TestSupport.waitFor(cached::exists);
        assertEquals("plants part one", new String(Files.readAllBytes(cached.toPath())));
    }
}
