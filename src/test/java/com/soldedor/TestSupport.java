/*
 * Shared test steps: running the main looper until the app's network calls have answered, checking
 * that a view has room on screen, and logging in directly without going through the screens.
 * settle and waitFor both need the application to be a TestAppController, whose awaitCalls reports
 * whether calls were still in flight. waitFor settles first and then polls its condition.
 */
package com.soldedor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.soldedor.auth.UserProfile;
import com.soldedor.base.AppController;
import com.soldedor.base.TestAppController;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.UserSessionStore;

import java.io.IOException;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

/** Steps the job tests share. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Runs the main looper until the condition holds, for at most thirty seconds: Retrofit's answers
     * from the stand-in server arrive on it from OkHttp's threads. The answers to the calls made so
     * far are in first, so a condition that an earlier answer already met can't pass before them.
     */
    public static void waitFor(BooleanSupplier condition) {
        settle();
        // The deadline is measured in wall-clock time; each round idles the looper and then sleeps
        // 20 ms so OkHttp's threads can post their answers.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs anything posted together with the answer that met the condition.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the app's calls in flight have all answered, and those that their
     * answers made too, as on a quick network.
     */
    public static void settle() {
        // The looper runs at least once, and the loop repeats while awaitCalls returns true, so
        // answers that start new calls get another round; if the application is not a
        // TestAppController, the cast throws.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (((TestAppController) RuntimeEnvironment.getApplication()).awaitCalls());
    }

    /**
     * Fails unless the view is shown inside its window with room for a user to see and tap it, once
     * the window is laid out.
     */
    public static void assertOnScreen(View view) {
        // Runs pending posts first, so a layout pass that has been queued is finished before the
        // view is measured.
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        // isShown needs the view and all its ancestors to be visible, getGlobalVisibleRect is
        // false when the view is clipped away completely, and an empty rectangle catches a width
        // or height of zero.
        if (!view.isShown() || !view.getGlobalVisibleRect(shown) || shown.isEmpty()) {
            // The message gives the resource name when the view has an id, and otherwise its
            // toString.
            throw new AssertionError((view.getId() == View.NO_ID ? view.toString()
                    : view.getResources().getResourceEntryName(view.getId())) + " has no room on screen: " + shown.toShortString());
        }
    }

    /** Logs the seed's student (asha, mobile 9812345678) in. */
    public static void logIn(Activity activity) throws IOException {
        logIn(activity, "9812345678", "asha123");
    }

    /**
     * Logs a user in as the password step does: the app's log-in call to the stand-in server, then
     * the profile saved as the session.
     */
    public static void logIn(Activity activity, String user, String password) throws IOException {
        // execute() makes the call synchronously on the test thread, so the answer is in before
        // the session is saved.
        Response<ApiResponse<UserProfile>> answer = AppController.apiServiceFor(activity)
                .loginUser(user, password).execute();
        UserSessionStore.saveUserProfile(activity, answer.body().getResponse());
    }
}
