/*
 * Moves the signed-in user's data between UserProfile objects and many flat keys in shared
 * preferences, using SharedPrefs string and boolean calls throughout. saveUserProfile writes the
 * account fields, then either hands the first child to saveChildProfile for a parent account or
 * fills the same child-scoped keys from the user's own profile. loadUserProfile rebuilds part of
 * the profile from those keys, and isLoggedIn tests the stored userId. parseUserSyncString fills
 * general and teacher keys from one delimited string. Many values are written under two or more
 * keys, and some keys are written by several methods, so the last write decides what is read.
 */
package com.soldedor.util;

import android.app.Activity;

import com.soldedor.auth.UserProfile;
import com.soldedor.base.AppController;
import com.soldedor.profile.ChildInfo;

public class UserSessionStore {

    /**
     * Writes are ordered so that later ones win where keys repeat. For a parent, saveChildProfile
     * replaces the orgId, temporgid, tempuserid, eClassId, showlive and coursetempclassName values
     * set above with the child's values, and the app-code checks at the end may replace
     * landingcat. The profile and its update URL must be non-null.
     */
    public static void saveUserProfile(Activity act, UserProfile userProfile) {
        putStringPref(act, "teletype", userProfile.getTelecom());
        putStringPref(act, "updateurl", userProfile.getUpdateUrl());
        // An update URL longer than five characters clears the stored login voucher count to an
        // empty string; shorter ones leave it as it was.
        if (userProfile.getUpdateUrl().length() > 5) {
            putStringPref(act, "loginvouchercount", "");
        }
        // Purchase options are stored as a JSON string built with the Gson from AppController.
        String stringPO = AppController.fromActivity(act).getGson().toJson(userProfile.getPurchaseOptions());
        putStringPref(act, "purchaseoption", stringPO);

        putStringPref(act, "showlive", userProfile.getShowLive());
        putStringPref(act, "Ishigherclass", userProfile.getIsHigherClass());
        putStringPref(act, "appversion", userProfile.getAppVersion());

        putStringPref(act, "priority", userProfile.getPriority());
        putStringPref(act, "bloodGroup", userProfile.getBloodGroup());
        putStringPref(act, "emailId", userProfile.getEmail());
        putStringPref(act, "className", userProfile.getClassName());
        putStringPref(act, "coursetempclassName", userProfile.getClassName());
        putStringPref(act, "offlinemenu", userProfile.getOfflineMenu());

        putStringPref(act, "authcode", userProfile.getAuthCode());
        putStringPref(act, "classCode", userProfile.getClassCode());
        putStringPref(act, "orgName", userProfile.getOrgName());
        putStringPref(act, "orgId", userProfile.getOrgId());
        putStringPref(act, "temporgid", userProfile.getOrgId());

        putStringPref(act, "dateOfBirth", userProfile.getDateOfBirth());
        putStringPref(act, "firstName", userProfile.getFirstName());
        putStringPref(act, "lastName", userProfile.getLastName());
        // Joined with a single space, so an empty last name leaves a trailing space.
        putStringPref(act, "fullName", userProfile.getFirstName() + " " + userProfile.getLastName());
        putStringPref(act, "gender", userProfile.getGender());

        putStringPref(act, "userId", userProfile.getUserId());
        putStringPref(act, "userAnalyticsCode", userProfile.getUserCode());
        putStringPref(act, "tempuserid", userProfile.getStudentId());

        putStringPref(act, "eClassId", userProfile.getClassId());
        putStringPref(act, "sectionId", userProfile.getSectionId());
        // The parent name keys receive the user's own names, and loadUserProfile reads them back
        // as the guardian first and last name.
        putStringPref(act, "parentFNAme", userProfile.getFirstName());
        putStringPref(act, "parentLName", userProfile.getLastName());
        putStringPref(act, "parentRelation", userProfile.getGuardianRelation());
        putStringPref(act, "isAppUser", userProfile.getIsAppUser());
        putStringPref(act, "username", userProfile.getUsername());
        putStringPref(act, "districtName", userProfile.getDistrict());
        putStringPref(act, "districtId", userProfile.getDistrictId());
        putStringPref(act, PrefKeys.municipalityKey, userProfile.getVdcName());
        putStringPref(act, PrefKeys.wardKey, userProfile.getWard());
        putStringPref(act, "Address", userProfile.getAddress());
        putStringPref(act, "userImage", userProfile.getImage());
        putStringPref(act, "eclassId", userProfile.getEClassId());
        putStringPref(act, "allowusernameedit", userProfile.getAllowUsernameEdit());
        putStringPref(act, "allownameedit", userProfile.getAllowNameEdit());
        // Stored as a boolean and read back with false as the fallback; the branch below unboxes
        // getIsParent, so it must be non-null.
        putBooleanPref(act, "isparent", userProfile.getIsParent());
        putStringPref(act, "notificationCount", userProfile.getNotificationCount());
        putStringPref(act, "updateschool", userProfile.getUpdateSchool());
        putStringPref(act, "KYCMessage", userProfile.getKycMessage());

        // A parent account makes its first child the active one, so getChildren must hold at least
        // one entry. The child is saved first, then parentMobile and childAnalyticsCode take the
        // parent's username and student code.
        if (userProfile.getIsParent()) {
            saveChildProfile(act, userProfile.getChildren().get(0));
            putStringPref(act, "parentMobile", userProfile.getUsername());

            putStringPref(act, "childAnalyticsCode", userProfile.getStudentCode());

            // Two or more children store the label "My Children" and one stores "My Child"; the
            // full profile JSON goes to LoginDetail only when there are two or more.
            if (userProfile.getChildren().size() > 1) {
                putStringPref(act, "multichild", "My Children");
            } else {
                putStringPref(act, "multichild", "My Child");
            }
            if (userProfile.getChildren().size() > 1) {
                String userProfileObject = AppController.fromActivity(act).getGson().toJson(userProfile);
                putStringPref(act, "LoginDetail", userProfileObject);
            }

            putStringPref(act, "notificationCount", userProfile.getNotificationCount());

        } else {
            putStringPref(act, "LandingMenu", userProfile.getMenuList());
            putStringPref(act, "haslocationdetails", userProfile.getHasLocationDetails());
            putStringPref(act, "landingcat", userProfile.getClassType());
            String userProfileObject = AppController.fromActivity(act).getGson().toJson(userProfile);
            putStringPref(act, "LoginDetail", userProfileObject);
            putStringPref(act, "parentMobile", userProfile.getGuardianMobileNo());
            putStringPref(act, "childAnalyticsCode", userProfile.getUserCode());

            putStringPref(act, "tempchildid", userProfile.getUserId());
            putStringPref(act, "childname", userProfile.getFirstName() + " " + userProfile.getLastName());
            putStringPref(act, "childOrgDistrictName", userProfile.getDistrict());

            putStringPref(act, "childclassid", userProfile.getEClassId());
            putStringPref(act, "childtempclassid", userProfile.getEClassId());

            putStringPref(act, "studentCode", userProfile.getStudentCode());
            putStringPref(act, "childtempclassName", userProfile.getClassName());
            putStringPref(act, "coursetempclassName", userProfile.getClassName());

            putStringPref(act, "temporaryclassName", userProfile.getClassName());

            putStringPref(act, "tempuserid", userProfile.getStudentId());

            putStringPref(act, "temporgid", userProfile.getOrgId());
            putStringPref(act, "orgId", userProfile.getOrgId());

            putStringPref(act, "schoolclassid", userProfile.getClassId());
            putStringPref(act, "temsectionid", userProfile.getSectionId());

            putStringPref(act, "tempchildid", userProfile.getUserId());

            putStringPref(act, "StudentclassCode", userProfile.getClassCode());

            putStringPref(act, "creationpermission", "0");
            putStringPref(act, "forumpermission", "0");

            putStringPref(act, "notificationCount", userProfile.getNotificationCount());

        }

        // These overrides run after both branches. getAppCode returns "S" in AppConfig, so none of
        // the three conditions holds, and landingcat keeps the value written above; the "C" check
        // would also keep an existing "CH" landing category.
        if (AppConfig.getAppCode().equals("C") && !getStringPref(act, "landingcat").equals("CH")) {
            putStringPref(act, "landingcat", "CC");
        }

        if (AppConfig.getAppCode().equals("K")) {
            putStringPref(act, "landingcat", "K");
        }

        if (AppConfig.getAppCode().equals("SS")) {
            putStringPref(act, "landingcat", "SS");
        }

        // Any exception from the rating flag is dropped; everything above has already been
        // written, so the save is not undone.
        try {
            putBooleanPref(act, "enableRating", userProfile.getEnableRating());
        } catch (Exception ignored) {

        }


    }

    /**
     * Makes the given child the active one by overwriting the child-scoped keys plus orgId,
     * eClassId, LandingMenu and showlive, then stores per-menu permissions. It is public and can
     * be called on its own without a full save. The child and its menu permission list must be
     * non-null.
     */
    public static void saveChildProfile(Activity act, ChildInfo child) {
        putStringPref(act, "haslocationdetails", child.getHasLocationDetails());
        putStringPref(act, "tempchildid", child.getUserId());
        putStringPref(act, "childname", child.getStudentFirstName() + " " + child.getStudentLastName());
        putStringPref(act, "childclassname", child.getClassName());
        putStringPref(act, "coursetempclassName", child.getClassName());
        putStringPref(act, "childimage", child.getStudentImage());
        putStringPref(act, "childdob", child.getDob());
        putStringPref(act, "childgender", child.getGender());
        putStringPref(act, "childemail", child.getEmail());
        putStringPref(act, "childblood", child.getBlood());
        putStringPref(act, "childFName", child.getStudentFirstName());
        putStringPref(act, "childLName", child.getStudentLastName());

        putStringPref(act, "childclassid", child.getEClassId());
        putStringPref(act, "childtempclassid", child.getEClassId());

        putStringPref(act, "childorg", child.getOrgName());
        putStringPref(act, "Schoolcode_orglocation", child.getAddress());
        putStringPref(act, "studentCode", child.getStudentCode());
        putStringPref(act, "childOrgDistrictName", child.getDistrict());
        putStringPref(act, "childOrgDistrictId", child.getDistrictId());
        putStringPref(act, "eClassId", child.getClassId());
        putStringPref(act, "LandingMenu", child.getMenuList());
        putStringPref(act, "showlive", child.getShowLive());

        putStringPref(act, "tempuserid", child.getStudentId());

        putStringPref(act, "temporgid", child.getOrgId());
        putStringPref(act, "orgId", child.getOrgId());

        putStringPref(act, "schoolclassid", child.getClassId());
        putStringPref(act, "temsectionid", child.getSectionId());

        putStringPref(act, "tempchildid", child.getUserId());

        putStringPref(act, "coursetempclassName", child.getClassName());
        putStringPref(act, "childtempclassName", child.getClassName());
        putStringPref(act, "temporaryclassName", child.getClassName());


        putStringPref(act, "studentorgName", child.getOrgName());

        putStringPref(act, "StudentclassCode", child.getClassCode());

        // Spelled with a lowercase p, so these are different key strings from the
        // creationPermission key the loop writes.
        putStringPref(act, "creationpermission", child.getCreationPermission());
        putStringPref(act, "forumpermission", child.getForumPermission());
        putStringPref(act, "landingcat", child.getClassType());

        // Each permission whose lower-cased name matches one of the six menus stores its status,
        // header, message and footer under a base key and under that key with H, B and F appended;
        // other names are skipped. For example, a "Quizzes" entry fills quizpermission,
        // quizpermissionH, quizpermissionB and quizpermissionF. Menus missing from the list keep
        // whatever those keys held before.
        for (int i = 0; i < child.getMenuPermissions().size(); i++) {
            Logger.log("type--->" + child.getMenuPermissions().get(i).getMenuName());
            Logger.log("type--->" + child.getMenuPermissions().get(i).getStatus());
            // Lower-casing lets names such as "MySchool" match the lowercase case labels.
            String type = child.getMenuPermissions().get(i).getMenuName().toLowerCase();

            switch (type) {

                case "mycreations":
                    putStringPref(act, "creationPermission", child.getMenuPermissions().get(i).getStatus());
                    putStringPref(act, "creationPermissionH", child.getMenuPermissions().get(i).getHeader());
                    putStringPref(act, "creationPermissionB", child.getMenuPermissions().get(i).getMessageText());
                    putStringPref(act, "creationPermissionF", child.getMenuPermissions().get(i).getFooter());
                    break;

                case "myschool":
                    putStringPref(act, "myschoolpermission", child.getMenuPermissions().get(i).getStatus());
                    putStringPref(act, "myschoolpermissionH", child.getMenuPermissions().get(i).getHeader());
                    putStringPref(act, "myschoolpermissionB", child.getMenuPermissions().get(i).getMessageText());
                    putStringPref(act, "myschoolpermissionF", child.getMenuPermissions().get(i).getFooter());
                    break;

                case "practiceexams":
                    putStringPref(act, "practiceexampermission", child.getMenuPermissions().get(i).getStatus());
                    putStringPref(act, "practiceexampermissionH", child.getMenuPermissions().get(i).getHeader());
                    putStringPref(act, "practiceexampermissionB", child.getMenuPermissions().get(i).getMessageText());
                    putStringPref(act, "practiceexampermissionF", child.getMenuPermissions().get(i).getFooter());
                    break;

                case "quizzes":
                    putStringPref(act, "quizpermission", child.getMenuPermissions().get(i).getStatus());
                    putStringPref(act, "quizpermissionH", child.getMenuPermissions().get(i).getHeader());
                    putStringPref(act, "quizpermissionB", child.getMenuPermissions().get(i).getMessageText());
                    putStringPref(act, "quizpermissionF", child.getMenuPermissions().get(i).getFooter());
                    break;

                case "tutorials":
                    putStringPref(act, "tutorialpermission", child.getMenuPermissions().get(i).getStatus());
                    putStringPref(act, "tutorialpermissionH", child.getMenuPermissions().get(i).getHeader());
                    putStringPref(act, "tutorialpermissionB", child.getMenuPermissions().get(i).getMessageText());
                    putStringPref(act, "tutorialpermissionF", child.getMenuPermissions().get(i).getFooter());
                    break;

                case "homeworkhelp":
                    putStringPref(act, "homeworkhelppermission", child.getMenuPermissions().get(i).getStatus());
                    putStringPref(act, "homeworkhelppermissionH", child.getMenuPermissions().get(i).getHeader());
                    putStringPref(act, "homeworkhelppermissionB", child.getMenuPermissions().get(i).getMessageText());
                    putStringPref(act, "homeworkhelppermissionF", child.getMenuPermissions().get(i).getFooter());
                    break;


            }
        }


    }


    /**
     * Restores only part of what saveUserProfile writes; purchase options, menus and children are
     * not read back. Guardian names come from keys filled with the user's own names. classId comes
     * from eClassId, which saveChildProfile sets to the child's class id for parents. Absent keys
     * come back as "" or false.
     */
    public static UserProfile loadUserProfile(Activity act) {
        UserProfile userProfile = new UserProfile();
        userProfile.setBloodGroup(getStringPref(act, "bloodGroup"));
        userProfile.setEmail(getStringPref(act, "emailId"));
        userProfile.setClassName(getStringPref(act, "className"));
        userProfile.setAuthCode(getStringPref(act, "authcode"));
        userProfile.setOfflineMenu(getStringPref(act, "offlinemenu"));
        userProfile.setClassCode(getStringPref(act, "classCode"));
        userProfile.setOrgName(getStringPref(act, "orgName"));
        userProfile.setOrgId(getStringPref(act, "orgId"));
        userProfile.setStudentCode(getStringPref(act, "studentCode"));
        userProfile.setDateOfBirth(getStringPref(act, "dateOfBirth"));
        userProfile.setFirstName(getStringPref(act, "firstName"));
        userProfile.setLastName(getStringPref(act, "lastName"));
        userProfile.setGender(getStringPref(act, "gender"));
        userProfile.setUserId(getStringPref(act, "userId"));
        userProfile.setClassId(getStringPref(act, "eClassId"));
        userProfile.setSectionId(getStringPref(act, "sectionId"));
        userProfile.setGuardianFirstName(getStringPref(act, "parentFNAme"));
        userProfile.setGuardianLastName(getStringPref(act, "parentLName"));
        userProfile.setGuardianMobileNo(getStringPref(act, "parentMobile"));
        userProfile.setGuardianRelation(getStringPref(act, "parentRelation"));
        userProfile.setIsAppUser(getStringPref(act, "isAppUser"));
        userProfile.setUsername(getStringPref(act, "username"));
        userProfile.setDistrict(getStringPref(act, "districtName"));
        userProfile.setDistrictId(getStringPref(act, "districtId"));
        userProfile.setAddress(getStringPref(act, "Address"));
        userProfile.setImage(getStringPref(act, "userImage"));
        userProfile.setEClassId(getStringPref(act, "eclassId"));
        userProfile.setIsParent(getBooleanPref(act, "isparent"));
        userProfile.setAllowUsernameEdit(getStringPref(act, "allowusernameedit"));
        userProfile.setNotificationCount(getStringPref(act, "notificationCount"));
        userProfile.setUpdateSchool(getStringPref(act, "updateschool"));
        return userProfile;
    }

    /**
     * A user counts as logged in when the stored userId is not empty; saveUserProfile and
     * parseUserSyncString both write that key.
     */
    public static Boolean isLoggedIn(Activity act) {
        String userId = getStringPref(act, "userId");

        if (userId.equals("")) {
            return false;
        }
        return true;
    }

    /**
     * Passes "" as the fallback, which is the value isLoggedIn and the landingcat check compare
     * against.
     */
    private static String getStringPref(Activity act, String key) {
        return SharedPrefs.getString2(act, key, "");
    }

    /**
     * Passes false as the fallback, so an unsaved isparent reads as not a parent.
     */
    private static Boolean getBooleanPref(Activity act, String key) {
        return SharedPrefs.getBoolean2(act, key, false);
    }

    private static void putStringPref(Activity act, String key, String value) {
        SharedPrefs.putString(act, key, value);
    }

    private static void putBooleanPref(Activity act, String key, Boolean value) {
        SharedPrefs.putBoolean(act, key, value);
    }

    /**
     * The regex escapes each character, so fields are split on the literal separator #*#. Index 0
     * is never read, indexes 1 to 15 are required, and index 16, the challenge code, is optional;
     * for example, "x#*#user#*#42#*#..." gives username "user" and userId "42". All reads happen
     * before any write, so fewer than 16 parts throws ArrayIndexOutOfBoundsException and stores
     * nothing. split drops trailing empty fields, so an empty final challenge code is treated as
     * absent.
     */
    public static void parseUserSyncString(Activity act, String categoryCode) {
        String[] arr = categoryCode.split("\\#\\*\\#");

        String userName = arr[1];
        String midasId = arr[3];
        String userId = arr[2];
        String fname = arr[4];
        String lname = arr[5];
        String fullName = fname + " " + lname;
        String DOB = arr[6];
        String gender = arr[7];
        String email = arr[8];
        String bloodGroup = arr[9];
        String userImage = arr[10];
        String orgId = arr[11];
        String orgName = arr[12];
        String isManagement = arr[13];
        String termsAndCondition = arr[14];
        String authCode = arr[15];
        // A single space, so that when the field is absent the trim at the end stores an empty
        // string.
        String challenegeCode = " ";
        try {
            challenegeCode = arr[16];
        } catch (ArrayIndexOutOfBoundsException e) {

        }

        // Most values go to both a general key and a teacher key from PrefKeys, keeping the two
        // sets in step.
        putStringPref(act, "username", userName);
        putStringPref(act, "parentMobile", userName);
        putStringPref(act, PrefKeys.teacherMobileKey, userName);

        putStringPref(act, PrefKeys.teacherUserIdKey, userId);
        putStringPref(act, "userId", userId);
        putStringPref(act, "tempchildid", userId);

        putStringPref(act, "fullName", fullName);
        putStringPref(act, PrefKeys.teacherLoginUserKey, fullName);

        putStringPref(act, PrefKeys.teacherMidasIdKey, midasId);
        putStringPref(act, "midasId", midasId);

        putStringPref(act, PrefKeys.teacherOrgIdKey, orgId);
        putStringPref(act, "orgId", orgId);

        putStringPref(act, PrefKeys.teacherGenderKey, gender);
        putStringPref(act, "gender", gender);

        putStringPref(act, PrefKeys.teacherDobKey, DOB);
        putStringPref(act, "dateOfBirth", DOB);

        putStringPref(act, PrefKeys.teacherEmailKey, email);
        putStringPref(act, "emailId", email);

        putStringPref(act, PrefKeys.teacherBloodKey, bloodGroup);
        putStringPref(act, "bloodGroup", bloodGroup);

        putStringPref(act, PrefKeys.teacherImageKey, userImage);
        putStringPref(act, "userImage", userImage);

        putStringPref(act, PrefKeys.teacherOrgNameKey, orgName);
        // Only the management flag, terms, auth code and challenge code are trimmed; all other
        // values are stored exactly as split.
        putStringPref(act, PrefKeys.isManagementKey, isManagement.trim());
        putStringPref(act, PrefKeys.termsAndConditionKey, termsAndCondition.trim());
        putStringPref(act, PrefKeys.authCodeKey, authCode.trim());
        putStringPref(act, PrefKeys.securityCheckKey, challenegeCode.trim());

    }

}
