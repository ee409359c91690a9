/*
 * Drives the app by touch from the splash screen through sign-in to the landing screen, one
 * subject row, a tab and the side drawer. After each screen opens, it checks that every visible
 * tappable control and non-empty text still has a visible rectangle in its window. Each move to a
 * new screen is checked through the queue of activities the previous screen started: a touch makes
 * the screen record an intent, and open takes that intent, compares its class and builds the next
 * activity from it. Network answers are waited for through TestSupport, which runs the main looper
 * on the test thread.
 */
package com.soldedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.auth.simpleflow.MainPasswordActivity;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.ProfileActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The way in from the start by touch, on a phone of 360 by 740 dp: each screen's shown controls and
 * texts have room inside the window, and each step is a touch at the middle of the control it names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    @Test
    public void aStudentSignsInAndReachesTheLandingItsTabsSubjectsAndDrawer() {
        // Granted before any screen is built, so every screen sees both storage permissions as
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() runs create, start and resume, so the splash is laid out and has run its
        // start-up code before its started intent is read.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash must already have started the log-in screen by the end of setup, or open
        // fails on the missing intent.
        MainLoginActivity login = open(MainLoginActivity.class, splash);
        ((EditText) login.findViewById(R.id.mobile)).setText("9812345678");
        // The tap goes through the window's own dispatch, so a view lying on top of the button
        // would take it instead.
        touch(login.findViewById(R.id.login_btn));
        // The next screen starts only after the network answer, so this polls; peek leaves the
        // intent queued for open to take.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        MainPasswordActivity password = open(MainPasswordActivity.class, login);
        ((EditText) password.findViewById(R.id.pasword)).setText("asha123");
        touch(password.findViewById(R.id.login));
        TestSupport.waitFor(() -> shadowOf(password).peekNextStartedActivity() != null);

        LandingTabActivity landing = open(LandingTabActivity.class, password);
        RecyclerView subjects = landing.findViewById(R.id.rv_new_listings);
        // The last child is the lowest row the list has laid out, and touch fails if it has been
        // pushed out of the window.
        touch(subjects.getChildAt(subjects.getChildCount() - 1));
        // Only the intent and the new screen are checked; the walk carries on from the landing
        // screen.
        open(ChapterTabActivity.class, landing);

        // The tab is found by its label, ignoring case; if no view carries it, text returns null
        // and touch fails.
        touch(text(landing.findViewById(R.id.tablayout), "Creations"));
        TestSupport.settle();
        assertRoomForAll(landing.getWindow().getDecorView());

        // The drawer opens by sliding, so frame lets time pass and draws before the open state is
        // read.
        touch(landing.findViewById(R.id.nav_icon));
        frame(landing);
        assertTrue(((DrawerLayout) landing.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        assertRoomForAll(landing.getWindow().getDecorView());
        touch(text(landing.findViewById(R.id.nav_view), "Profile"));
        open(ProfileActivity.class, landing);

        touch(landing.findViewById(R.id.nav_icon));
        frame(landing);
        touch(text(landing.findViewById(R.id.nav_view), "Log out"));
        // The latest dialog in this test; the log-out entry must have shown it during the idle
        // that ends touch.
        Dialog logout = ShadowDialog.getLatestDialog();
        assertTrue(logout.isShowing());
        assertRoomForAll(logout.getWindow().getDecorView());
    }

    /** Starts the screen that the last touch on the previous one started, and checks it. */
    private static <T extends Activity> T open(Class<T> screen, Activity previous) {
        // getNextStartedActivity removes the intent from the queue, so a second open on the same
        // screen reads the next screen it started.
        Intent next = shadowOf(previous).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The recorded intent itself is used, so any extras the previous screen put in reach the
        // new one.
        T shown = Robolectric.buildActivity(screen, next).setup().get();
        TestSupport.settle();
        assertRoomForAll(shown.getWindow().getDecorView());
        return shown;
    }

    /** The drawer slides as the screen draws its frames: a second of them. */
    private static void frame(Activity shown) {
        // The first idle lets the slide begin before anything is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View window = shown.getWindow().getDecorView();
        // Drawing the whole window into an off-screen bitmap runs every view's draw path, which
        // DrawerLayout uses to step its slide; the second idle then runs what that step posted.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A tap at the middle of the view, sent to its window as a finger would: it lands on what lies on top there. */
    private static void touch(View view) {
        TestSupport.assertOnScreen(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For a view at (20, 100) that is 200 by 48, the tap lands at (120, 124) in window
        // coordinates, the same space the root view receives events in.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The click itself is handled on the main looper after the up event, so it runs here
        // before touch returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every shown control a user can tap, and every shown text, outside scrolling lists. */
    private static void assertRoomForAll(View view) {
        // A view that is invisible or gone is skipped together with everything under it.
        if (view.getVisibility() != View.VISIBLE) return;
        // && binds tighter than ||, so this checks a view with a click listener, or a TextView
        // with at least one character.
        if (view.hasOnClickListeners() || view instanceof TextView && ((TextView) view).length() > 0) {
            TestSupport.assertOnScreen(view);
        }
        // A group that can scroll any way is not descended into, since its children may lie off
        // screen by design; the group itself is still checked above if it is clickable.
        if (view instanceof ViewGroup && !view.canScrollVertically(1) && !view.canScrollVertically(-1)
                && !view.canScrollHorizontally(1) && !view.canScrollHorizontally(-1)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertRoomForAll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The shown view that carries the word, searched depth-first. */
    private static View text(View view, String word) {
        // The whole text must match, so "Log out" would not match a longer label that contains it.
        if (view instanceof TextView && word.equalsIgnoreCase(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), word);
                if (found != null) return found;
            }
        }
        return null;
    }
}
