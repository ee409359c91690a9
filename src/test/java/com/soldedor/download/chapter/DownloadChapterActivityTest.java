package com.soldedor.download.chapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.AppController;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** G-15: a whole chapter's lesson videos downloaded for offline viewing. */
@RunWith(RobolectricTestRunner.class)
public class DownloadChapterActivityTest {

    @Test
    public void aChaptersVideosAreDownloadedIntoItsTopicFolders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((AppController) app).initDatabase();
        SharedPrefs.putString(app, "tempSel", "T");
        Intent intent = new Intent(app, DownloadChapterActivity.class).putExtra("Subjectid", "301")
                .putExtra("title", "Science").putExtra("paidsubject", "false").putExtra("subjectmessage", "Buy Science");
        DownloadChapterActivity chapters = Robolectric.buildActivity(DownloadChapterActivity.class, intent).setup().get();
        RecyclerView rows = chapters.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(0).findViewById(R.id.download_btn).performClick();
        View decor = chapters.getWindow().getDecorView();
        TestSupport.waitFor(() -> decor.findViewById(R.id.cntn) != null);
        assertTrue(((TextView) decor.findViewById(R.id.msg)).getText().toString().contains("(3 videos)"));
        decor.findViewById(R.id.cntn).performClick();

        File root = new File(StorageUtils.resolveSdCardRoot(chapters), "MiDas eCLASS/Data S301");
        File animals = new File(root, "T4012/animals.bpl");
        TestSupport.waitFor(() -> animals.length() == "animals".length());
        assertEquals("plants part two", new String(Files.readAllBytes(new File(root, "T4011/plants-part2.bpl").toPath())));
    }
}
