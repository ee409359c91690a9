/*
 * Steps through a four-fragment sign-up hosted in one activity. At each step it types into
 * whichever fragment is current and presses its continue button. After each step it checks the
 * content frame's fragment to confirm the flow advanced in order. The second step arrives
 * asynchronously after a lookup, while the later ones are in place right after the looper idles.
 * Success is judged by the landing screen being started and by the new user record in the stub
 * store.
 */
package com.soldedor.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * C-09: the older multi-step sign-up in its host SignUpActivity: student and class code, the
 * student's details, the parent's, then a user name and password. Nothing in the app opens its
 * first step, so the test shows it in the host.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassCodeFragmentTest {

    @Test
    public void schoolStudentSignsUpStepByStep() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class,
                new Intent().putExtra("as", "student")).setup().get();
        // The first step is shown by calling the host directly; each later step is put into the
        // content frame by the flow itself.
        signUp.showFragment(new ClassCodeFragment(), 0, 0);
        idle();
        type(signUp, R.id.studentcode, "SUN0042C6");
        type(signUp, R.id.classcode, "C6");
        click(signUp, R.id.continue_register);
        // The code lookup is a round trip, so the test waits for the details step and then checks
        // that its first name came prefilled from the server.
        TestSupport.waitFor(() -> current(signUp) instanceof SignupDetailFragment);
        assertEquals("Sagar", ((EditText) signUp.findViewById(R.id.first_name)).getText().toString());
        type(signUp, R.id.dob, "2012-05-10");
        click(signUp, R.id.continue_register);
        assertEquals(ParentDetailFragment.class, current(signUp).getClass());
        type(signUp, R.id.first_name, "Laxmi");
        type(signUp, R.id.last_name, "Karki");
        type(signUp, R.id.mobile, "9833333333");
        click(signUp, R.id.continue_register);
        assertEquals(UserPasswordFragment.class, current(signUp).getClass());
        type(signUp, R.id.user_name, "sagark");
        type(signUp, R.id.password, "sagar12");
        type(signUp, R.id.repassword, "sagar12");
        click(signUp, R.id.continue_register);
        Intent[] landing = new Intent[1];
        TestSupport.waitFor(() -> { // passes over the intents without a screen (e.g. a permission request)
            // Drains the started intents one at a time, skipping any with no component, until one
            // with a component is found. An empty queue gives null and ends the loop for this
            // poll, and waitFor retries it later.
            for (Intent next = shadowOf(signUp).getNextStartedActivity(); next != null && landing[0] == null;
                    next = shadowOf(signUp).getNextStartedActivity()) {
                landing[0] = next.getComponent() != null ? next : null;
            }
            return landing[0] != null;
        });
        assertEquals(LandingTabActivity.class.getName(), landing[0].getComponent().getClassName());

        JsonObject student = StubServer.start().store().find("users", "userid", "5003");
        assertEquals("sagark", student.get("username").getAsString());
        assertEquals("2012-05-10", student.get("dob").getAsString());
    }

    private static androidx.fragment.app.Fragment current(SignUpActivity host) {
        // Returns whatever fragment currently occupies the content frame, or null if none does.
        return host.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static void type(SignUpActivity host, int id, String text) {
        ((EditText) host.findViewById(id)).setText(text);
    }

    private static void click(SignUpActivity host, int id) {
        host.findViewById(id).performClick();
        // Idling after each click lets the debounced handler run, so any fragment change has
        // happened before the caller checks current.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
