package com.soldedor.eclasslanding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.soldedor.FeedbackActivity;
import com.soldedor.SplashActivity;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** log out from the landing drawer; the drawer also opens the shell screens (A-06..A-09). */
@RunWith(RobolectricTestRunner.class)
public class LandingTabLogoutTest {

    private LandingTabActivity landing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Robolectric.buildActivity(LandingTabActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    @Test
    public void loggingOutClearsTheSessionAndRestartsTheApp() throws Exception {
        LandingTabActivity activity = landing();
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
        LandingTabActivity activity = landing();
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_feedback));
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
