/*
 * Checks what UserSessionStore writes to the preferences for a student, a parent and a teacher log
 * in, and what it reads back. Each test logs in through a shared helper or the login API. It then
 * reads raw keys with SharedPrefs.getString2 and an empty default, so a key that was never written
 * reads as empty text.
 */
package com.soldedor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.auth.UserProfile;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.AppController;
import com.soldedor.childlist.ParentSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The session kept in the preferences: what each kind of log in saves and what is read back. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionStoreTest {

    private final Activity activity = Robolectric.buildActivity(MainLoginActivity.class).setup().get();

    private String pref(String key) {
        return SharedPrefs.getString2(activity, key, "");
    }

    @Test
    public void aStudentsLogInIsReadBackAsTheSameProfile() throws Exception {
        // A freshly built activity has no session, so isLoggedIn starts false and turns true only
        // through the helper's log in.
        assertFalse(UserSessionStore.isLoggedIn(activity));
        TestSupport.logIn(activity);
        assertTrue(UserSessionStore.isLoggedIn(activity));
        UserProfile profile = UserSessionStore.loadUserProfile(activity);
        assertEquals("5001", profile.getUserId());
        assertEquals("622668", profile.getClassId());
        assertEquals("Sunrise Secondary School", profile.getOrgName());
        assertEquals("9812345678", profile.getGuardianMobileNo());
        assertFalse(profile.getIsParent());
        // A student is its own "child": the screens shared with parents read these keys.
        assertEquals("5001", pref("tempchildid"));
        assertEquals("Asha Gurung", pref("childname"));
        assertEquals("622668", pref("childclassid"));
        assertEquals("0", pref("forumpermission"));
    }

    @Test
    public void aParentsSessionTakesTheFirstChildsClassAndMenus() throws Exception {
        // The parent's first child is the student account, so the child id and class id read back
        // match the student's values, 5001 and 622668.
        ParentSteps.logInParent(activity);
        assertTrue(UserSessionStore.loadUserProfile(activity).getIsParent());
        assertEquals("622668", pref("eClassId"));
        assertEquals("5001", pref("tempchildid"));
        assertEquals("Asha Gurung", pref("childname"));
        assertEquals("ram", pref("parentMobile"));
        assertEquals("My Child", pref("multichild"));
        assertEquals("Y", pref("myschoolpermission"));
    }

    @Test
    public void aTeachersSyncTextIsStoredUnderTheTeacherAndTheCommonKeys() throws Exception {
        // The teacher logs in straight through the login API with the password hashed by
        // AppUtils.md5Hex. The answer's message field holds the sync text that parseUserSyncString
        // stores into the preferences.
        JsonObject answer = AppController.apiServiceFor(activity).login("android", "9811111111",
                AppUtils.md5Hex("sita123"), "S", "", "", "").execute().body();
        UserSessionStore.parseUserSyncString(activity, answer.get("message").getAsString());
        assertTrue(UserSessionStore.isLoggedIn(activity));
        // The same id, 7001, is written under both the teacher key and the common midasId key, so
        // screens that read either key see the teacher.
        assertEquals("7001", pref(PrefKeys.teacherUserIdKey));
        assertEquals("7001", pref("midasId"));
        assertEquals("Sita Sharma", pref("fullName"));
        assertEquals("101", pref("orgId"));
        assertEquals("y", pref(PrefKeys.isManagementKey));
        assertEquals("auth-7001", pref(PrefKeys.authCodeKey));
        // This sync text leaves the security check key empty.
        assertEquals("", pref(PrefKeys.securityCheckKey));
    }
}
