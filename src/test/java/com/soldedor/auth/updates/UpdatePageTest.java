/*
 * Gives the seed user 5001 an update URL in the stub store, logs that user in on the landing, and
 * waits for the refresh, marked by the stored appversion becoming 2.1.0. The quizzes tile should
 * then start UpdatePage. Building that page must add one renewal_seen row for the user and
 * continue to the subjects screen.
 */
package com.soldedor.auth.updates;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.soldedor.TestSupport;
import com.soldedor.eclass.subject.activesubject.ActiveSubjceActivity;
import com.soldedor.landing.LandingActivity;
import com.soldedor.landing.LandingActivityTest;
import com.soldedor.landing.LandingTilesTest;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.Store;

/**
 * F-10: the renewal page the profile names stays through the landing's refresh; a tile opens it,
 * it is called with the account, then the feature opens.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePageTest {

    @Test
    public void theRenewalPageIsToldWhoSawItAndTheSubjectsOpen() throws Exception {
        Store store = StubServer.start().store();
        // The URL points at the stub server's renewal path, so the page's call is recorded in the
        // same store the test reads.
        store.find("users", "userid", "5001").addProperty("updateurl", StubServer.start().url() + "renewal");
        LandingActivity landing = LandingActivityTest.open("9812345678", "asha123", null);
        // Tapping before the refresh ends would use the profile without the update URL, and the
        // tile would not route to UpdatePage.
        TestSupport.waitFor(() -> "2.1.0".equals(SharedPrefs.getString2(landing, "appversion", "")));
        LandingTilesTest.tile(landing, LandingLabels.getQuizzesLabel(landing)).performClick();
        Intent update = shadowOf(landing).getNextStartedActivity();
        assertEquals(UpdatePage.class.getName(), update.getComponent().getClassName());

        // Counting first keeps the check independent of any rows already present; the new row is
        // then at index seenBefore.
        int seenBefore = store.table("renewal_seen").size();
        UpdatePage page = Robolectric.buildActivity(UpdatePage.class, update).setup().get();
        TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(ActiveSubjceActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        assertEquals(seenBefore + 1, store.table("renewal_seen").size());
        assertEquals("5001", store.table("renewal_seen").get(seenBefore).getAsJsonObject().get("userid").getAsString());
        assertEquals("1", SharedPrefs.getString2(page, "loginvouchercount", ""));
    }
}
