/*
 * Builds an encrypted summary of the signed-in user, or of each child for a parent account, and
 * writes it to the user data file in the madata folder. Both load methods request storage
 * permission and do the build and save inside the grant callback, so the file is written after the
 * call returns. Both return cachedUserData, which nothing in this class assigns, so callers get
 * its current value (initially "") rather than the newly built data.
 */
package com.soldedor.util;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.master.permissionhelper.PermissionHelper;
import com.soldedor.auth.UserProfile;
import com.soldedor.profile.ChildInfo;
import com.soldedor.util.Retrofit.ApiResponse;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class UserDataManager {
    /**
     * Package-private and static; both load methods return it unchanged.
     */
    static String cachedUserData = "";

    /**
     * Makes sure madata exists, removes any old copy, then writes contents. Every failure is
     * silently ignored, so the caller cannot tell whether the file was written.
     */
    public static void saveToFile(String contents) {
        File folder = new File(AppUtils.getAppStorageDir() + "/madata");
        try {
            if (!folder.exists()) {
                folder.mkdir();
            }
        } catch (Exception ignored) {
        }

        File file = new File(AppUtils.getAppStorageDir() + "/madata/" +
                DataFileNames.getUserDataFileName());

        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception ignored) {

        }

        try {
            FileWriter writer = new FileWriter(file);
            // Returns false here because the FileWriter constructor has already created the file.
            file.createNewFile();
            writer.write(contents);
            writer.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Same flow as loadUserData, but it takes the children from the Retrofit response. If
     * permission is denied, nothing is written.
     */
    public static String loadUserDataFromResponse(final Activity activity,
                                                  final Response<ApiResponse<UserProfile>> response) {
        Logger.log("File  enter ");
        PermissionHelper permissionHelper = new PermissionHelper(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                String userDataEncrypted = buildUserDataFromResponse(activity, response);
                saveToFile(userDataEncrypted);
            }

            @Override
            public void onPermissionDenied() {
            }

            @Override
            public void onPermissionDeniedBySystem() {
            }
        });
        return cachedUserData;
    }

    public static String loadUserData(final Activity activity, final UserProfile userProfile) {
        Logger.log("File  enter ");
        PermissionHelper permissionHelper = new PermissionHelper(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                String userDataEncrypted = buildUserData(activity, userProfile);
                saveToFile(userDataEncrypted);
            }

            @Override
            public void onPermissionDenied() {
            }

            @Override
            public void onPermissionDeniedBySystem() {
            }
        });
        return cachedUserData;
    }

    /**
     * Defaults to "", so a missing preference becomes an empty field in the built key.
     */
    private static String getPreference(Activity activity, String key) {
        return SharedPrefs.getString2(activity, key, "");
    }

    /**
     * The "isparent" preference chooses the branch. A parent gets one key per child (name, userId,
     * className, eClassId), and the keys are joined with "###" before encryption, e.g.
     * "key1###key2" for two children. Anyone else gets one key built from stored preferences.
     * userProfile is read only in the parent branch.
     */
    public static String buildUserData(Activity activity, UserProfile userProfile) {
        boolean isParent = SharedPrefs.getBoolean2(activity, "isparent", false);
        if (isParent) {
            List<String> students = new ArrayList<>();
            for (ChildInfo child : userProfile.getChildren()) {
                students.add(AppUtils.buildUserKey(child.getStudentFirstName() + " "
                                + child.getStudentLastName(), child.getUserId(),
                        child.getClassName(), child.getEClassId()));
            }
            return AppUtils.encryptText(TextUtils.join("###", students));
        } else {
            return AppUtils.encryptText(
                    AppUtils.buildUserKey(getPreference(activity, "fullName"),
                            getPreference(activity, "userId"), getPreference(activity, "className"),
                            getPreference(activity, "eclassId"))
            );
        }
    }

    /**
     * Same as buildUserData, with the children taken from response.body(). For an unsuccessful
     * response, body() is null, so the parent branch throws NullPointerException.
     */
    public static String buildUserDataFromResponse(Activity activity,
                                                   Response<ApiResponse<UserProfile>> response) {
        boolean isParent = SharedPrefs.getBoolean2(activity, "isparent", false);
        if (isParent) {
            List<String> students = new ArrayList<>();
            for (ChildInfo child : response.body().getResponse().getChildren()) {
                students.add(AppUtils.buildUserKey(child.getStudentFirstName() + " "
                                + child.getStudentLastName(), child.getUserId(),
                        child.getClassName(), child.getEClassId()));
            }
            return AppUtils.encryptText(TextUtils.join("###", students));
        } else {
            return AppUtils.encryptText(
                    AppUtils.buildUserKey(getPreference(activity, "fullName"),
                            getPreference(activity, "userId"), getPreference(activity, "className"),
                            getPreference(activity, "eclassId"))
            );
        }
    }
}
