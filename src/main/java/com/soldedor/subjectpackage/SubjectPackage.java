/*
 * Gson model of a subject package: id, name, subject and feature lists, subject count and custom
 * flag, all read from JSON, plus a selected flag that SubjectPackageAdapter uses for single
 * selection. The count and the custom flag arrive as strings and are returned unparsed, and getNos
 * returns the same field as getNoOfSubjects.
 */
package com.soldedor.subjectpackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubjectPackage {

    @Expose

    @SerializedName("packageid")
    private String packageId;
    @Expose

    @SerializedName("packagename")
    private String packageName;
    /**
     * SubjectPackageAdapter iterates this list and the features list without a null check, so any
     * package it shows needs both keys in its JSON.
     */
    @Expose

    @SerializedName("subjects")
    private ArrayList<String> subjects = null;
    @Expose

    @SerializedName("features")
    private List<String> features = null;
    @Expose

    @SerializedName("noofsubjects")
    private String noOfSubjects;
    @Expose

    @SerializedName("iscustom")
    private String isCustom;
    Boolean selected=false;

    public String getNoOfSubjects() {
        return noOfSubjects;
    }

    public String getIsCustom() {
        return isCustom;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public ArrayList<String> getSubjects() {
        return subjects;
    }


    public List<String> getFeatures() {
        return features;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    /** Number of subjects in the package. */
    public String getNos() {
        return noOfSubjects;
    }

    public boolean isSelected() {
        return selected != null && selected;
    }
}
