/*
 * Holds the string names under which the app's settings are stored, plus two device strings read
 * from Build once when the class loads. Other code reads the key fields as plain public statics at
 * each use, while the two alias fields copy a key's value once, at class initialization.
 */
package com.soldedor.util;

import android.os.Build;

public class PrefKeys {

    public static final String deviceManufacturer = Build.MANUFACTURER;
    public static final String deviceModel = Build.MODEL;
    /**
     * Manufacturer and model are joined with no separator, so a maker "Acme" and model "X1" give
     * "AcmeX1".
     */
    public static final String deviceInfo = deviceManufacturer + deviceModel;

    /**
     * These keys are not final, so assigning one anywhere changes the name that every later read
     * and write uses. Values saved under the old name stay in storage but are no longer found.
     */
    public static String teacherMobileKey = "teacher_mobile_number";
    public static String teacherUserIdKey = "teacher_userId";
    public static String teacherLoginUserKey = "teacher_Login_User";
    public static String teacherMidasIdKey = "teacher_midas_id";
    public static String teacherOrgIdKey = "teacher_org_id";
    public static String teacherGenderKey = "teacher_gender";
    public static String teacherDobKey = "teacher_dob";
    public static String teacherEmailKey = "teacher_email";
    public static String teacherBloodKey = "teacher_blood";
    public static String teacherImageKey = "teacher_image";
    public static String teacherOrgNameKey = "teacher_orgname";
    public static String isManagementKey = "is_management";
    /** The same stored names under the names some teacher screens use. */
    public static String teacherOrgId = teacherOrgIdKey;
    /**
     * Both aliases copy the key's string when the class initializes. Reassigning teacherOrgIdKey
     * or teacherMidasIdKey later therefore leaves teacherOrgId and teacherAccountIdKey on the old
     * name.
     */
    public static String teacherAccountIdKey = teacherMidasIdKey;
    /** Cached class list of the teachers' chat options. */
    public static String chatClassListKey = "chat_class_list";
    /** Prefix of per-user teacher keys such as KEY_PREFIX + "-class_List". */
    public static String KEY_PREFIX = "teacher";

    public static String termsAndConditionKey = "termsandcondition";
    public static String authCodeKey = "authcode";
    public static String securityCheckKey = "securitycheck";
    public static String logoutLoginKey = "logoutLogin";

    public static String gcmIdKey = "gcm_id";

    public static String mySchoolProfileKey = "myschoolprofile";

    public static String messageCountKey = "message_count";
    public static String eventCountKey = "event_count";
    public static String routineCountKey = "routine_count";
    public static String offerCountKey = "offer_count";

    public static String profileSelectionPageKey = "profile_selection_page";
    public static String classIdKey = "class_id";
    public static String subjectIdKey = "subject_id";
    public static String examIdKey = "exam_id";
    public static String appSelectionPageKey = "appselection_page";

    public static String versionKey = "version";

    /**
     * The stored name is spelled "proiority". A key must match the written string exactly, so
     * changing this spelling would strand any value already saved under it.
     */
    public static String priorityKey = "proiority";

    public static String chatOfflinePendingKey = "chat_offline_pending";
    public static String classKey = "class";
    public static String sectionKey = "section";
    public static String subjectKey = "subject";
    public static String sectionIdKey = "section_id";
    public static String eventDateUpdateKey = "event_date_update";
    public static String teacherClassListKey = "teacher_class_list";
    public static String classUpdateDateKey = "class_update_date";
    public static String examNameKey = "exam_name";
    public static String teacherTerminalListKey = "teacher_terminal_list";
    public static String chatOfflineDataKey = "chat_offline_data";
    public static String parentClassListKey = "parent_class_list";
    public static String studentClassListKey = "student_class_list";
    public static String optionTeacherListKey = "option_teacher_list";
    public static String currentEditPhotoKey = "current_edit_photo";
    public static String imageTimeKey = "image_time";
    public static String appHelpTeacherKey = "app_help_teacher";
    public static String firstTimeInternetMsgShownKey = "first_time_internet_msg_shown";
    public static String offDownTimeKey = "off_down_time";
    public static String municipalityKey = "municipality";
    public static String wardKey = "ward";
}
