/*
 * Checks which URL the terms and privacy screens load, by reading the last URL their WebView was
 * given. A new student's password step supplies a non-parent user, whose links open the student
 * pages. After the seed parent logs in on the same context, a directly built terms screen loads
 * the parent page. opened taps a link and builds the screen it started, and page reads that
 * screen's WebView.
 */
package com.soldedor.auth.terms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.soldedor.TestSupport;
import com.soldedor.auth.studentsignup.ChildDetailActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B-08: the terms and the privacy policy open the page of the user's kind (parent or student); the privacy policy is the app's. */
@RunWith(RobolectricTestRunner.class)
public class TermsOfUseActivityTest {

    @Test
    public void termsFollowTheKindOfUser() throws Exception {
        // a new student's password step (verifying the number marked the user as no parent)
        Activity password = ChildDetailActivityTest.passwordStep("9800000002");
        assertEquals(ApiUrls.estudentTermsUrl, page(opened(password, R.id.terms_condition, TermsOfUseActivity.class)));
        assertEquals(ApiUrls.studentPrivacyUrl, page(opened(password, R.id.privacypolicy, PrivacyPolicyActivity.class)));
        // a parent's log in marks the user as a parent; no screen a logged-in parent reaches links the terms
        TestSupport.logIn(password, "ram", "ram123");
        assertEquals(ApiUrls.eparentTermsUrl, page(Robolectric.buildActivity(TermsOfUseActivity.class).setup().get()));
    }

    /** Taps the link and opens the page it starts. */
    private static Activity opened(Activity from, int link, Class<? extends Activity> page) {
        from.findViewById(link).performClick();
        // Idling the main looper runs anything the click posted, so the start is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup().get();
    }

    private static String page(Activity activity) {
        // Robolectric's WebView shadow records URLs instead of loading them, so this is the URL
        // the screen asked for.
        return shadowOf((WebView) activity.findViewById(R.id.myWebView)).getLastLoadedUrl();
    }
}
