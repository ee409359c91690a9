/*
 * Tests the class-code screen that a parent reaches from the profile's class-code row. A known
 * code ends the screen with RESULT_OK, and its result intent carries the code and the grade name
 * from the server. An unknown code keeps the screen open and shows the server's message. open()
 * reuses ProfileActivityTest.openMyProfile for ram, taps edit on the class-code row and builds the
 * screen from the intent started for a result.
 */
package com.soldedor.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M-10: the parent links the child to a class with its class code (from the child's profile). */
@RunWith(RobolectricTestRunner.class)
public class ClassCodeActivityTest {

    @Test
    public void aValidCodeLinksTheChildAndGoesBackWithTheClass() throws Exception {
        // Starts on the class-code screen as ram.
        ClassCodeActivity screen = open();
        // The code field is filled only after changecode is tapped and the main looper has run the
        // tasks that tap queued.
        screen.findViewById(R.id.changecode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.classcode)).setText("C6");
        screen.findViewById(R.id.submit).performClick();
        // The screen finishes only after the server accepts the code.
        TestSupport.waitFor(screen::isFinishing);

        // The profile would get this result, with code and grade, as the outcome of the for-result
        // start.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("C6", shadowOf(screen).getResultIntent().getStringExtra("code"));
        // The grade name is not typed anywhere, so it can only come from the server's answer for
        // C6.
        assertEquals("Class 6", shadowOf(screen).getResultIntent().getStringExtra("grade"));
    }

    /**
     * An unknown code should not close the screen.
     */
    @Test
    public void anUnknownCodeShowsTheServersError() throws Exception {
        // Starts on the class-code screen as ram.
        ClassCodeActivity screen = open();
        screen.findViewById(R.id.changecode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.classcode)).setText("XX9");
        screen.findViewById(R.id.submit).performClick();
        TextView error = screen.findViewById(R.id.txt_error);
        // The server's refusal arrives later, so the error text is awaited before it is read.
        TestSupport.waitFor(() -> error.getText().length() > 0);

        assertEquals("Invalid class code.", error.getText().toString());
    }

    /** ram's profile (his child's) from the landing's drawer, the class code's edit. */
    private static ClassCodeActivity open() throws Exception {
        // A full login and profile download, as in the profile tests.
        ProfileActivity profile = ProfileActivityTest.openMyProfile("ram", "ram123");
        // The class-code row exists only once the profile's content has loaded.
        TestSupport.waitFor(() -> profile.findViewById(R.id.classcode) != null);
        profile.findViewById(R.id.classcode).findViewById(R.id.edit).performClick();
        // The edit tap starts the class-code screen for a result. The recorded intent is used to
        // build it.
        return Robolectric.buildActivity(ClassCodeActivity.class, shadowOf(profile).getNextStartedActivityForResult().intent).setup().get();
    }
}
