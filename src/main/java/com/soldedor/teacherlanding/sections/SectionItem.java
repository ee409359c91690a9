/*
 * Value object set once, either by Gson or by the constructor, and never changed afterwards. Both
 * getter pairs read the same two fields, so either pair can be used on any instance.
 */
package com.soldedor.teacherlanding.sections;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One section of a class, mapped by Gson from the lowercase keys below or built from the section
 * ids and names a screen receives. getId/getName are the same values as getSectionId/
 * getSectionName, under the names some screens use.
 */
public class SectionItem {

    @Expose
    @SerializedName("sectionid")
    private String sectionId;

    @Expose
    @SerializedName("sectionname")
    private String sectionName;

    /**
     * Values are kept as given, so a null passes through to both getters that read it.
     */
    public SectionItem(String sectionId, String sectionName) {
        this.sectionId = sectionId;
        this.sectionName = sectionName;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getId() {
        return sectionId;
    }

    public String getName() {
        return sectionName;
    }
}
