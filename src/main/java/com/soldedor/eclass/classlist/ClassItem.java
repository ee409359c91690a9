/*
 * Holds one class entry as Gson reads it from the class list JSON, with each annotated field
 * mapped from its SerializedName key. The same type also stands for a header row: the two-argument
 * constructor sets headerFlag and userClassType, and the list adapter chooses a row layout from
 * headerFlag.
 */
package com.soldedor.eclass.classlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassItem {
    public ClassItem() {

    }

    public ClassItem(String flag, String userclasstype) {
        this.headerFlag = flag;
        this.userClassType = userclasstype;
    }
    @Expose
    @SerializedName("classid")
    private String classId;

    @Expose
    @SerializedName("classname")
    private String className;
    @Expose
    @SerializedName("userclasstype")
    public String userClassType;
    @Expose
    @SerializedName("classcategory")
    private String classCategory;
    @Expose
    @SerializedName("image")

    public String image;

    @Expose
    @SerializedName("islive")
    public String isLive;

    @Expose
    @SerializedName("hiddenin")
    private String[] hiddenIn;

    /**
     * Items made with the no-argument constructor start as "false", which the adapter treats as a
     * class row; only the header constructor or setHeaderFlag changes it.
     */
    public String headerFlag="false";

    public String getClassCategory() {
        return classCategory;
    }

    public String getIsLive() {
        return isLive;
    }

    public String getUserClassType() {
        return userClassType;
    }

    public String getHeaderFlag() {
        return headerFlag;
    }

    public void setHeaderFlag(String headerFlag) {
        this.headerFlag = headerFlag;
    }
    @Expose
    @SerializedName("orgclassid")
    public String orgClassId;

    public String getOrgClassId() {
        return orgClassId;
    }


    public String getImage() {
        return image;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String[] getHiddenIn() {
        return hiddenIn;
    }
}
