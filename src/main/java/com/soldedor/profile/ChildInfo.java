/*
 * Gson model for one child record from the server, mapped field by field from lowercase JSON keys
 * through @SerializedName. Almost every value is kept as a raw String, flags included, and most
 * fields have only a getter. ChildListAdapter reads the names, image, class name, student code,
 * user id and itemType to draw and act on rows. PurchaseRouteAdapter reads updateSchool, student
 * code and user id to pick the next purchase screen.
 */
package com.soldedor.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.soldedor.util.MessageContent;

import java.util.List;

public class ChildInfo {
    /**
     * Raw "menulist" value, exposed unparsed through the getter just below it.
     */
    @SerializedName("menulist")
    private String menuList;
    public String getMenuList() {
        return menuList;
    }
    @SerializedName("orgname")
    private String orgName;
    @SerializedName("studentcode")
    private String studentCode;
    /**
     * The student id is also returned by getChildId, so both getters always give the same value.
     */
    @SerializedName("studentid")
    private String studentId;
    @SerializedName("studentimage")
    private String studentImage;
    @SerializedName("studentlastname")
    private String studentLastName;
    @SerializedName("studentfirstname")
    private String studentFirstName;
    @SerializedName("userid")
    private String userId;
    @SerializedName("orgid")
    private String orgId;
    @SerializedName("classid")
    private String classId;
    @SerializedName("classname")
    private String className;
    @SerializedName("classtype")
    private String classType;
    /**
     * Filled from the "eclassid" key and read and written through getEClassId and setEClassId.
     */
    @SerializedName("eclassid")
    private String eClassId;
    @SerializedName("sectionid")
    private String sectionId;
    @SerializedName("classcode")
    private String classCode;
    @SerializedName("district")
    private String district;
    @SerializedName("districtid")
    private String districtId;
    @SerializedName("address")
    private String address;
    @SerializedName("gender")
    private String gender;
    @SerializedName("dob")
    private String dob;
    @SerializedName("creationpermission")
    private String creationPermission;
    @SerializedName("forumpermission")
    private String forumPermission;
    /**
     * This flag and the next two arrive as text, not booleans, so callers have to compare strings
     * to read them.
     */
    @SerializedName("haslocationdetails")
    @Expose
    private String hasLocationDetails;
    @SerializedName("showlive")
    @Expose
    private String showLive;
    @SerializedName("activeclasses")
    @Expose
    private  String activeClasses;
    /**
     * Starts as null and keeps that value when the JSON has no "menupermissions" key, so
     * getMenuPermissions can return null.
     */
    @SerializedName("menupermissions")
    @Expose
    private List<MessageContent> menuPermissions = null;
    /**
     * PurchaseRouteAdapter trims and lowercases this value and compares it with "y". For example,
     * " Y " becomes "y" and routes to SchoolDetailActivity, while any other value takes the
     * payment path. That code calls trim() directly, so it expects the key to be present.
     */
    @SerializedName("updateschool")
    private String updateSchool;
    String itemType = " ";

    @SerializedName("blood")
    @Expose
    private String blood;
    @SerializedName("email")
    @Expose
    private String email;

    public String getHasLocationDetails() {
        return hasLocationDetails;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getShowLive() {
        return showLive;
    }

    public String getClassType() {
        return classType;
    }

    public String getClassName() {
        return className;
    }

    public String getEClassId() {
        return eClassId;
    }

    public void setEClassId(String eClassId) {
        this.eClassId = eClassId;
    }

    public String getClassId() {
        return classId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getItemType() {
        return itemType;
    }

    public String getStudentCode() {
        return studentCode;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentImage() {
        return studentImage;
    }

    public String getUserId() {
        return userId;
    }

    public String getStudentFirstName() {
        return studentFirstName;
    }

    public void setStudentFirstName(String studentFirstName) {
        this.studentFirstName = studentFirstName;
    }

    public String getStudentLastName() {
        return studentLastName;
    }

    public void setStudentLastName(String studentLastName) {
        this.studentLastName = studentLastName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getCreationPermission() {
        return creationPermission;
    }

    public String getForumPermission() {
        return forumPermission;
    }

    public List<MessageContent> getMenuPermissions() {
        return menuPermissions;
    }

    public String getActiveClasses() {
        return activeClasses;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getUpdateSchool() {
        return updateSchool;
    }

    public String getBlood() {
        return blood;
    }

    public void setBlood(String blood) {
        this.blood = blood;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /** The child's id: the student id. */
    public String getChildId() {
        return studentId;
    }
}
