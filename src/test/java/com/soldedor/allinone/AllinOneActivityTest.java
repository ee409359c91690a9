/*
 * Exercises the chapter hub AllinOneActivity: its tabs, downloading a topic's lesson videos under
 * the SD card root, the empty state of a chapter with no content, and the teacher resource and
 * customized lesson tabs. Hubs are reached either through helpers shared from
 * EclassChapterActivityTest and LandingTabActivityTest, or through englishHub. englishHub walks
 * landing, subject and chapter list by clicking, then rebuilds each started Intent with
 * Robolectric. Tabs are picked with TestMainActivityTest.select, and every check waits through
 * TestSupport.waitFor because lists fill from StubServer answers. The StubServer Store is also
 * read back to see what the app reported.
 */
package com.soldedor.allinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.allinone.animatedvideosfragment.AnimatedVideoFragment;
import com.soldedor.allinone.animatedvideosfragment.videolist.AnimatedVideoListActivity;
import com.soldedor.allinone.customizedlessions.CustomizeLessonFragment;
import com.soldedor.allinone.teacherresources.TeacherResourcesFragment;
import com.soldedor.allinone.testmain.TestMainActivityTest;
import com.soldedor.eclass.chapter.EclassChapterActivityTest;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.LandingTabActivityTest;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/** G-04 the chapter hub's tabs, G-05 a topic's lesson videos downloaded, then listed to watch offline, G-11 a teacher resource downloaded. */
@RunWith(RobolectricTestRunner.class)
public class AllinOneActivityTest {

    @Test
    public void aTopicsLessonVideosAreDownloadedFromTheLessonsTab() throws Exception {
        AllinOneActivity hub = EclassChapterActivityTest.openHub(0);
        TabLayout tabs = hub.findViewById(R.id.profile_tab);
        TestSupport.waitFor(() -> tabs.getTabCount() > 0);
        assertEquals("Lessons", tabs.getTabAt(0).getText().toString());

        RecyclerView topics = TestMainActivityTest.select(hub, "Lessons", AnimatedVideoFragment.class).getView().findViewById(R.id.recyclerView);
        // The hub opened at index 0 is expected to list two topic rows.
        TestSupport.waitFor(() -> topics.getChildCount() == 2);
        topics.getChildAt(0).performClick();
        View decor = hub.getWindow().getDecorView();
        // The confirmation is a dialog, so it is looked up through the window's decor view rather
        // than the activity's content; its continue button existing means the dialog is up.
        TestSupport.waitFor(() -> decor.findViewById(R.id.cntn) != null);
        assertTrue(((TextView) decor.findViewById(R.id.msg)).getText().toString().contains("(2 videos)"));
        decor.findViewById(R.id.cntn).performClick();

        File folder = new File(StorageUtils.resolveSdCardRoot(hub), "MiDas eCLASS/Data S301/T4011");
        File second = new File(folder, "plants-part2.bpl");
        // Waits until the second file reaches its full length, measured against its known body, so
        // both downloads are done before the first file is read.
        TestSupport.waitFor(() -> second.length() == "plants part two".length());
        assertEquals("plants part one", new String(Files.readAllBytes(new File(folder, "plants-part1.bpl").toPath())));
        // The download is also reported to the server, which shows up as a row with flashid 8002
        // in eclass_flash_tracks.
        TestSupport.waitFor(() -> StubServer.start().store().find("eclass_flash_tracks", "flashid", "8002") != null);

        // The row's play button shows once the videos are on disk; tapping the row then opens the
        // offline list instead of asking to download again.
        TestSupport.waitFor(() -> topics.getChildAt(0).findViewById(R.id.play_btn).isShown());
        topics.getChildAt(0).performClick();
        Intent videos = shadowOf(hub).getNextStartedActivity();
        assertEquals(AnimatedVideoListActivity.class.getName(), videos.getComponent().getClassName());
        // The list extra carries both downloaded videos.
        assertEquals(2, ((java.util.List<?>) videos.getSerializableExtra("list")).size());
    }

    @Test
    public void aChapterWithoutContentSaysSo() throws Exception {
        JsonObject chapter = new JsonObject();
        chapter.addProperty("chapterid", "409");
        chapter.addProperty("chaptername", "Light");
        chapter.addProperty("subjectid", "301");
        // Adds a chapter with no learning resources to the Store, then opens it from position 2 of
        // the chapter list.
        StubServer.start().store().add("chapters", chapter);
        AllinOneActivity hub = EclassChapterActivityTest.openHub(EclassChapterActivityTest.openChapters(), 2);
        TextView error = hub.findViewById(R.id.errorView).findViewById(R.id.errtxt);
        TestSupport.waitFor(() -> error.getText().length() > 0);
        assertEquals("No learning resources found for this chapter", error.getText().toString());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.errorView).getVisibility());
        // With no resources, no tabs are created and the error view takes their place.
        assertEquals(0, ((TabLayout) hub.findViewById(R.id.profile_tab)).getTabCount());
    }

    @Test
    public void theTeacherResourcesAndCustomizedLessonTabsShowWhenTheServerReportsThem() throws Exception {
        AllinOneActivity hub = englishHub();
        TabLayout tabs = hub.findViewById(R.id.profile_tab);
        // Counted from the end, because the two optional tabs are expected to be the final two.
        int last = tabs.getTabCount() - 1;
        assertEquals("Teacher Resources", tabs.getTabAt(last - 1).getText().toString());
        assertEquals("Customized Lesson", tabs.getTabAt(last).getText().toString());

        assertEquals("Nouns worksheet", ((TextView) teacherResources(hub).getChildAt(0).findViewById(R.id.mname)).getText().toString());
        tabs.getTabAt(last).select();
        // Waiting for the fab to show confirms the customized lesson fragment was created and laid
        // out, not merely added.
        TestSupport.waitFor(() -> hub.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CustomizeLessonFragment
                && f.getView().findViewById(R.id.fab).isShown()));
    }

    /** G-11: the worksheet (a PDF) tapped is asked of the DownloadManager into Downloads/StudyApp/Resources. */
    @Test
    public void aTeacherResourcePdfDownloadsIntoStudyAppResources() throws Exception {
        AllinOneActivity hub = englishHub();
        teacherResources(hub).getChildAt(0).performClick();

        DownloadManager downloads = (DownloadManager) hub.getSystemService(Context.DOWNLOAD_SERVICE);
        // Robolectric's DownloadManager shadow records requests without running them, so the test
        // checks the single queued request and its destination.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "StudyApp/Resources/nouns.pdf").getPath(),
                shadowOf(shadowOf(downloads).getRequest(0)).getDestination().getPath());
    }

    /** Asha's landing, English, its first chapter: the chapter hub once it shows its tabs. */
    private static AllinOneActivity englishHub() throws Exception {
        LandingTabActivity landing = LandingTabActivityTest.openLanding();
        LandingTabActivityTest.subjects(landing).getChildAt(0).performClick();
        ChapterTabActivity english = Robolectric.buildActivity(ChapterTabActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        RecyclerView chapters = english.findViewById(R.id.chapllist);
        // The chapter list fills asynchronously from the server's answer, so rows are waited for
        // before the first is tapped.
        TestSupport.waitFor(() -> chapters.getChildCount() > 0);
        chapters.getChildAt(0).performClick();
        AllinOneActivity hub = Robolectric.buildActivity(AllinOneActivity.class, shadowOf(english).getNextStartedActivity()).setup().get();
        // The hub is returned only after its tabs exist, since the callers index into them at
        // once.
        TestSupport.waitFor(() -> ((TabLayout) hub.findViewById(R.id.profile_tab)).getTabCount() > 0);
        return hub;
    }

    /** The hub's Teacher Resources tab selected, its list once it shows the chapter's one resource. */
    private static RecyclerView teacherResources(AllinOneActivity hub) {
        TabLayout tabs = hub.findViewById(R.id.profile_tab);
        // Teacher Resources is the second-to-last tab, matching the order the tab test checks.
        tabs.getTabAt(tabs.getTabCount() - 2).select();
        RecyclerView resources = hub.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TeacherResourcesFragment).findFirst().get().getView().findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> resources.getAdapter().getItemCount() == 1);
        // Measuring and laying out by hand at 1080 by 1920 makes the RecyclerView create row
        // views, which callers read with getChildAt.
        resources.measure(0, 0);
        resources.layout(0, 0, 1080, 1920);
        return resources;
    }
}
