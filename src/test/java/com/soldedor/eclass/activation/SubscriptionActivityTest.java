/*
 * A Robolectric test builds the subscription and voucher web screens directly and checks the URL
 * each one loads. The subscription page gets the logged-in user's authcode appended as a query
 * parameter. The voucher screen picks its page from the title extra. The web view is found by
 * walking the window's view tree instead of by a view id.
 */
package com.soldedor.eclass.activation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.eclass.unlock.VoucherPurchaseInfoActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.Retrofit.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Q-16 (screens nothing in the app opens): the web pages for managing a subscription and buying
 * vouchers. The pages themselves are on the web; the test checks which page each screen asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    @Test
    public void theSubscriptionPageIsAskedForWithMyAuthcodeAndTheVoucherPagesByTitle() throws Exception {
        // Logs in first so the subscription URL carries that user's authcode.
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        SubscriptionActivity subscription = Robolectric.buildActivity(SubscriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity.class)).setup().get();
        assertEquals(ApiUrls.subscriptionUrl + "?authcode=auth-5001", shadowOf(firstWebView(subscription)).getLastLoadedUrl());

        // The title extra decides the page: "Purchase Voucher" loads the account subscription URL
        // and "Shops" loads the shops URL.
        VoucherPurchaseInfoActivity vouchers = Robolectric.buildActivity(VoucherPurchaseInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoucherPurchaseInfoActivity.class).putExtra("title", "Purchase Voucher")).setup().get();
        assertEquals(ApiUrls.accountSubscriptionUrl, shadowOf(firstWebView(vouchers)).getLastLoadedUrl());
        VoucherPurchaseInfoActivity shops = Robolectric.buildActivity(VoucherPurchaseInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoucherPurchaseInfoActivity.class).putExtra("title", "Shops")).setup().get();
        assertEquals(ApiUrls.shopsUrl, shadowOf(firstWebView(shops)).getLastLoadedUrl());
    }

    /**
     * Walks the window's views breadth first and returns the first WebView it meets, nearest the
     * root first.
     */
    private static WebView firstWebView(android.app.Activity screen) {
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(screen.getWindow().getDecorView());
        while (!views.isEmpty()) {
            android.view.View view = views.poll();
            if (view instanceof WebView) {
                return (WebView) view;
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        // Fails the test when the screen holds no web view.
        throw new AssertionError("no web view");
    }
}
