package com.soldedor;

import static com.soldedor.TestSupport.assertOnScreen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** the walkthrough slides, left through Skip or Continue to the landing. */
@RunWith(RobolectricTestRunner.class)
public class SliderActivityTest {

    @Test
    public void skippingOnTheFirstSlideOpensTheLanding() {
        SliderActivity activity = Robolectric.buildActivity(SliderActivity.class).setup().get();
        assertEquals(5, activity.sliderPages.size());
        SliderActivity.skipButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("icecream", next.getStringExtra("skip"));
        assertEquals("1", SharedPrefs.getString2(activity, "walkthorughcount", ""));
    }

    /** An empty walkthrough stored from the landing's answer falls back to the five built-in slides. */
    @Test
    public void anEmptyStoredWalkthroughShowsTheBuiltInSlides() {
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), " ", "[]");
        SliderActivity activity = Robolectric.buildActivity(SliderActivity.class).setup().get();
        assertEquals(5, activity.sliderPages.size());
    }

    @Test
    public void continueOnTheLastSlideOpensTheLanding() {
        SliderActivity activity = Robolectric.buildActivity(SliderActivity.class).setup().get();
        for (int i = 0; i < 4; i++) {
            activity.slider.nextButton.performClick();
        }
        assertEquals("Continue", activity.slider.nextButton.getText().toString());
        assertOnScreen(activity.slider.nextButton);
        activity.slider.nextButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("", next.getStringExtra("skip"));
        assertEquals("11", SharedPrefs.getString2(activity, "walkthorughcount", ""));
    }
}
