/*
 * Covers a chapter hub's References tab. A terms dialog must be agreed to before the links
 * fragment appears, and the agreement is recorded in the StubServer Store. A link row starts
 * YoutubeActivity, and the Slide images tab saves lessons to the local database. openReferences
 * selects the tab and waits for the terms dialog. links returns the YoutubeLinkFragment only once
 * it has a view, which doubles as the sign that the agreement went through.
 */
package com.soldedor.allinone.reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.allinone.testmain.TestMainActivityTest;
import com.soldedor.allinone.reference.customlesson.SlideImagesFragment;
import com.soldedor.allinone.reference.customlesson.YoutubeLinkFragment;
import com.soldedor.database.DataSyncManager;
import com.soldedor.eclass.chapter.EclassChapterActivityTest;
import com.soldedor.eclass.reference.YoutubeActivity;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** G-09: a chapter's references, after agreeing to their terms once; a link opens its video. */
@RunWith(RobolectricTestRunner.class)
public class ReferencesFragmentTest {

    @Test
    public void afterAgreeingTheChaptersLinksAreListedAndOpen() throws Exception {
        AllinOneActivity hub = openReferences();
        // This latest dialog is the terms dialog that openReferences waited for.
        Dialog terms = ShadowDialog.getLatestDialog();
        terms.findViewById(R.id.btnAgree).performClick();
        TestSupport.waitFor(() -> links(hub) != null);
        // The agreement is sent to the server, where a record with userid 5001 appears in
        // eclass_reference_agreements.
        assertNotNull(StubServer.start().store().find("eclass_reference_agreements", "userid", "5001"));

        RecyclerView list = links(hub).getView().findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The row is created and bound straight through the adapter, since the list was never laid
        // out and has no child views to click.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();
        Intent video = shadowOf(hub).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=plants401", video.getStringExtra("url"));
    }

    /** G-09: two slide-image lessons saved one after the other on the Slide images tab are both kept. */
    @Test
    public void twoSlideImageLessonsAreBothSavedAndListed() throws Exception {
        AllinOneActivity hub = openReferences();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAgree).performClick();
        TestSupport.waitFor(() -> links(hub) != null);

        // The Slide images menu swaps in SlideImagesFragment, which is looked up right after the
        // click.
        hub.findViewById(R.id.mnuSlideImages).performClick();
        Fragment slides = hub.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SlideImagesFragment).findFirst().get();
        for (String title : new String[]{"Leaves", "Roots"}) {
            slides.getView().findViewById(R.id.fabAddImage).performClick();
            // The add button starts a picker for a result; receiveResult returns the reply in the
            // form the fragment reads: pathList as a JSON array string plus a totalImage count.
            Intent picker = shadowOf(hub).getNextStartedActivityForResult().intent;
            shadowOf(hub).receiveResult(picker, Activity.RESULT_OK, new Intent()
                    .putExtra("pathList", "[\"file:///sdcard/" + title + ".png\"]").putExtra("totalImage", 1));
            // Each reply opens a save dialog whose title field names the lesson, and tvDone saves
            // it.
            Dialog save = ShadowDialog.getLatestDialog();
            ((TextView) save.findViewById(R.id.etTitle)).setText(title);
            save.findViewById(R.id.tvDone).performClick();
        }

        // Two lessons of type S under the keys 301 and 401 show that saving the second did not
        // replace the first.
        assertEquals(2, new DataSyncManager().getLessonsByType("301", "401", "S").size());
        RecyclerView list = slides.getView().findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    private static Fragment links(AllinOneActivity hub) {
        for (Fragment fragment : hub.getSupportFragmentManager().getFragments()) {
            // Fragments without a view yet are skipped, so a non-null result means the list is
            // ready to use.
            if (fragment instanceof YoutubeLinkFragment && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    /** The first chapter's hub on its References tab, once the references' terms are shown. */
    private static AllinOneActivity openReferences() throws Exception {
        AllinOneActivity hub = EclassChapterActivityTest.openHub(0);
        TestMainActivityTest.select(hub, "References", ReferencesFragment.class);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnAgree) != null);
        return hub;
    }
}
