/*
 * Sends usage and account reports to the backend without waiting on the reply. Each method builds
 * one request from the activity's API service and enqueues it. sendGcmRegistration enqueues a
 * Retrofit call with its own Callback, while the rest go through ApiCallHandler.enqueueTyped with
 * a JsonCallback. Only updateTempUserEmail acts on a result, setting a preference on success.
 * Exceptions thrown while building or enqueuing a request are caught and dropped, so a reporting
 * failure does not reach the calling screen.
 */
package com.soldedor.util;

import com.soldedor.base.AppController;

public class TrackingHelper {
    /**
     * Sends the stored gcmId together with the stored userId and midasId through sendGcm.
     */
    public static void sendGcmRegistration(final android.app.Activity activity) {

        // The try also covers AppController.fromActivity and getApiService, so a failure there is
        // swallowed along with any from the reads.
        try{
            // Each read passes an empty fallback, so an unset id is sent as an empty value and the
            // request still goes out.
            String userId = PreferenceStore.getString2(activity, "userId", "");
            String midasId = PreferenceStore.getString2(activity, "midasId", "");
            PreferenceStore.getString2(activity, PrefKeys.deviceInfo, "");
            String gcmId = PreferenceStore.getString2(activity, "gcmId", "");
            retrofit2.Call<com.google.gson.JsonObject> call = AppController.fromActivity(activity).getApiService().sendGcm(gcmId, PrefKeys.deviceInfo, userId, midasId);
            // Retrofit's enqueue runs the request asynchronously and returns at once. Both
            // callback methods are empty, so the response and any failure are ignored.
            call.enqueue(new retrofit2.Callback<com.google.gson.JsonObject>() {
                @Override
                public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {

                }

                @Override
                public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {

                }
            });
        }catch(Exception e){

        }
    }

    /**
     * Sends the given email through setTempUserEmail. An error or a thrown exception leaves the
     * autoemail preference unchanged.
     */
    public static void updateTempUserEmail(final android.app.Activity activity, final String email){
        try {
            final android.app.Activity fact = activity;

            // ApiCallHandler receives the activity and the prepared call, and enqueueTyped passes
            // the outcome to the JsonCallback below.
            new com.soldedor.util.retrofitv1.ApiCallHandler()
                    .setActivity(fact)
                    .setJsonCall(AppController.apiServiceFor(fact).setTempUserEmail(email))
                    .enqueueTyped(new com.soldedor.util.retrofitv1.JsonCallback() {
                        @Override
                        public void onSuccess(com.google.gson.JsonObject json) {

                            // The flag is written only after a successful reply, never at send
                            // time.
                            PreferenceStore.putString(activity, "autoemail", "Y");
                        }

                        @Override
                        public void onError(String error, String body, int status) {

                        }
                    });
        } catch (Exception ex) { }

    }

    /**
     * Reports an event named by parent and label through keepTrack, and ignores the outcome.
     */
    public static void trackEvent(final android.app.Activity activity, final String parent, final String label){
            try {
                final android.app.Activity fact = activity;

                new com.soldedor.util.retrofitv1.ApiCallHandler()
                        .setActivity(fact)
                        .setJsonCall(AppController.apiServiceFor(fact).keepTrack(parent, label))
                        .enqueueTyped(new com.soldedor.util.retrofitv1.JsonCallback() {
                            @Override
                            public void onSuccess(com.google.gson.JsonObject json) {

                            }

                            @Override
                            public void onError(String error, String body, int status) {

                            }
                        });
            } catch (Exception ex) { }


    }

    /**
     * Reports a video event with its category, title and url through keepVideoTrack, and ignores
     * the outcome.
     */
    public static void trackVideoEvent(final android.app.Activity activity, final String category, final String title, final String url){
            try {
                final android.app.Activity fact = activity;

                new com.soldedor.util.retrofitv1.ApiCallHandler()
                        .setActivity(fact)
                        .setJsonCall(AppController.apiServiceFor(fact).keepVideoTrack(category, title, url))
                        .enqueueTyped(new com.soldedor.util.retrofitv1.JsonCallback() {
                            @Override
                            public void onSuccess(com.google.gson.JsonObject json) {

                            }

                            @Override
                            public void onError(String error, String body, int status) {

                            }
                        });
            } catch (Exception ex) { }

    }

    /**
     * Sends card through trackFlash, always with the fixed "{}" as the second argument.
     */
    public static void trackFlash2(final android.app.Activity activity, final String card){
            try {
                final android.app.Activity fact = activity;

                new com.soldedor.util.retrofitv1.ApiCallHandler()
                        .setActivity(fact)
                        .setJsonCall(AppController.apiServiceFor(fact).trackFlash(card, "{}"))
                        .enqueueTyped(new com.soldedor.util.retrofitv1.JsonCallback() {
                            @Override
                            public void onSuccess(com.google.gson.JsonObject json) {

                            }

                            @Override
                            public void onError(String error, String body, int status) {

                            }
                        });
            } catch (Exception ex) { }

    }

    /** Reports downloaded lesson files (a JSON list) the same way as trackFlash2. */
    public static void trackDownloads(final android.app.Activity activity, final String downloads){
        // The downloads string goes in the card position, so it reaches trackFlash with the same
        // fixed "{}" beside it.
        trackFlash2(activity, downloads);
    }

    /**
     * Five-argument overload: passes btitle, title, url and duration to trackVideoDuration in the
     * same order as its parameters.
     */
    public static void trackVideoDuration2(final android.app.Activity activity, final String btitle, final String title, final String url, final String duration){
            try {
                final android.app.Activity fact = activity;

                new com.soldedor.util.retrofitv1.ApiCallHandler()
                        .setActivity(fact)
                        .setJsonCall(AppController.apiServiceFor(fact).trackVideoDuration(btitle, title, url, duration))
                        .enqueueTyped(new com.soldedor.util.retrofitv1.JsonCallback() {
                            @Override
                            public void onSuccess(com.google.gson.JsonObject json) {

                            }

                            @Override
                            public void onError(String error, String body, int status) {

                            }
                        });
            } catch (Exception ex) { }


    }

    /**
     * Time spent in a section (e.g. "HH" questions) of a chapter, sent as progress: duration in
     * milliseconds as a decimal string, section as the action and type as the event.
     */
    public static void trackVideoDuration2(final android.app.Activity activity, final String subjectId, final String chapterId, final String section, final String type, final String duration){
            // chapterId goes before subjectId, the reverse of this method's parameter order,
            // followed by duration, section and type. Keep that mapping if the parameters change.
            try {
                new com.soldedor.util.retrofitv1.ApiCallHandler()
                        .setActivity(activity)
                        .setJsonCall(AppController.apiServiceFor(activity).trackProgress(chapterId, subjectId, duration, section, type))
                        .enqueueTyped(new com.soldedor.util.retrofitv1.JsonCallback() {
                            @Override
                            public void onSuccess(com.google.gson.JsonObject json) {

                            }

                            @Override
                            public void onError(String error, String body, int status) {

                            }
                        });
            } catch (Exception ex) { }
    }

    /**
     * Goes through the trackProgress request shared with the six-argument trackVideoDuration2,
     * with null as the first argument.
     */
    public static void trackProgress2(final android.app.Activity activity, final String btitle, final String title, final String url, final String progress, final String type){
            try {
                final android.app.Activity fact = activity;

                new com.soldedor.util.retrofitv1.ApiCallHandler()
                        .setActivity(fact)
                        .setJsonCall(AppController.apiServiceFor(fact).trackProgress(null, btitle, type, url, progress))
                        .enqueueTyped(new com.soldedor.util.retrofitv1.JsonCallback() {
                            @Override
                            public void onSuccess(com.google.gson.JsonObject json) {

                            }

                            @Override
                            public void onError(String error, String body, int status) {

                            }
                        });
            } catch (Exception ex) { }


    }


}
