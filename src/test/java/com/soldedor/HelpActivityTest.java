package com.soldedor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.LandingTabActivityTest;
import com.soldedor.helpvideo.HelpVideoObject;
import com.soldedor.midasstudent.R;
import com.soldedor.videoplayer.MobileVideoPlayer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** help videos from the landing drawer ("help"). */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void listsTheActiveHelpVideosAndPlaysOne() throws Exception {
        LandingTabActivity landing = LandingTabActivityTest.openLanding();
        ((NavigationView) landing.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_help, 0);
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(MobileVideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(StubServer.start().url() + "files/help/start.mp4", play.getStringExtra("url"));
    }

    /** Offline with no help videos stored, the screen says why instead of staying blank. */
    @Test
    public void offlineWithNoStoredVideosSaysWhy() throws Exception {
        LandingTabActivity landing = LandingTabActivityTest.openLanding();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        ((NavigationView) landing.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_help, 0);
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> true);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_msg).getVisibility());
    }
}
