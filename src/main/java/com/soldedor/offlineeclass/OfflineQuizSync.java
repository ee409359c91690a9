/*
 * Uploads quiz attempts that the local database has not yet sent. syncQuizTracks does nothing when
 * no user id is stored or no attempts are pending. Otherwise it posts the list as a JSON string.
 * When the server answers HTTP 200 with a "type" of "success" in any letter case, it marks each
 * sent attempt answered and writes it back through the DAO. A failed call or any other reply
 * leaves the attempts pending for a later run.
 */
package com.soldedor.offlineeclass;

import android.content.Context;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.database.DataSyncManager;
import com.soldedor.offlinedownload.AppLogger;
import com.soldedor.offlinedownload.QuizAttempt;
import com.soldedor.util.SharedPrefs;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfflineQuizSync {

    public static void syncQuizTracks(Context context) {
        String userId = SharedPrefs.getString(context, "userId", "");

        // Without a stored user id nothing is sent.
        if (userId.equals(""))
            return;

        DataSyncManager manager = new DataSyncManager();
        List<QuizAttempt> quizzes = manager.getUnuploadedQuizTracks();

        String qzJson = AppController.getInstance().getGson().toJson(quizzes);
        AppLogger.log("OfflineQuizTrack json", qzJson);
        // Both checks prevent an empty upload.
        if (quizzes.size() != 0 && !qzJson.equals("[]")) {
            AppController.getInstance().getApiService1().offlineQuizTrackSync(qzJson)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.code() == 200) {
                                JsonObject json = response.body();
                                if (json != null) {
                                    // The value is compared after lower-casing, so "Success" and
                                    // "SUCCESS" also count.
                                    if (json.get("type").getAsString()
                                            .toLowerCase().equals("success")) {
                                        // Update quiz tracks
                                        for (int i = 0; i < quizzes.size(); i++) {
                                            // Only the list captured before the request is
                                            // updated, so attempts added after the call started
                                            // stay pending.
                                            quizzes.get(i).setAnswered(true);
                                            AppController.getMidasDao().quizTrackDao().update(quizzes.get(i));
                                        }
                                    }
                                }
                            }
                        }

                        // A network failure marks nothing, so the same attempts are sent on the
                        // next sync.
                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                        }
                    });
        }
    }

}
