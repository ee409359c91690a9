/*
 * Holds steps shared by the parent tests. logInParent logs the seed parent in on any activity, and
 * pickChild adds the child list and a tap on its first row. open builds a started screen and waits
 * for a text, and shows searches a view tree for that text. Logging in happens on the built but
 * not yet created activity, so the session exists when the list loads.
 */
package com.soldedor.childlist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

/** Steps of the parent jobs: log the seed parent (ram) in, pick the child on the child list. */
public final class ParentSteps {

    private ParentSteps() {
    }

    public static void logInParent(Activity activity) throws IOException {
        TestSupport.logIn(activity, "ram", "ram123");
    }

    /** Opens the child list with the tile's OPT, taps the first child, returns what it starts. */
    public static Intent pickChild(String option) throws IOException {
        ActivityController<ChildList> screen = Robolectric.buildActivity(ChildList.class, new Intent().putExtra("OPT", option));
        logInParent(screen.get());
        ChildList list = screen.setup().get();
        RecyclerView grid = list.findViewById(R.id.mlistView);
        // Rows become child views only after layout, so both counts must be positive before
        // getChildAt(0).
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    /** Starts the screen the child list started, runs it until the text is on screen. */
    public static <T extends Activity> T open(Class<T> screen, Intent started, String text) {
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        // The wait covers asynchronous loads, because the text may appear only when an answer
        // arrives.
        TestSupport.waitFor(() -> shows(activity.getWindow().getDecorView(), text));
        return activity;
    }

    /** Whether a shown TextView under the view holds the text. */
    public static boolean shows(View view, String text) {
        // isShown also requires every ancestor to be visible, so text inside hidden views, such as
        // an unused empty-state label, never matches.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        // The search is depth-first over the children and stops at the first match; a view with no
        // match anywhere returns false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
