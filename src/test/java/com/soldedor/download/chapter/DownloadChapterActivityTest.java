/*
 * Tests the chapter and topic download screens against the stub's video records. Files land under
 * the SD card root in one folder per subject and one per topic, each named with a .bpl extension
 * and holding the body the stub serves. The helpers open the videos tile's first subject and wait
 * for two rows. A download starts only after the confirmation view appears in the window's decor
 * and is clicked. Tests then wait on file length, because writing happens off the main thread.
 */
package com.soldedor.download.chapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.download.topic.DownloadTopicActivity;
import com.soldedor.eclass.chapter.EclassChapterActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/** G-15: a whole chapter's lesson videos downloaded for offline viewing (the videos tile's subject). */
@RunWith(RobolectricTestRunner.class)
public class DownloadChapterActivityTest {

    @Test
    public void aChaptersVideosAreDownloadedIntoItsTopicFolders() throws Exception {
        // Subject 301 is subscribed first, and its id reappears in the folder name "Data S301".
        EclassChapterActivityTest.subscribe("301", "T");
        DownloadChapterActivity chapters = askToDownloadFirstChapter();
        View decor = chapters.getWindow().getDecorView();
        // The confirmation message gives the chapter's video count, here 3.
        assertTrue(((TextView) decor.findViewById(R.id.msg)).getText().toString().contains("(3 videos)"));
        decor.findViewById(R.id.cntn).performClick();

        // Topic folders are named from topic ids, such as T4011 and T4012, inside the subject's
        // folder.
        File root = new File(StorageUtils.resolveSdCardRoot(chapters), "MiDas eCLASS/Data S301");
        File animals = new File(root, "T4012/animals.bpl");
        // The wait ends only when the file length equals the served body, 7 bytes for "animals",
        // so a partly written file does not pass.
        TestSupport.waitFor(() -> animals.length() == "animals".length());
        // The other topic's file is compared in full, showing that both topic folders are filled.
        assertEquals("plants part two", new String(Files.readAllBytes(new File(root, "T4011/plants-part2.bpl").toPath())));
    }

    @Test
    public void aFileLinkWithoutAnExtensionIsDownloaded() throws Exception {
        EclassChapterActivityTest.subscribe("301", "T");
        // Changing the store record in place removes the extension from video 8003's file name.
        // The saved file is still expected as animals.bpl.
        StubServer.start().store().find("eclass_videos", "flashid", "8003").addProperty("filename", "animals");
        DownloadChapterActivity chapters = askToDownloadFirstChapter();
        View decor = chapters.getWindow().getDecorView();
        decor.findViewById(R.id.cntn).performClick();

        File animals = new File(StorageUtils.resolveSdCardRoot(chapters), "MiDas eCLASS/Data S301/T4012/animals.bpl");
        TestSupport.waitFor(() -> animals.length() == "animals".length());
    }

    /** Rows bound while the first topic's video list loads and while it downloads leave its run going. */
    @Test
    public void aTopicDownloadsWhileOtherRowsAreBound() throws Exception {
        DownloadTopicActivity topics = openFirstChaptersTopics();
        RecyclerView rows = topics.findViewById(R.id.mlistView);
        // Tapping download on the first topic starts its video list loading. Rebinding row 1 at
        // once checks that the load keeps going.
        rows.getChildAt(0).findViewById(R.id.download_btn).performClick();
        rebindSecondRow(rows);
        View decor = topics.getWindow().getDecorView();
        TestSupport.waitFor(() -> decor.findViewById(R.id.cntn) != null);
        decor.findViewById(R.id.cntn).performClick();
        // Row 1 is rebound again once the download has begun, and the file must still be
        // completed.
        rebindSecondRow(rows);

        File plants = new File(StorageUtils.resolveSdCardRoot(topics), "MiDas eCLASS/Data S301/T4011/plants-part2.bpl");
        // "plants part two" is 15 bytes, so the wait needs the whole file.
        TestSupport.waitFor(() -> plants.length() == "plants part two".length());
    }

    /** The chapter's topics are listed though the phone has not stored its chapters (the chapter tab was never opened). */
    @Test
    public void theTopicsListWithoutAStoredChapter() throws Exception {
        RecyclerView rows = openFirstChaptersTopics().findViewById(R.id.mlistView);
        // The first topic row reads "1. Plants", even though the chapter tab was never opened.
        assertEquals("1. Plants", ((TextView) rows.getChildAt(0).findViewById(R.id.chapter)).getText().toString());
    }

    /**
     * The videos tile's first chapter tapped, its topics listed on the screen the teacher and parent
     * apps open for it (this build opens the hub).
     */
    private static DownloadTopicActivity openFirstChaptersTopics() throws Exception {
        EclassChapterActivityTest.subscribe("301", "T");
        DownloadChapterActivity chapters = EclassChapterActivityTest.open(DownloadChapterActivity.class,
                EclassChapterActivityTest.openSubject(LandingLabels::getVideoSectionTitle, 0));
        RecyclerView chapterRows = chapters.findViewById(R.id.mlistView);
        // The chapter list loads in the background, so the wait requires both of its rows.
        TestSupport.waitFor(() -> chapterRows.getChildCount() == 2);
        chapterRows.getChildAt(0).performClick();
        DownloadTopicActivity topics = Robolectric.buildActivity(DownloadTopicActivity.class,
                shadowOf(chapters).getNextStartedActivity().setClass(chapters, DownloadTopicActivity.class)).setup().get();
        RecyclerView rows = topics.findViewById(R.id.mlistView);
        // The topic screen also fills in the background, so this waits for both topic rows.
        TestSupport.waitFor(() -> rows.getChildCount() == 2);
        return topics;
    }

    private static void rebindSecondRow(RecyclerView rows) {
        // notifyItemChanged followed by measure and layout makes the adapter rebind row 1 right
        // away rather than on a later frame.
        rows.getAdapter().notifyItemChanged(1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
    }

    /** The videos tile's chapters, the first one's download tapped, once its confirmation shows. */
    private static DownloadChapterActivity askToDownloadFirstChapter() throws Exception {
        DownloadChapterActivity chapters = EclassChapterActivityTest.open(DownloadChapterActivity.class,
                EclassChapterActivityTest.openSubject(LandingLabels::getVideoSectionTitle, 0));
        RecyclerView rows = chapters.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> rows.getChildCount() == 2);
        // The download button on the first chapter row opens the confirmation, which is awaited as
        // a view in the window.
        rows.getChildAt(0).findViewById(R.id.download_btn).performClick();
        View decor = chapters.getWindow().getDecorView();
        TestSupport.waitFor(() -> decor.findViewById(R.id.cntn) != null);
        return chapters;
    }
}
