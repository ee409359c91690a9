package com.soldedor.allinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.TestSupport;
import com.soldedor.allinone.animatedvideosfragment.videolist.AnimatedVideoListActivity;
import com.soldedor.allinone.customizedlessions.CustomizeLessonFragment;
import com.soldedor.allinone.teacherresources.TeacherResourcesFragment;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.AppController;
import com.soldedor.midasstudent.R;
import com.soldedor.util.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/** G-04 the chapter hub's tabs, G-05 a topic's lesson videos downloaded, then listed to watch offline. */
@RunWith(RobolectricTestRunner.class)
public class AllinOneActivityTest {

    @Test
    public void aTopicsLessonVideosAreDownloadedFromTheLessonsTab() throws Exception {
        AllinOneActivity hub = openChapter("401", "301");
        TabLayout tabs = hub.findViewById(R.id.profile_tab);
        TestSupport.waitFor(() -> tabs.getTabCount() > 0);
        assertEquals("Lessons", tabs.getTabAt(0).getText().toString());

        RecyclerView topics = hub.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> topics.getChildCount() == 2);
        topics.getChildAt(0).performClick();
        View decor = hub.getWindow().getDecorView();
        TestSupport.waitFor(() -> decor.findViewById(R.id.cntn) != null);
        assertTrue(((TextView) decor.findViewById(R.id.msg)).getText().toString().contains("(2 videos)"));
        decor.findViewById(R.id.cntn).performClick();

        File folder = new File(StorageUtils.resolveSdCardRoot(hub), "MiDas eCLASS/Data S301/T4011");
        File second = new File(folder, "plants-part2.bpl");
        TestSupport.waitFor(() -> second.length() == "plants part two".length());
        assertEquals("plants part one", new String(Files.readAllBytes(new File(folder, "plants-part1.bpl").toPath())));
        TestSupport.waitFor(() -> StubServer.start().store().find("eclass_flash_tracks", "flashid", "8002") != null);

        TestSupport.waitFor(() -> topics.getChildAt(0).findViewById(R.id.play_btn).isShown());
        topics.getChildAt(0).performClick();
        Intent videos = shadowOf(hub).getNextStartedActivity();
        assertEquals(AnimatedVideoListActivity.class.getName(), videos.getComponent().getClassName());
        assertEquals(2, ((java.util.List<?>) videos.getSerializableExtra("list")).size());
    }

    @Test
    public void aChapterWithoutContentSaysSo() throws Exception {
        AllinOneActivity hub = openChapter("409", "301");
        TextView error = hub.findViewById(R.id.errorView).findViewById(R.id.errtxt);
        TestSupport.waitFor(() -> error.getText().length() > 0);
        assertEquals("No learning resources found for this chapter", error.getText().toString());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.errorView).getVisibility());
        assertEquals(0, ((TabLayout) hub.findViewById(R.id.profile_tab)).getTabCount());
    }

    @Test
    public void theTeacherResourcesAndCustomizedLessonTabsShowWhenTheServerReportsThem() throws Exception {
        AllinOneActivity hub = openChapter("404", "303");
        TabLayout tabs = hub.findViewById(R.id.profile_tab);
        TestSupport.waitFor(() -> tabs.getTabCount() > 0);
        int last = tabs.getTabCount() - 1;
        assertEquals("Teacher Resources", tabs.getTabAt(last - 1).getText().toString());
        assertEquals("Customized Lesson", tabs.getTabAt(last).getText().toString());

        tabs.getTabAt(last - 1).select();
        RecyclerView resources = hub.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TeacherResourcesFragment).findFirst().get().getView().findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> resources.getAdapter().getItemCount() == 1);
        resources.measure(0, 0);
        resources.layout(0, 0, 1080, 1920);
        assertEquals("Nouns worksheet", ((TextView) resources.getChildAt(0).findViewById(R.id.mname)).getText().toString());
        tabs.getTabAt(last).select();
        TestSupport.waitFor(() -> hub.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CustomizeLessonFragment
                && f.getView().findViewById(R.id.fab).isShown()));
    }

    private AllinOneActivity openChapter(String chapterId, String subjectId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((AppController) app).initDatabase();
        Intent intent = new Intent(app, AllinOneActivity.class).putExtra("Chapterid", chapterId)
                .putExtra("Subjectid", subjectId).putExtra("title", "Living Things").putExtra("from", "LC");
        return Robolectric.buildActivity(AllinOneActivity.class, intent).setup().get();
    }
}
