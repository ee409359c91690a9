package com.soldedor.download.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.soldedor.util.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/** the generic file download writes the served file into the folder and reports 100%. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private int lastProgress = -1;

    private void download(String folder, String filename) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                .putExtra("url", StubServer.start().url() + "files/notes/nouns.pdf")
                .putExtra("folder", folder)
                .putExtra("filename", filename)
                .putExtra("receiver", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        lastProgress = resultData.getInt("progress");
                    }
                });
        Robolectric.buildIntentService(DownloadService.class, intent).create().handleIntent();
    }

    @Test
    public void theFileLandsInTheFolderAndAFileNameLeavingItIsRefused() throws Exception {
        File folder = new File(StorageUtils.resolveOfflineRoot(RuntimeEnvironment.getApplication()), "notes");
        folder.mkdirs();

        download(folder.getPath(), "nouns.pdf");
        assertEquals("nouns-notes", new String(Files.readAllBytes(new File(folder, "nouns.pdf").toPath()), "UTF-8"));
        assertEquals(100, lastProgress);

        download(folder.getPath(), "../escaped.pdf");
        assertFalse(new File(folder.getParentFile(), "escaped.pdf").exists());
    }
}
