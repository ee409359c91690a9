package com.soldedor.offlinedownload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.widget.Button;

import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** offline data on a memory card is copied into the app's storage. */
@RunWith(RobolectricTestRunner.class)
public class OfflineResourceCopyActivityTest {

    @Test
    public void theCardsOfflineFoldersAreCopiedIn() throws Exception {
        OfflineResourceCopyActivity screen = Robolectric.buildActivity(OfflineResourceCopyActivity.class).setup().get();
        // Robolectric's app files volume is not the storage root the app keeps its data in: it
        // stands for the card the data was brought on.
        File appFiles = screen.getExternalFilesDirs(null)[0];
        File card = new File(appFiles.getPath().substring(0, appFiles.getPath().indexOf("/Android/data/")));
        File lesson = new File(card, "MaOff/calm.mp3");
        lesson.getParentFile().mkdirs();
        Files.write(lesson.toPath(), "card-music".getBytes(StandardCharsets.UTF_8));
        ShadowStatFs.registerStats(appFiles, 1000, 1000, 1000);
        screen.findViewById(R.id.tvChooseFile).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ShadowAlertDialog volumes = shadowOf(picker);
        int index = -1;
        for (int i = 0; i < volumes.getItems().length; i++) {
            if (volumes.getItems()[i].toString().equals(card.getAbsolutePath())) {
                index = i;
            }
        }
        volumes.clickOnItem(index);
        Button copy = screen.findViewById(R.id.btnCopyResource);
        TestSupport.waitFor(() -> copy.isEnabled() && copy.getText().toString().equals("Copy"));

        copy.performClick();
        TestSupport.waitFor(() -> "Transfer complete.".equals(ShadowToast.getTextOfLatestToast()));
        File copied = new File(Environment.getExternalStorageDirectory(), "MaOff/calm.mp3");
        assertEquals("card-music", new String(Files.readAllBytes(copied.toPath()), StandardCharsets.UTF_8));
    }
}
