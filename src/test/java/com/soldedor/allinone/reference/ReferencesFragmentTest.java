package com.soldedor.allinone.reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.TestSupport;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.allinone.reference.customlesson.YoutubeLinkFragment;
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
        AllinOneActivity hub = EclassChapterActivityTest.openHub(0);
        TabLayout tabs = hub.findViewById(R.id.profile_tab);
        TestSupport.waitFor(() -> tabs.getTabCount() > 0);
        for (int n = 0; n < tabs.getTabCount(); n++) {
            if ("References".contentEquals(tabs.getTabAt(n).getText())) {
                tabs.getTabAt(n).select();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnAgree) != null);
        Dialog terms = ShadowDialog.getLatestDialog();
        terms.findViewById(R.id.btnAgree).performClick();
        TestSupport.waitFor(() -> links(hub) != null);
        assertNotNull(StubServer.start().store().find("eclass_reference_agreements", "userid", "5001"));

        RecyclerView list = links(hub).getView().findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();
        Intent video = shadowOf(hub).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=plants401", video.getStringExtra("url"));
    }

    private static Fragment links(AllinOneActivity hub) {
        for (Fragment fragment : hub.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof YoutubeLinkFragment && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }
}
