package com.soldedor.eclass.classlist;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

/**
 * One class from the list response, or a header row built locally by the two-argument constructor.
 */
public class ClassItem {
    public ClassItem() {

    }

    /**
     * Only the flag and type are set; every other field stays null.
     */
    public ClassItem(String flag, String userclasstype) {
        this.headerFlag = flag;
        this.userClassType = userclasstype;
    }
    @a_2
    @c_2(a = "classid")
    private String classId;

    @a_2
    @c_2(a = "classname")
    private String className;
    @a_2
    @c_2(a = "userclasstype")
    public String userClassType;
    @a_2
    @c_2(a = "classcategory")
    private String classCategory;
    @a_2
    @c_2(a = "image")

    public String image;

    @a_2
    @c_2(a = "islive")
    public String isLive;

    @a_2
    @c_2(a = "hiddenin")
    private String[] hiddenIn;

    /**
     * Gson calls the no-argument constructor, so parsed items keep "false" and render as classes.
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
    @a_2
    @c_2(a = "orgclassid")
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
