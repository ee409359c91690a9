package com.soldedor.allinone.reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.TestSupport;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.allinone.reference.customlesson.YoutubeLinkFragment;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.AppController;
import com.soldedor.eclass.reference.YoutubeActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** G-09: a chapter's references, after agreeing to their terms once; a link opens its video. */
@RunWith(RobolectricTestRunner.class)
public class ReferencesFragmentTest {

    @Test
    public void afterAgreeingTheChaptersLinksAreListedAndOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((AppController) app).initDatabase();
        SharedPrefs.putString(app, "tempChapter", "401");
        SharedPrefs.putString(app, "tempSubject", "301");
        Intent intent = new Intent(app, AllinOneActivity.class).putExtra("Chapterid", "401")
                .putExtra("Subjectid", "301").putExtra("title", "Living Things");
        AllinOneActivity hub = Robolectric.buildActivity(AllinOneActivity.class, intent).setup().get();
        TabLayout tabs = hub.findViewById(R.id.profile_tab);
        TestSupport.waitFor(() -> tabs.getTabCount() > 0);
        for (int n = 0; n < tabs.getTabCount(); n++) {
            if ("References".contentEquals(tabs.getTabAt(n).getText())) {
                tabs.getTabAt(n).select();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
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
