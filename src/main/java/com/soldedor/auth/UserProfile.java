/*
 * Holds a user's profile as Gson maps it to and from JSON: each field's @SerializedName gives its
 * lowercase key, and @Expose marks it for Gson setups that require that annotation. Fields with
 * setters can be changed after parsing; fields with only getters keep whatever parsing put in
 * them. UserPasswordFragment loads one of these from UserSessionStore, reads its guardian and
 * student fields into the createUser request, and the server's reply carries another inside
 * ApiResponse.
 */
package com.soldedor.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.soldedor.profile.ChildInfo;

import java.util.List;

public class UserProfile {


    @SerializedName("menulist")
    private String menuList;

    @Expose
    @SerializedName("guardianfirstname")
    private String guardianFirstName;


    /**
     * Flag-like values such as this are kept as Strings exactly as the JSON gives them; this class
     * never converts them to booleans.
     */
    @Expose
    @SerializedName("showpackagerates")
    private String showPackageRates;

    @Expose
    @SerializedName("guardianlastname")
    private String guardianLastName;
    @Expose
    @SerializedName("guardianmobileno")
    private String guardianMobileNo;

    /**
     * The key is matched exactly as written, "guardianrealtion". Gson runs the implicit
     * no-argument constructor and then overwrites only the keys present, so this single-space
     * default, like the other initial values here, survives only when the key is absent.
     */
    @Expose
    @SerializedName("guardianrealtion")
    private String guardianRelation = " ";

    @Expose
    @SerializedName("isappuser")
    private String isAppUser;

    @Expose
    @SerializedName("username")
    private String username;


    @Expose
    @SerializedName("sectionid")
    private String sectionId;
    @Expose
    @SerializedName("address")
    private String address = " ";
    @SerializedName("haslocationdetails")
    @Expose
    private String hasLocationDetails;
    @SerializedName("usercode")
    @Expose
    private String userCode;
    @Expose
    @SerializedName("district")
    private String district = " ";
    @Expose
    @SerializedName("districtid")
    private String districtId = " ";

    /**
     * Boolean wrappers such as this stay null when the key is absent, so unboxing to boolean
     * without a null check throws NullPointerException.
     */
    @Expose
    @SerializedName("isparent")
    private Boolean isParent;


    @Expose
    @SerializedName("authcode")
    private String authCode;


    @Expose
    @SerializedName("blood")
    private String bloodGroup;


    @Expose
    @SerializedName("showlive")
    private String showLive;

    @Expose
    @SerializedName("offlinemenu")
    private String offlineMenu;

    @Expose
    @SerializedName("kycmessage")
    private String kycMessage;

    @Expose
    @SerializedName("showlandingmessage")
    private Boolean showLandingMessage;

    @Expose
    @SerializedName("showcancel")
    private Boolean showCancel;

    /**
     * The getter returns this list itself, not a copy, so a caller's changes alter the profile; it
     * is null when the key is absent.
     */
    @Expose
    @SerializedName("purchaseoption")
    private List<String> purchaseOptions;

    @Expose
    @SerializedName("enablerating")
    private Boolean enableRating;

    @Expose
    @SerializedName("gotopurchase")
    private Boolean goToPurchase;

    /**
     * Parsed as a nested object using LandingMessage's own key mapping.
     */
    @Expose
    @SerializedName("landingmessage")
    private LandingMessage landingMessage;
    @Expose
    @SerializedName("dialoginterval")
    private String dialogInterval;


    @Expose
    @SerializedName("updateschool")
    private String updateSchool;
    @SerializedName("notificationcount")
    @Expose
    private String notificationCount;
    @Expose
    @SerializedName("allowusernameedit")
    private String allowUsernameEdit = " ";

    @Expose
    @SerializedName("allownameedit")
    private String allowNameEdit = " ";

    @Expose
    @SerializedName("updateurl")
    private String updateUrl = " ";

    @Expose
    @SerializedName("vdcname")
    private String vdcName = " ";

    /**
     * Unlike the other defaulted fields, ward starts as an empty string rather than a single
     * space.
     */
    @Expose
    @SerializedName("ward")
    private String ward = "";




    /**
     * menuList, showPackageRates, dialogInterval, purchaseOptions, goToPurchase, landingMessage,
     * showLandingMessage and showCancel have getters but no setters, so only parsing fills them.
     */
    public String getMenuList() {
        return menuList;
    }

    public String getShowPackageRates() {
        return showPackageRates;
    }

    public String getDialogInterval() {
        return dialogInterval;
    }

    public List<String> getPurchaseOptions() {
        return purchaseOptions;
    }

    public Boolean getGoToPurchase() {
        return goToPurchase;
    }

    public LandingMessage getLandingMessage() {
        return landingMessage;
    }

    public Boolean getShowLandingMessage() {
        return showLandingMessage;
    }

    public Boolean getShowCancel() {
        return showCancel;
    }

    /**
     * telecom, appVersion, isHigherClass, priority and classType likewise have only getters.
     */
    @Expose
    @SerializedName("telecom")
    private String telecom;

    @Expose
    @SerializedName("appversion")
    private String appVersion;


    @Expose
    @SerializedName("ishigherclass")
    private String isHigherClass;
    @Expose
    @SerializedName("priority")
    private String priority;


    @Expose
    @SerializedName("classtype")
    private String classType;

    @Expose
    @SerializedName("classname")
    private String className;


    @Expose
    @SerializedName("classcode")
    private String classCode;


    @Expose
    @SerializedName("orgname")
    private String orgName;


    @Expose
    @SerializedName("orgid")
    private String orgId;

    @Expose
    @SerializedName("studentcode")
    private String studentCode;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("dob")
    private String dateOfBirth;

    @Expose
    @SerializedName("firstname")
    private String firstName;

    @Expose
    @SerializedName("email")
    private String email;


    @Expose
    @SerializedName("lastname")
    private String lastName;

    @Expose
    @SerializedName("gender")
    private String gender;


    @Expose
    @SerializedName("userid")
    private String userId;


    @Expose
    @SerializedName("studentid")
    private String studentId;

    @Expose
    @SerializedName("classid")
    private String classId;

    @Expose
    @SerializedName("eclassid")
    private String eClassId;

    /**
     * Null until parsed; getChildren hands back this same list.
     */
    @Expose
    @SerializedName("children")
    private List<ChildInfo> children = null;


    public String getImage() {
        return image;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImage(String value) {
        this.image = value;
    }

    public String getClassName() {
        return className;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getStudentCode() {
        return studentCode;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String value) {
        this.firstName = value;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String value) {
        this.lastName = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public String getGender() {
        return gender;
    }

    public void setClassName(String value) {
        this.className = value;
    }

    public void setClassCode(String value) {
        this.classCode = value;
    }

    public void setOrgName(String value) {
        this.orgName = value;
    }

    public void setOrgId(String value) {
        this.orgId = value;
    }

    public void setStudentCode(String value) {
        this.studentCode = value;
    }

    public void setDateOfBirth(String value) {
        this.dateOfBirth = value;
    }


    public void setGender(String value) {
        this.gender = value;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String value) {
        this.classId = value;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String value) {
        this.sectionId = value;
    }

    /**
     * UserPasswordFragment reads this together with the other guardian and student getters to
     * build the createUser request.
     */
    public String getGuardianFirstName() {
        return guardianFirstName;
    }

    public void setGuardianFirstName(String value) {
        this.guardianFirstName = value;
    }

    public String getGuardianLastName() {
        return guardianLastName;
    }

    public void setGuardianLastName(String value) {
        this.guardianLastName = value;
    }

    public String getGuardianMobileNo() {
        return guardianMobileNo;
    }

    public void setGuardianMobileNo(String value) {
        this.guardianMobileNo = value;
    }

    public String getGuardianRelation() {
        return guardianRelation;
    }

    public void setGuardianRelation(String value) {
        this.guardianRelation = value;
    }

    public String getIsAppUser() {
        return isAppUser;
    }

    public void setIsAppUser(String value) {
        this.isAppUser = value;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String value) {
        this.district = value;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        this.address = value;
    }

    public String getAllowUsernameEdit() {
        return allowUsernameEdit;
    }

    public void setAllowUsernameEdit(String value) {
        this.allowUsernameEdit = value;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String value) {
        this.authCode = value;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String value) {
        this.bloodGroup = value;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getAllowNameEdit() {
        return allowNameEdit;
    }

    public String getUserCode() {
        return userCode;
    }

    public Boolean getEnableRating() {
        return enableRating;
    }

    public String getIsHigherClass() {
        return isHigherClass;
    }

    public String getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(String value) {
        this.notificationCount = value;
    }


    public String getUpdateSchool() {
        return updateSchool;
    }

    public void setUpdateSchool(String value) {
        this.updateSchool = value;
    }

    public String getKycMessage() {
        return kycMessage;
    }


    /**
     * The accessors use the name EClassId, while the field is eClassId and its JSON key is
     * "eclassid".
     */
    public void setEClassId(String value) {
        this.eClassId = value;
    }

    public Boolean getIsParent() {
        return isParent;
    }

    public void setIsParent(Boolean value) {
        this.isParent = value;
    }

    public String getShowLive() {
        return showLive;
    }

    public String getOfflineMenu() {
        return offlineMenu;
    }

    public void setOfflineMenu(String value) {
        this.offlineMenu = value;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String value) {
        this.districtId = value;
    }

    public String getHasLocationDetails() {
        return hasLocationDetails;
    }

    public String getTelecom() {
        return telecom;
    }

    public String getClassType() {
        return classType;
    }

    public String getPriority() {
        return priority;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public List<ChildInfo> getChildren() {
        return children;
    }

    public String getEClassId() {
        return eClassId;
    }

    public String getVdcName() {
        return vdcName;
    }

    public String getWard() {
        return ward;
    }
}
