package com.soldedor.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.soldedor.SplashActivity;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainCourseActivity;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.eclasslanding.LandingTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Where the app goes "home" (here the launcher, which starts the screen the router picks). */
@RunWith(RobolectricTestRunner.class)
public class ActivityRouterTest {

    private String home(String mobile, String password) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (mobile != null) {
            TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get(), mobile, password);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void nobodyLoggedInGoesToTheLogin() throws Exception {
        assertEquals(MainLoginActivity.class.getName(), home(null, null));
    }

    @Test
    public void aStudentOfTheCourseClassGoesToTheCourses() throws Exception {
        assertEquals(MainCourseActivity.class.getName(), home("9812345679", "bina123"));
    }

    @Test
    public void anyOtherStudentGoesToTheLanding() throws Exception {
        assertEquals(LandingTabActivity.class.getName(), home("9812345678", "asha123"));
    }
}
