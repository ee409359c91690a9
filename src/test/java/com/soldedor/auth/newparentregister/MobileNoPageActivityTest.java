/*
 * Checks the older register screen when it is started with source "parent". A number typed and
 * confirmed leads to NameInputActivity, carrying that number and a cndn extra of "1".
 */
package com.soldedor.auth.newparentregister;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C-05: a parent registers a new mobile number on the older register screen. */
@RunWith(RobolectricTestRunner.class)
public class MobileNoPageActivityTest {

    @Test
    public void newNumberGoesOnToTheParentsName() {
        Intent start = new Intent().putExtra("source", "parent");
        // setup() runs create, start and resume with this Intent, so the screen reads its source
        // extra as it would when launched.
        Activity page = Robolectric.buildActivity(MobileNoPageActivity.class, start).setup().get();
        ((EditText) page.findViewById(R.id.mobile)).setText("9800000005");
        page.findViewById(R.id.continue_register).performClick();
        // The next screen starts only after the number's check returns, so the test polls for it.
        TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(NameInputActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("cndn"));
        assertEquals("9800000005", next.getStringExtra("mobile"));
    }
}
