package com.soldedor.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.soldedor.PurchaseTypeActivity;
import com.soldedor.TestSupport;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.LandingTabActivityTest;
import com.soldedor.landing.purchase.PaymentPartnersActivity;
import com.soldedor.landing.purchase.PaymentPartnersActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** a parent's voucher purchase (profile's Subscription tab, payment options) first picks the child (one child: picked at once). */
@RunWith(RobolectricTestRunner.class)
public class SubChildSelectActivityTest {

    @Test
    public void aParentsVoucherGoesThroughTheChildToTheVoucherScreen() throws Exception {
        LandingTabActivity landing = LandingTabActivityTest.openLanding("ram", "ram123");
        ((NavigationView) landing.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_profile, 0);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        ((TabLayout) profile.findViewById(R.id.profile_tab)).getTabAt(2).select();
        TestSupport.waitFor(() -> profile.findViewById(R.id.purchase_voucher) != null);
        profile.findViewById(R.id.purchase_voucher).performClick();
        PaymentPartnersActivity partners = Robolectric.buildActivity(PaymentPartnersActivity.class,
                PaymentPartnersActivityTest.started(profile, PaymentPartnersActivity.class)).setup().get();
        partners.findViewById(R.id.purchase_voucher).performClick();
        Intent pick = shadowOf(partners).getNextStartedActivity();
        assertEquals(SubChildSelectActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("voucher", pick.getStringExtra("paypat"));

        SubChildSelectActivity children = Robolectric.buildActivity(SubChildSelectActivity.class, pick).setup().get();
        TestSupport.waitFor(children::isFinishing);
        assertEquals(PurchaseTypeActivity.class.getName(), shadowOf(children).getNextStartedActivity().getComponent().getClassName());
        assertEquals("5001", SharedPrefs.getString2(children, "tempchildid", ""));
    }
}
