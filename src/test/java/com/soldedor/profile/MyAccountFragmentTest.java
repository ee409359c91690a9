package com.soldedor.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.landing.purchase.PaymentPartnersActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** O-11: the subscription tab of a student's profile shows the account page and leads to payment. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountFragmentTest {

    @Test
    public void theSubscriptionTabShowsMyAccountAndOpensThePaymentOptionsForMyClass() throws Exception {
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        // As SplashActivity does once storage may be used (the help tab reads the database).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((com.soldedor.base.AppController) RuntimeEnvironment.getApplication()).initDatabase();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)).setup().get();
        ((ViewPager) profile.findViewById(R.id.profile_viewpager)).setCurrentItem(1);
        TestSupport.waitFor(() -> profile.findViewById(R.id.myWebView) != null);
        String page = shadowOf((WebView) profile.findViewById(R.id.myWebView)).getLastLoadedUrl();
        assertTrue(page, page.contains("authcode=auth-5001"));

        profile.findViewById(R.id.purchase_voucher).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(PaymentPartnersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("622668", SharedPrefs.getString2(profile, "coursetempclassid", ""));
    }
}
