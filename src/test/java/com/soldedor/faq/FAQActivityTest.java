package com.soldedor.faq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.android.material.navigation.NavigationView;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.LandingTabActivityTest;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** the FAQ pages from the landing drawer ("faq"). */
@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {

    /** Logs that user in and opens FAQ from the landing's drawer. */
    private static FAQActivity open(String user, String password) throws Exception {
        LandingTabActivity landing = LandingTabActivityTest.openLanding(user, password);
        ((NavigationView) landing.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_faq, 0);
        return Robolectric.buildActivity(FAQActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
    }

    /** dolma's number is NTC's. */
    @Test
    public void opensTheNepaliFaqPage() throws Exception {
        FAQActivity activity = open("dolma", "dolma123");
        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals("Nepali", activity.tabLayout.getTabAt(0).getText().toString());
        WebView page = activity.findViewById(R.id.myWebView);
        assertEquals("http://www.study-portal.example/faq/np", shadowOf(page).getLastLoadedUrl());
    }

    /** asha's number is Ncell's. */
    @Test
    public void ncellUsersGetTheirOwnTab() throws Exception {
        FAQActivity activity = open("9812345678", "asha123");
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals("NCELL", activity.tabLayout.getTabAt(2).getText().toString());
    }
}
