package com.soldedor.offlinedownload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.soldedor.TestSupport;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclasslanding.LandingTabActivityTest;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * the download screen of the current class; its dictionary row pages the class's words
 * into the local search store, then the row offers the download again.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDownloadActivityTest {

    @Test
    public void theDictionaryDownloadsPageByPageForOfflineSearch() throws Exception {
        LandingTabActivityTest.openLanding();
        OfflineDownloadActivity screen = Robolectric.buildActivity(OfflineDownloadActivity.class).setup().get();
        assertEquals("Asha Gurung (Class 6)", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        View row = screen.findViewById(R.id.holderDictionary);
        assertEquals("Not Downloaded", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());

        row.findViewById(R.id.btnDownloadProfile).performClick();
        assertEquals("Download started...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row.findViewById(R.id.btnDownloadProfile).getVisibility());
        Intent start = shadowOf(screen).getNextStartedService();
        assertEquals(DictionaryDownloadService.class.getName(), start.getComponent().getClassName());

        Robolectric.buildService(DictionaryDownloadService.class, start).create().startCommand(0, 1);
        TestSupport.waitFor(() -> !DictionaryDownloadService.isRunning);
        assertEquals(3, new DataSyncManager().searchItems("", "").size());
        assertEquals(2, new DataSyncManager().searchItems("noun", "").size());
        // A row counts as downloaded only past 200000 words; this class has three.
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnDownloadProfile).getVisibility());
        assertEquals("Not Downloaded", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
    }
}
