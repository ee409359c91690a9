/*
 * Wraps one Retrofit call in a chained builder. A screen sets the activity, then a JSON or auth
 * call, may show a progress dialog, and then enqueues with one of four callback styles. Each
 * enqueue method checks connectivity first and reports the offline error at once when there is no
 * network. Otherwise it maps the HTTP status and the body's "type" field to onSuccess or onError.
 * The dialog, the activity and the dialogShowing flag are shared by every path, so setActivity has
 * to run before any show or enqueue call.
 */
package com.soldedor.util.retrofitv1;

import android.app.Activity;
import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldedor.auth.UserProfile;
import com.soldedor.base.AppController;
import com.soldedor.midasstudent.R;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a Retrofit call with an optional progress dialog, a connectivity check and
 * status-code handling. Error types passed to callbacks: "N" no connection,
 * "S" server error, "D" any other failure.
 */
public class ApiCallHandler {
    /**
     * Sent by enqueueTyped, enqueueBody and enqueueWithStatus, and the only call that cancel()
     * reaches.
     */
    Call<JsonObject> jsonCall;
    /**
     * Read only by enqueueAuth.
     */
    Call<ApiResponse<UserProfile>> authCall;

    Activity activity;
    /**
     * Created in setActivity. The show methods and the dismiss paths use it, so it is null until
     * an activity has been set.
     */
    ProgressDialog progressDialog;
    Gson gson = null;

    /**
     * Set to true by each show method and never reset in this class. After one show, every later
     * completion on this handler still calls dismiss.
     */
    Boolean dialogShowing = false;

    public ApiCallHandler setJsonCall(Call<JsonObject> call) {
        jsonCall = call;
        return this;
    }

    public ApiCallHandler setAuthCall(Call<ApiResponse<UserProfile>> call) {
        authCall = call;
        return this;
    }

    /**
     * Must come before showProgress and the enqueue methods. It builds the dialog they use and
     * supplies the activity for string resources and the connectivity check.
     */
    public ApiCallHandler setActivity(Activity forActivity) {
        activity = forActivity;
        progressDialog = new ProgressDialog(activity);
        gson = AppController.fromActivity(activity).getGson();
        return this;
    }

    /*
     * The names some screens use for the calls above: with / setContext = setActivity, setCall =
     * setJsonCall, withProgress / showLoading(message, cancelable) = showProgress, enqueue /
     * execute = enqueueTyped.
     */

    public ApiCallHandler with(Activity forActivity) {
        return setActivity(forActivity);
    }

    public ApiCallHandler setContext(Activity forActivity) {
        return setActivity(forActivity);
    }

    @SuppressWarnings("unchecked")
    public ApiCallHandler setCall(Call call) {
        return setJsonCall(call);
    }

    public ApiCallHandler withProgress(String message, Boolean cancelable) {
        return showProgress(message, cancelable);
    }

    public ApiCallHandler showLoading(String message, Boolean cancelable) {
        return showProgress(message, cancelable);
    }

    public ApiCallHandler enqueue(final JsonCallback callback) {
        return enqueueTyped(callback);
    }

    /**
     * Despite its name this does not run the call synchronously. Like enqueue, it goes through
     * enqueueTyped and returns straight away.
     */
    public ApiCallHandler execute(final JsonCallback callback) {
        return enqueueTyped(callback);
    }

    /**
     * Only the JSON call is cancelled. Retrofit reports a cancelled call through onFailure, so the
     * callback still gets the "try again" error with code 0.
     */
    public void cancel() {
        if (jsonCall != null) {
            jsonCall.cancel();
        }
    }

    /**
     * cancelable is unboxed for both setters, so it must be non-null. With false, neither back
     * press nor an outside touch closes the dialog, and only a completion path dismisses it.
     */
    public ApiCallHandler showProgress(String message, Boolean cancelable) {
        dialogShowing = true;
        progressDialog.setMessage(message);
        progressDialog.show();
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }
    /**
     * Same as showProgress, with the fixed text "Loading ...".
     */
    public ApiCallHandler showLoading(Boolean cancelable) {
        dialogShowing = true;
        progressDialog.setMessage("Loading ...");
        progressDialog.show();
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }
    /**
     * Non-cancelable variant, so only a response, failure or offline result closes it.
     */
    public ApiCallHandler showDefaultLoading() {
        dialogShowing = true;
        progressDialog.setMessage("Loading ...");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return this;
    }

    /** Treats a 200 response as success only when its "type" field is "success". */
    public ApiCallHandler enqueueTyped(final JsonCallback callback) {
        // With no activity nothing is sent and the callback is never called; the handler is simply
        // returned.
        if(activity != null) {
            // Connectivity is checked before enqueueing, so offline no request is made and onError
            // runs before this method returns.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                jsonCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Retrofit on Android delivers callbacks on the main thread, so the dialog
                        // can be touched here. Closing it before calling back means a dialog the
                        // callback opens is not shut by this dismiss.
                        dismissProgress();
                        switch (response.code()) {
                            case 200:
                                // The field is lower-cased first, so "Success" or "SUCCESS" also
                                // count. Any other value sends the body's "message" text to
                                // onError with code 200.
                                if (response.body().get("type").getAsString().toLowerCase().equals("success")) {
                                    callback.onSuccess(response.body());
                                } else {
                                    callback.onError(response.body().get("message").getAsString(), "D", response.code());
                                }
                                break;
                            // 500 and 400 both get the generic server-error text with type "S";
                            // the body is not read.
                            case 500:
                                callback.onError(activity.getString(R.string.server_error), "S", response.code());
                                break;
                            case 400:
                                callback.onError(activity.getString(R.string.server_error), "S", response.code());
                                break;
                            default:
                                // Every other status, e.g. 404, gives the "try again" text with
                                // type "D" and 404 as errorCode.
                                callback.onError(activity.getString(R.string.try_again), "D", response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        dismissProgress();
                        // A failure with no HTTP response reports errorCode 0. That separates it
                        // from real statuses and from the offline code 1.
                        callback.onError(activity.getString(R.string.try_again), "D", 0);
                    }
                });
            } else {
                if (dialogShowing) {
                    progressDialog.dismiss();
                }
                // errorCode 1 marks the offline case, since no HTTP status uses it, so callers can
                // test for it.
                callback.onError(activity.getString(R.string.no_connection), "N", 1);
            }
        }
        return this;
    }

    /** Passes any 200 response body to the callback without checking its "type" field. */
    public ApiCallHandler enqueueBody(final JsonCallback callback) {
        // Same flow as enqueueTyped; only the 200 branch differs.
        if(activity != null) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                jsonCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        dismissProgress();
                        switch (response.code()) {
                            case 200:
                                // A 200 body reaches onSuccess even when its "type" reports an
                                // error, so the caller has to inspect it.
                                callback.onSuccess(response.body());
                                break;
                            case 500:
                                callback.onError(activity.getString(R.string.server_error), "S", response.code());
                                break;
                            case 400:
                                callback.onError(activity.getString(R.string.server_error), "S", response.code());
                                break;
                            default:
                                callback.onError(activity.getString(R.string.try_again), "D", response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        dismissProgress();
                        callback.onError(activity.getString(R.string.try_again), "D", 0);
                    }
                });
            } else {
                if (dialogShowing) {
                    progressDialog.dismiss();
                }
                callback.onError(activity.getString(R.string.no_connection), "N", 1);
            }
        }
        return this;
    }

    /**
     * Same status mapping as enqueueTyped, but onError also gets a JsonObject. On a 200 with a
     * non-success type it is the full body; otherwise it is whatever response.body() holds.
     */
    public ApiCallHandler enqueueWithStatus(final JsonStatusCallback callback) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            jsonCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (dialogShowing) {
                        progressDialog.dismiss();
                    }
                    switch (response.code()) {
                        case 200:
                            if (response.body().get("type").getAsString().toLowerCase().equals("success")) {
                                callback.onSuccess(response.body());
                            } else {
                                callback.onError(response.body().get("message").getAsString(), "D", response.code(),response.body());
                            }
                            break;
                        case 500:
                            // Retrofit leaves body() null for statuses outside 2xx, so 500, 400
                            // and e.g. 404 pass null here; the error body is not read.
                            callback.onError(activity.getString(R.string.server_error), "S", response.code(),response.body());
                            break;
                        case 400:
                            callback.onError(activity.getString(R.string.server_error), "S", response.code(),response.body());
                            break;
                        default:
                            callback.onError(activity.getString(R.string.try_again), "D", response.code(),response.body());
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (dialogShowing) {
                        progressDialog.dismiss();
                    }
                    // Failures and the offline branch pass null as the object, with codes 0 and 1
                    // as in enqueueTyped.
                    callback.onError(activity.getString(R.string.try_again), "D", 0,null);
                }
            });
        } else {
            if (dialogShowing) {
                progressDialog.dismiss();
            }
            callback.onError(activity.getString(R.string.no_connection), "N", 1,null);
        }
        return this;
    }

    /**
     * Mirrors enqueueTyped for the typed auth call, reading the result through
     * ApiResponse.getType() and getMessage(). Both callbacks get the whole Retrofit Response, so
     * the status and headers stay available.
     */
    public ApiCallHandler enqueueAuth(final AuthResponseCallback callback) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            authCall.enqueue(new Callback<ApiResponse<UserProfile>>() {
                @Override
                public void onResponse(Call<ApiResponse<UserProfile>> call, Response<ApiResponse<UserProfile>> response) {
                    if (dialogShowing) {
                        progressDialog.dismiss();
                    }
                    switch (response.code()) {
                        case 200:
                            ApiResponse<UserProfile> userProfile = response.body();
                            // Same case-insensitive test as the JSON methods. A non-success type
                            // passes the server's message and the full response to onError.
                            if (userProfile.getType().toLowerCase().equals("success")) {
                                callback.onSuccess(response);
                            } else {
                                callback.onError(userProfile.getMessage(), "D", response.code(),response);
                            }
                            break;
                        case 500:
                            // Error statuses pass null as the response, so only a 200 carrying an
                            // error gives onError a Response to inspect.
                            callback.onError(activity.getString(R.string.server_error), "S", response.code(),null);
                            break;
                        case 400:
                            callback.onError(activity.getString(R.string.server_error), "S", response.code(),null);
                            break;
                        default:
                            callback.onError(activity.getString(R.string.try_again), "D", response.code(),null);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<UserProfile>> call, Throwable t) {
                    if (dialogShowing) {
                        progressDialog.dismiss();
                    }
                    callback.onError(activity.getString(R.string.try_again), "D", 0,null);
                }
            });
        } else {
            if (dialogShowing) {
                progressDialog.dismiss();
            }
            callback.onError(activity.getString(R.string.no_connection), "N", 1,null);
        }
        return this;
    }

    /** The activity may be finishing by the time the answer arrives, so a failed dismiss is ignored. */
    private void dismissProgress() {
        // Skips the dismiss when no show method has run on this handler.
        if (dialogShowing) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                // dialog may already be detached from its window
            }
        }
    }
}
