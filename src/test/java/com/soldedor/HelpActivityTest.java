package com.soldedor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.auth.simpleflow.MainLoginActivity;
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        Robolectric.buildActivity(SplashActivity.class).setup();

        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(MobileVideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(StubServer.start().url() + "files/help/start.mp4", play.getStringExtra("url"));
    }
}
