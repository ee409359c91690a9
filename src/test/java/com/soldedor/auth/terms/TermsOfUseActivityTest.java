package com.soldedor.auth.terms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B-08: the terms and the privacy policy open the page of the user's kind (parent or student); the privacy policy is the app's. */
@RunWith(RobolectricTestRunner.class)
public class TermsOfUseActivityTest {

    @Test
    public void termsFollowTheKindOfUser() {
        SharedPrefs.putBoolean(RuntimeEnvironment.getApplication(), "isparent", true);
        assertEquals(ApiUrls.eparentTermsUrl, page(Robolectric.buildActivity(TermsOfUseActivity.class).setup().get()));
        SharedPrefs.putBoolean(RuntimeEnvironment.getApplication(), "isparent", false);
        assertEquals(ApiUrls.estudentTermsUrl, page(Robolectric.buildActivity(TermsOfUseActivity.class).setup().get()));
        assertEquals(ApiUrls.studentPrivacyUrl, page(Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get()));
    }

    private static String page(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.myWebView)).getLastLoadedUrl();
    }
}
