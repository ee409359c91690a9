/*
 * Picks the screen class to open next from the login state, the app code and a stored preference.
 * Callers get a Class to start, not an Intent. getLandingClass falls back to getLoginClass when no
 * one is logged in, and the purchase getter just forwards to the payment partners getter.
 */
package com.soldedor.util;

import android.app.Activity;

import com.soldedor.auth.schoollogin.SchoolLoginActivity;
import com.soldedor.auth.simpleflow.MainCourseActivity;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.landing.purchase.PaymentPartnersActivity;
import com.soldedor.teacherlanding.tlanding.TLandingActivity;

public class ActivityRouter {

    public static Class<?> getPaymentPartnersClass() {
        return PaymentPartnersActivity.class;
    }
    /** The purchase screen; the same one the other download screens open. */
    public static Class<?> getPurchaseActivityClass() {
        return getPaymentPartnersClass();
    }
    /**
     * For a logged-in user, code "SS" gives LandingTabActivity and "CT" gives TLandingActivity.
     * "S" gives MainCourseActivity only when the eClassId preference equals "622667". Every other
     * case, including "S" with another id, falls through to LandingTabActivity.
     */
    public static Class<?> getLandingClass(Activity activity) {
        if (UserSessionStore.isLoggedIn(activity)) {
            if (AppConfig.getAppCode().equals("SS")) {
                return LandingTabActivity.class;
            } else if (AppConfig.getAppCode().equals("CT")) {
                return TLandingActivity.class;
            } else if (AppConfig.getAppCode().equals("S")) {
                // The cast requires the caller to be a BaseActivity; any other Activity throws
                // ClassCastException.
                if (((BaseActivity)activity).getStringPref("eClassId").equals("622667")) {
                    return MainCourseActivity.class;
                }
            }
        } else {
            return getLoginClass(activity);
        }

        return LandingTabActivity.class;
    }

    /**
     * Decides by getDefaultAppType rather than the getAppCode used in getLandingClass, so the two
     * methods can follow different codes.
     */
    public static Class<?> getLoginClass(Activity activity) {
        if (AppConfig.getDefaultAppType().equals("CT")) {
            return SchoolLoginActivity.class;
        } else {
            return MainLoginActivity.class;
        }
    }
}
