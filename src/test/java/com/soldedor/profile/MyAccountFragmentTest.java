/*
 * Tests a student's Subscription tab, reached from the landing's drawer, the profile and the
 * second tab. The tab's WebView must load a page that carries the user's authcode. The purchase
 * button must start PaymentPartnersActivity and leave the class id in shared preferences for the
 * payment steps.
 */
package com.soldedor.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.soldedor.TestSupport;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.LandingTabActivityTest;
import com.soldedor.landing.purchase.PaymentPartnersActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * O-11: the subscription tab of a student's profile (from the landing's drawer) shows the account
 * page and leads to payment.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountFragmentTest {

    @Test
    public void theSubscriptionTabShowsMyAccountAndOpensThePaymentOptionsForMyClass() throws Exception {
        // The default landing login. The page below is expected to carry this user's authcode from
        // the stub server.
        LandingTabActivity landing = LandingTabActivityTest.openLanding();
        ((NavigationView) landing.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_profile, 0);
        // The drawer only records the started intent, so the profile is built from it here.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        ((TabLayout) profile.findViewById(R.id.profile_tab)).getTabAt(1).select();
        // The WebView appears only after the tab's fragment is set up.
        TestSupport.waitFor(() -> profile.findViewById(R.id.myWebView) != null);
        // Robolectric's WebView loads nothing, but it records the last URL it was asked to load.
        // That URL is what the test checks.
        String page = shadowOf((WebView) profile.findViewById(R.id.myWebView)).getLastLoadedUrl();
        assertTrue(page, page.contains("authcode=auth-5001"));

        // The purchase tap is expected both to start the payment partners and to save the class id
        // under coursetempclassid, as the next two assertions check.
        profile.findViewById(R.id.purchase_voucher).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(PaymentPartnersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("622668", SharedPrefs.getString2(profile, "coursetempclassid", ""));
    }
}
