/*
 * Checks which ApiCallHandler callback a screen receives for each kind of server answer, and that
 * the default loading dialog is dismissed in every case. Routes are registered on the StubServer
 * through TestRoutes: a path ending in "ok" answers type Success, "broken" throws inside the
 * route, and any other path answers type error. Each error callback is flattened into one outcome
 * string of kind letter, code and message. The expected values therefore read as D, S or N, then
 * an HTTP status or other code, then the text.
 */
package com.soldedor.util.retrofitv1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.auth.UserProfile;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.base.AppController;
import com.soldedor.util.Retrofit.ApiResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Response;

import stubserver.StubServer;

/** Which callback a screen gets for each kind of answer, and the loader closed in every case. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallHandlerTest {

    private final Activity activity = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
    /**
     * Set once by whichever callback runs, and the tests wait for it to become non-null.
     */
    private String outcome;

    /**
     * Builds a handler for a JSON call on the named route with the default loading dialog, which
     * run later checks is closed.
     */
    private ApiCallHandler call(String route) {
        String url = TestRoutes.url(route, (request, store) -> {
            // The exception makes the server fail the request, which reaches the screen as kind S
            // with status 500.
            if (request.path.endsWith("broken")) {
                throw new IllegalStateException("server fault");
            }
            JsonObject answer = new JsonObject();
            // Every answer's message names its own path, so the tests can tell which route
            // answered, for example "Answer of /f/ok".
            answer.addProperty("type", request.path.endsWith("ok") ? "Success" : "error");
            answer.addProperty("message", "Answer of " + request.path);
            return answer;
        });
        return new ApiCallHandler().setActivity(activity)
                .setJsonCall(AppController.apiServiceFor(activity).updateURL(url)).showDefaultLoading();
    }

    private final JsonCallback json = new JsonCallback() {
        @Override
        public void onSuccess(JsonObject result) {
            outcome = "success " + result.get("message").getAsString();
        }

        @Override
        public void onError(String error, String type, int errorCode) {
            outcome = type + " " + errorCode + " " + error;
        }
    };

    /**
     * Enqueues the call, waits for the asynchronous answer, then checks that the latest dialog,
     * the loader, is no longer showing.
     */
    private String run(ApiCallHandler handler, JsonCallback callback) {
        handler.enqueueTyped(callback);
        TestSupport.waitFor(() -> outcome != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return outcome;
    }

    @Test
    public void aSuccessTypeInAnyCaseReachesOnSuccess() {
        assertEquals("success Answer of /f/ok", run(call("ok"), json));
    }

    @Test
    public void anErrorTypeGivesTheServersMessage() {
        // An error type on a 200 answer reaches onError as kind D with status 200 and the server's
        // own message.
        assertEquals("D 200 Answer of /f/refused", run(call("refused"), json));
    }

    @Test
    public void aServerFaultIsReportedAsServerError() {
        // The route's exception yields kind S, status 500 and the app's server_error text, rather
        // than any message from the server.
        assertEquals("S 500 " + activity.getString(com.soldedor.midasstudent.R.string.server_error),
                run(call("broken"), json));
    }

    @Test
    public void anyOtherStatusAsksToTryAgain() {
        // No route is registered at f/none, so the server answers 404, reported as kind D with the
        // try_again text.
        ApiCallHandler handler = new ApiCallHandler().setActivity(activity).setJsonCall(
                AppController.apiServiceFor(activity).updateURL(StubServer.start().url() + "f/none"));
        assertEquals("D 404 " + activity.getString(com.soldedor.midasstudent.R.string.try_again), run(handler.showDefaultLoading(), json));
    }

    @Test
    public void withoutAConnectionNothingIsSentAndTheScreenHearsAtOnce() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the active network cleared, the handler fails before sending. The callback runs
        // before enqueueTyped returns, so no wait is needed, and it reports kind N, code 1 and the
        // no_connection text.
        shadowOf(manager).setActiveNetworkInfo(null);
        call("ok").enqueueTyped(json);
        assertEquals("N 1 " + activity.getString(com.soldedor.midasstudent.R.string.no_connection), outcome);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCancelledCallIsReportedAsFailed() {
        ApiCallHandler handler = call("ok").enqueueTyped(json);
        // Cancelling right after enqueueing reports kind D with code 0. Only those first three
        // characters are compared.
        handler.cancel();
        TestSupport.waitFor(() -> outcome != null);
        assertEquals("D 0", outcome.substring(0, 3));
    }

    @Test
    public void theBodyVariantPassesAnErrorTypeAsSuccess() {
        // enqueueBody hands any parsed body to onSuccess, even one whose type is error.
        call("refused").enqueueBody(json);
        TestSupport.waitFor(() -> outcome != null);
        assertEquals("success Answer of /f/refused", outcome);
    }

    @Test
    public void theStatusVariantHandsOverTheWholeErrorBody() {
        // enqueueWithStatus reports the same kind and status as enqueueTyped, but also passes the
        // parsed error body, whose type field the test reads.
        call("refused").enqueueWithStatus(new JsonStatusCallback() {
            @Override
            public void onSuccess(JsonObject result) {
                outcome = "success";
            }

            @Override
            public void onError(String error, String type, int errorCode, JsonObject responseObject) {
                outcome = type + " " + errorCode + " " + responseObject.get("type").getAsString();
            }
        });
        TestSupport.waitFor(() -> outcome != null);
        assertEquals("D 200 error", outcome);
    }

    @Test
    public void aRefusedLogInKeepsTheAnswerForTheScreen() {
        // The authentication path carries a typed Retrofit response. A refused log in still
        // reaches onError with the whole Response, so the screen can read the body's type next to
        // the message.
        new ApiCallHandler().setActivity(activity)
                .setAuthCall(AppController.apiServiceFor(activity).loginUser("9812345678", "wrong"))
                .showDefaultLoading().enqueueAuth(new AuthResponseCallback() {
                    @Override
                    public void onSuccess(Response<ApiResponse<UserProfile>> result) {
                        outcome = "success";
                    }

                    @Override
                    public void onError(String error, String type, int errorCode, Response<ApiResponse<UserProfile>> response) {
                        outcome = type + " " + errorCode + " " + error + " " + response.body().getType();
                    }
                });
        TestSupport.waitFor(() -> outcome != null);
        assertEquals("D 200 Invalid username or password error", outcome);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
