/*
 * Robolectric tests of the landing screen. Each test logs a student in through the login screen,
 * lets the splash screen choose the next activity, and builds the landing from the intent it
 * started. It then checks the subject list, the header naming the student and class, and the
 * intents started by a subject tap, the profile card and the search button. openLanding and
 * subjects are public and static so other tests reuse the same path. subjects needs a landing from
 * openLanding, because it waits on the list that screen fills.
 */
package com.soldedor.eclasslanding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.SplashActivity;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivity;
import com.soldedor.eclasslanding.search.HomeSearchActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.ProfileActivity;
import com.soldedor.profile.performance.analysis.ChildActiveClassActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * F-02, F-03: the logged-in student's home tab lists the subjects of her class and opens one;
 * F-07: her profile card and the search button.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingTabActivityTest {

    /** Logs asha (Class 6) in and opens the landing the launcher starts. */
    public static LandingTabActivity openLanding() throws Exception {
        // The no-argument form logs in the account these tests expect: Class 6, with a single
        // subject.
        return openLanding("9812345678", "asha123");
    }

    /** Logs that user in and opens the landing the launcher starts. */
    public static LandingTabActivity openLanding(String user, String password) throws Exception {
        // Storage permissions are granted before any screen is built, so screens that check them
        // on start find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The login screen is built and set up only so that TestSupport.logIn can drive it; the
        // activity itself is not kept.
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get(), user, password);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The landing is built from the intent the splash screen actually started, so it gets the
        // same extras a real launch passes.
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(LandingTabActivity.class, next).setup().get();
    }

    public static RecyclerView subjects(LandingTabActivity landing) {
        RecyclerView list = landing.findViewById(R.id.rv_new_listings);
        // The adapter fills asynchronously, so the test waits for at least one item before layout.
        // measure and a 1000 by 2000 layout then create the row views, so getChildAt(0) returns a
        // row and not null.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void homeTabListsTheSubjectsOfMyClass() throws Exception {
        LandingTabActivity landing = openLanding();
        RecyclerView list = subjects(landing);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("English", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("Asha Gurung (Class 6)", ((TextView) landing.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void tappingASubjectOpensItsChapterTabs() throws Exception {
        LandingTabActivity landing = openLanding();
        // subjects has already laid the list out, so child 0 exists and can be clicked.
        subjects(landing).getChildAt(0).performClick();
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(ChapterTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("303", next.getStringExtra("Subjectid"));
        assertEquals("English", next.getStringExtra("subjectname"));
    }

    @Test
    public void theProfileCardOpensMyProfileAndTheSearchButtonTheSearch() throws Exception {
        LandingTabActivity landing = openLanding();
        subjects(landing);
        landing.findViewById(R.id.main_img).performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        TestSupport.waitFor(() -> true); // ButterKnife takes the next tap once the main looper has run
        landing.findViewById(R.id.search_btn).performClick();
        Intent search = shadowOf(landing).getNextStartedActivity();
        assertEquals(HomeSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("622668", search.getStringExtra("classid"));
    }

    @Test
    public void theHomeTabNamesTheClassPickedFromMyActiveClasses() throws Exception {
        // Reuses another test's steps, which log in and pick Class 5. Only the splash screen is
        // run again, with no fresh login, so the landing header must come from the stored choice.
        new ChildActiveClassActivityTest().aClassOfASubscribedSubjectCanBePicked(); // Class 5 picked
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LandingTabActivity landing = Robolectric.buildActivity(LandingTabActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        assertEquals("Asha Gurung (Class 5)", ((TextView) landing.findViewById(R.id.tv_name)).getText().toString());
    }
}
