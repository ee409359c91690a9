/*
 * Drives a chapter hub to its Tutorial Classes tab, builds the first strip of the outer list by
 * hand, and clicks the first class inside that strip. It then reads the intent that the hub
 * recorded. openTutorialClass is public and static so other tests can reuse this navigation and
 * get back the started intent. The test here checks that intent's target class and its url and id
 * extras against the stub server.
 */
package com.soldedor.allinone.tutorialclassfragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.allinone.testmain.TestMainActivityTest;
import com.soldedor.eclass.chapter.EclassChapterActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.videoplayer.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** G-06: a chapter's recorded tutorial classes, one opened in the video player. */
@RunWith(RobolectricTestRunner.class)
public class TutorialClassFragmentTest {

    /** Living Things' hub, its Tutorial Classes tab, the first class tapped: what it starts. */
    public static Intent openTutorialClass() throws Exception {
        AllinOneActivity hub = EclassChapterActivityTest.openHub(0);
        TestMainActivityTest.select(hub, "Tutorial Classes", TutorialClassFragment.class);
        RecyclerView list = tutorials(hub).getView().findViewById(R.id.mlistView);
        // The list fills after setup from a fetch, so this polls until the outer adapter holds
        // exactly one strip before any holder is made.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);

        // Creating and binding the holder for position 0 by hand gives the strip's view, and with
        // it the nested class list. This does not depend on the list having laid out any children.
        RecyclerView.ViewHolder strip = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(strip, 0);
        RecyclerView classes = strip.itemView.findViewById(R.id.mlist);
        RecyclerView.ViewHolder row = classes.getAdapter().createViewHolder(classes, classes.getAdapter().getItemViewType(0));
        classes.getAdapter().bindViewHolder(row, 0);
        // The click goes through the row's own listener, but the intent is read from the hub,
        // which is the activity that starts it.
        row.itemView.performClick();
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void aTutorialClassOpensInThePlayer() throws Exception {
        Intent player = openTutorialClass();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The expected url is built from the running stub server's base url plus the file path, so
        // it holds whatever base the server started on.
        assertEquals(StubServer.start().url() + "files/eclass/photosynthesis.mp4", player.getStringExtra("url"));
        assertEquals("9001", player.getStringExtra("id"));
    }

    private static Fragment tutorials(AllinOneActivity hub) {
        for (Fragment fragment : hub.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TutorialClassFragment) {
                return fragment;
            }
        }
        // Fails the calling test with a readable message when none of the fragments the hub's
        // manager holds is the tutorial tab.
        throw new AssertionError("no tutorial classes tab");
    }
}
