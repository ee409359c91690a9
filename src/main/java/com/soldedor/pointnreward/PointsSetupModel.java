/*
 * Holds one points entry from the server: a feature name, its point criterion and a number of
 * points. Gson maps it from JSON, and PointsSetupModelDao stores it.
 */
package com.soldedor.pointnreward;

import com.google.gson.annotations.SerializedName;

public class PointsSetupModel {
    @SerializedName("featurename")
    private String featureName;
    @SerializedName("pointcriteria")
    private String pointCriteria;
    @SerializedName("points")
    private String noOfPoints;

    public PointsSetupModel(String featureName, String pointCriteria, String noOfPoints) {
        this.featureName = featureName;
        this.pointCriteria = pointCriteria;
        this.noOfPoints = noOfPoints;
    }

    public PointsSetupModel() {
    }

    public String getFeatureName() {
        return featureName;
    }

    public String getPointCriteria() {
        return pointCriteria;
    }

    public String getNoOfPoints() {
        return noOfPoints;
    }
}
