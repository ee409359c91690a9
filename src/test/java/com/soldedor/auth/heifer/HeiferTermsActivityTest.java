/*
 * Builds the terms screen, presses its next button and runs the looper. It then checks that the
 * landing screen was started and that the terms screen is finishing, so it does not stay on the
 * back stack.
 */
package com.soldedor.auth.heifer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.soldedor.landing.LandingActivity;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B-09: the livestock programme's terms are accepted and the landing opens. */
@RunWith(RobolectricTestRunner.class)
public class HeiferTermsActivityTest {

    @Test
    public void acceptingTheTermsOpensTheLanding() {
        Activity terms = Robolectric.buildActivity(HeiferTermsActivity.class).setup().get();
        terms.findViewById(R.id.nxt).performClick();
        // Idling lets the debounced click run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LandingActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
        assertTrue(terms.isFinishing());
    }
}
