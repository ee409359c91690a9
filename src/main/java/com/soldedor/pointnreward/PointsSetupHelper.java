/*
 * Links reward data to local storage and to the server. saveStudyActivity packs one activity
 * record into a StudyActivityModel and hands it to DataSyncManager. fetchPointsSetup runs only
 * when a network is available. It requests the points setup asynchronously and, on success, parses
 * the reply into levels and point entries. It then replaces the stored level and point-summary
 * data with them. Failed or offline calls leave stored data unchanged.
 */
package com.soldedor.pointnreward;

import android.app.Activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.database.DataSyncManager;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonStatusCallback;

import java.util.List;

public class PointsSetupHelper {

    /**
     * The arguments pass through unchecked into a fresh model; a new DataSyncManager is created
     * for each call.
     */
    public static void saveStudyActivity(String featureType, String featureSubType, int value) {
        DataSyncManager dataSyncManager = new DataSyncManager();
        StudyActivityModel studyActivityModel = new StudyActivityModel();
        studyActivityModel.setFeatureType(featureType);
        studyActivityModel.setSubType(featureSubType);
        studyActivityModel.setValue(value);
        dataSyncManager.saveStudyActivity(studyActivityModel);
    }

    public static void fetchPointsSetup(Activity activity) {
        // Without a network, no request is made and no callback ever runs.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ApiCallHandler apiCallHandler = new ApiCallHandler();
            apiCallHandler.setActivity(activity).setJsonCall(AppController.fromActivity(activity).getApiService1().syncPointSetUp()).enqueueWithStatus(new JsonStatusCallback() {

                @Override
                public void onSuccess(JsonObject result) {
                    // Parsing into the subclass keeps the generic ApiResponse argument, so the
                    // nested point and level lists come out as typed objects.
                    PointsSetupResponseType response = AppController.fromActivity(activity).getGson()
                            .fromJson(result.toString(), PointsSetupResponseType.class);
                    DataSyncManager dataSyncManager = new DataSyncManager();

                    // Replace the stored levels and points with the ones from the server
                    AppController.getMidasDao().getLevelModelDao().deleteAll();
                    dataSyncManager.saveRewardDetails(response.getResponse().getLevels());
                    // Summaries are cleared before the new ones are saved, in the same
                    // clear-then-save order used for levels.
                    dataSyncManager.clearRewardSummaries();
                    dataSyncManager.saveRewardSummaries(response.getResponse().getPoints());
                }

                // Errors are ignored, so whatever the last successful sync saved stays in place.
                @Override
                public void onError(String status, String message, int responseCode, JsonObject errorResponse) {
                }
            });
        }
    }

    /**
     * Because this subclass's Class goes to fromJson, Gson reads PointsSetupResponse from its
     * generic superclass; a raw ApiResponse would lose that type.
     */
    private class PointsSetupResponseType extends ApiResponse<PointsSetupResponse> {
    }

    /**
     * Reply payload: point entries under JSON key point and levels under level.
     */
    class PointsSetupResponse {

        @Expose
        @SerializedName("point")
        private List<PointsSetupModel> points;
        @Expose
        @SerializedName("level")
        private List<LevelModel> levels;

        public List<PointsSetupModel> getPoints() {
            return points;
        }

        public List<LevelModel> getLevels() {
            return levels;
        }

    }

}
