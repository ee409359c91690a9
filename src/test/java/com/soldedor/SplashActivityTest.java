package com.soldedor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.eclasslanding.LandingTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** the program's start. Run alone it prints the screen it lands on (README). */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void startsOnTheLoginScreenWhenNobodyIsLoggedIn() {
        assertEquals(MainLoginActivity.class.getName(), start());
    }

    @Test
    public void startsOnTheLandingOfALoggedInStudent() throws Exception {
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        assertEquals(LandingTabActivity.class.getName(), start());
    }

    private String start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("The program starts on " + next.getComponent().getClassName());
        return next.getComponent().getClassName();
    }
}
