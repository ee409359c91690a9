package com.soldedor.eclasslanding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.soldedor.FeedbackActivity;
import com.soldedor.SplashActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** log out from the landing drawer; the drawer also opens the shell screens (A-06..A-09). */
@RunWith(RobolectricTestRunner.class)
public class LandingTabLogoutTest {

    @Test
    public void loggingOutClearsTheSessionAndRestartsTheApp() throws Exception {
        LandingTabActivity activity = LandingTabActivityTest.openLanding();
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_logout));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", SharedPrefs.getString2(activity, "userId", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theDrawerOpensFeedback() throws Exception {
        LandingTabActivity activity = LandingTabActivityTest.openLanding();
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_feedback));
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
