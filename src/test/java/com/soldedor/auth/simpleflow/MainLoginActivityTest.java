package com.soldedor.auth.simpleflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.soldedor.TestSupport;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.UserSessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** B-01/B-02: a registered number goes on to the password step and from there to the landing. */
@RunWith(RobolectricTestRunner.class)
public class MainLoginActivityTest {

    @Test
    public void registeredNumberLogsInWithItsPassword() {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile)).setText("9812345678");
        login.findViewById(R.id.login_btn).performClick();
        ShadowActivity shadow = shadowOf(login);
        TestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainPasswordActivity.class.getName(), next.getComponent().getClassName());

        MainPasswordActivity password = Robolectric.buildActivity(MainPasswordActivity.class, next).setup().get();
        ((EditText) password.findViewById(R.id.pasword)).setText("asha123");
        password.findViewById(R.id.login).performClick();
        TestSupport.waitFor(() -> shadowOf(password).peekNextStartedActivity() != null);
        assertEquals(LandingTabActivity.class.getName(),
                shadowOf(password).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserSessionStore.isLoggedIn(password));
    }
}
