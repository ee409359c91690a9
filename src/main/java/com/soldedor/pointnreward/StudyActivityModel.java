/*
 * Carries one study activity record: a feature type, a subtype and an int value. PointsSetupHelper
 * fills it through the setters, and StudyActivityModelDao builds it through the three-argument
 * constructor.
 */
package com.soldedor.pointnreward;

public class StudyActivityModel {
    private String featureType;
    private String subType;
    /**
     * A primitive int, so an unset value reads as 0 and is never null.
     */
    private int value;

    public StudyActivityModel(String featureType, String subType, int value) {
        this.featureType = featureType;
        this.subType = subType;
        this.value = value;
    }

    public StudyActivityModel() {

    }

    public String getFeatureType() {
        return featureType;
    }

    public void setFeatureType(String featureType) {
        this.featureType = featureType;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
