package com.soldedor.util.Retrofit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.o;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.AppController;
import com.soldedor.util.SharedPrefs;
import com.soldedor.util.retrofitv1.ApiService1;
import com.soldedor.util.retrofitv1.TestRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user's headers as the server receives them, on the school and on the module clients. */
@RunWith(RobolectricTestRunner.class)
public class RequestHeadersTest {

    private final Activity activity = Robolectric.buildActivity(MainLoginActivity.class).setup().get();

    private String received(ApiService1 service) throws Exception {
        String url = TestRoutes.url("headers", (request, store) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("seen", request.header("Userid") + "|" + request.header("Authcode") + "|"
                    + request.header("Authorization"));
            return answer;
        });
        o answer = service.updateURL(url).execute().body();
        return answer.get("seen").getAsString();
    }

    @Test
    public void theSchoolClientSendsTheUserOnlyWhileLoggedIn() throws Exception {
        assertEquals("||", received(AppController.apiServiceFor(activity)));
        TestSupport.logIn(activity);
        assertEquals("5001|auth-5001|", received(AppController.apiServiceFor(activity)));
        assertEquals("5001|auth-5001|", received(AppController.apiService2For(activity)));
        SharedPrefs.clearAll(activity);
        assertEquals("||", received(AppController.apiServiceFor(activity)));
    }

    @Test
    public void theModuleClientSendsABearerToken() throws Exception {
        TestSupport.logIn(activity);
        assertEquals("||Bearer auth-5001", received(AppController.apiService3For(activity)));
    }
}
