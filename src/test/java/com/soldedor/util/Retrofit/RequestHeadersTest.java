/*
 * Checks which identity headers each API client sends, using a StubServer route that echoes the
 * Userid, Authcode and Authorization headers joined by pipes. The school clients from
 * apiServiceFor and apiService2For carry the user id and auth code only while a session exists.
 * Logging out through the drawer removes them again. The module client from apiService3For sends
 * the auth code only as a bearer token.
 */
package com.soldedor.util.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.AppController;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.LandingTabActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.util.retrofitv1.ApiService1;
import com.soldedor.util.retrofitv1.TestRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The user's headers as the server receives them, on the school and on the module clients. */
@RunWith(RobolectricTestRunner.class)
public class RequestHeadersTest {

    private final Activity activity = Robolectric.buildActivity(MainLoginActivity.class).setup().get();

    /**
     * Registers the echo route through TestRoutes and calls it with the given client's updateURL,
     * returning the echoed text. An expected value of "||" means all three headers arrived empty.
     */
    private String received(ApiService1 service) throws Exception {
        String url = TestRoutes.url("headers", (request, store) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("seen", request.header("Userid") + "|" + request.header("Authcode") + "|"
                    + request.header("Authorization"));
            return answer;
        });
        JsonObject answer = service.updateURL(url).execute().body();
        return answer.get("seen").getAsString();
    }

    @Test
    public void theSchoolClientSendsTheUserOnlyWhileLoggedIn() throws Exception {
        // With no session yet, every slot of the echo is empty.
        assertEquals("||", received(AppController.apiServiceFor(activity)));
        LandingTabActivity landing = LandingTabActivityTest.openLanding();
        // Opening the landing logs in user 5001. After that both school clients send that id with
        // its auth code and leave Authorization empty.
        assertEquals("5001|auth-5001|", received(AppController.apiServiceFor(activity)));
        assertEquals("5001|auth-5001|", received(AppController.apiService2For(activity)));
        // the drawer's log out
        ((NavigationView) landing.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The logout's work is posted to the main looper, so the looper is drained before the
        // headers are checked again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("||", received(AppController.apiServiceFor(activity)));
    }

    @Test
    public void theModuleClientSendsABearerToken() throws Exception {
        TestSupport.logIn(activity);
        // Only the third slot is filled, with the auth code after "Bearer ", while Userid and
        // Authcode stay empty.
        assertEquals("||Bearer auth-5001", received(AppController.apiService3For(activity)));
    }
}
