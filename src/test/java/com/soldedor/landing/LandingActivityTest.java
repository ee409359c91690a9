package com.soldedor.landing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.navigation.NavigationView;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.LandingTabActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.ProfileActivity;
import com.soldedor.profile.addchild.AddSchoolListActivity;
import com.soldedor.util.SharedPrefs;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** the landing's refresh offers a newer app version; A-11: the server may end the session. */
@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {

    private LandingActivity open(String authCode) throws Exception {
        return open("9812345678", "asha123", authCode);
    }

    /**
     * Logs that user in and opens the old landing as the app does: the school search's Skip. A
     * given authCode is the session the server knows for the user from then on (the app's goes stale).
     */
    public static LandingActivity open(String user, String password, String authCode) throws Exception {
        AddSchoolListActivity schools = schoolSearch(user, password);
        if (authCode != null) {
            StubServer.start().store().find("users", "userid", SharedPrefs.getString2(schools, "userId", "")).addProperty("authcode", authCode);
        }
        schools.findViewById(R.id.skip_btn).performClick();
        return Robolectric.buildActivity(LandingActivity.class, shadowOf(schools).getNextStartedActivity()).setup().get();
    }

    /** The landing's drawer → Profile → the school's edit: the school search. */
    private static AddSchoolListActivity schoolSearch(String user, String password) throws Exception {
        LandingTabActivity tabs = LandingTabActivityTest.openLanding(user, password);
        ((NavigationView) tabs.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_profile, 0);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> profile.findViewById(R.id.schoolname) != null);
        profile.findViewById(R.id.schoolname).findViewById(R.id.edit).performClick();
        return Robolectric.buildActivity(AddSchoolListActivity.class,
                shadowOf(profile).getNextStartedActivityForResult().intent).setup().get();
    }

    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Button shownButton(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Button found = dialog.isShowing() ? button(dialog.getWindow().getDecorView(), text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A parent's refresh (O-12) too: the answer carries the children the profile needs. */
    @Test
    public void offersTheNewerVersionFromTheStore() throws Exception {
        LandingActivity activity = open("ram", "ram123", null);
        TestSupport.waitFor(() -> shownButton("Update Now") != null);
        assertEquals("2.1.0", SharedPrefs.getString2(activity, "appversion", ""));
        shownButton("Update Now").performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }

    /** the drawer's "rate this" opens the app's store page. */
    @Test
    public void rateThisOpensTheStorePage() throws Exception {
        LandingActivity activity = open(null);
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_ratethis));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }

    /** the email of an account on the device is sent once for the user. */
    @Test
    public void theDevicesEmailIsSentForTheUser() throws Exception {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount(new Account("asha.gurung@example.com", "com.google"));
        LandingActivity activity = open(null);
        TestSupport.waitFor(() -> "Y".equals(SharedPrefs.getString2(activity, "autoemail", "")));
        assertEquals("asha.gurung@example.com",
                StubServer.start().store().find("users", "userid", "5001").get("tempemail").getAsString());
    }

    @Test
    public void aSessionTheServerNoLongerKnowsIsLoggedOut() throws Exception {
        LandingActivity activity = open("auth-5001-new");
        TestSupport.waitFor(() -> SharedPrefs.getString2(activity, "userId", "").isEmpty());
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && !MainLoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(MainLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
