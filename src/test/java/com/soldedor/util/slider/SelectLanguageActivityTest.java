package com.soldedor.util.slider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.soldedor.SliderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** the language is picked before the walkthrough. */
@RunWith(RobolectricTestRunner.class)
public class SelectLanguageActivityTest {

    @Test
    public void englishGoesOnToTheWalkthroughInEnglish() {
        SelectLanguageActivity activity = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        activity.english_button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.nxtbtn.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SliderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("english", next.getStringExtra("lang"));
    }
}
