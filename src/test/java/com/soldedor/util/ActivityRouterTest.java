package com.soldedor.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainCourseActivity;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.voucher.VoucherSuccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Where the app goes "home" (here from the voucher success screen's continue button). */
@RunWith(RobolectricTestRunner.class)
public class ActivityRouterTest {

    private String home(String mobile, String password) throws Exception {
        VoucherSuccess screen = Robolectric.buildActivity(VoucherSuccess.class, new Intent()
                .putExtra("type", "signup").putExtra("message", "Done")).setup().get();
        if (mobile != null) {
            TestSupport.logIn(screen, mobile, password);
        }
        screen.findViewById(R.id.continue_register).performClick();
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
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
