/*
 * Persists the list of ChildInfo profiles as one JSON array in the single file puser_data.theone,
 * passing the text through AppUtils.encryptText on write and AppUtils.decryptText on read. Both
 * save methods overwrite the same file, so the last write wins. removeProfile is a
 * read-modify-write built on loadProfiles and saveProfiles.
 */
package com.soldedor.offlinedownload;

import android.app.Application;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.soldedor.base.AppController;
import com.soldedor.profile.ChildInfo;
import com.soldedor.util.AppUtils;
import com.soldedor.util.FileStorage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ProfileStorage {
    /**
     * Writes caller-supplied JSON as it is, without Gson, so content must already be a JSON array
     * for loadProfiles to read it back.
     */
    public static void saveProfilesJson(Context context, String content) {
        AppLogger.log("saveProfiles content", content);
        String encrytedData = AppUtils.encryptText(content);
        FileStorage.writeFileStorage(context, "puser_data.theone", encrytedData);
    }

    public static void saveProfiles(Context context, List<ChildInfo> childInfos) {
        String encryptedData = AppUtils.encryptText(AppController.getInstance().getGson().toJson(childInfos));
        FileStorage.writeFileStorage(context, "puser_data.theone", encryptedData);
    }

    public static List<ChildInfo> loadProfiles(Application application) {
        String jsonString = FileStorage.readFileStorage(application, "puser_data.theone");
        String encrytedData = AppUtils.decryptText(jsonString);
        try {
            // Parsing into a JSONArray first rejects text that is not a JSON array; the resulting
            // JSONException leads to the empty list at the end instead of a Gson parse.
            JSONArray oldJsonArray = new JSONArray(encrytedData);
            AppLogger.log("getAllUser content", oldJsonArray.toString());
            // The anonymous TypeToken subclass keeps the generic element type ChildInfo, which a
            // plain List.class would lose to erasure.
            java.lang.reflect.Type listType = new TypeToken<List<ChildInfo>>() {
            }.getType();
            return AppController.setApplication(application).getGson().fromJson(encrytedData, listType);
        } catch (JSONException e) {
            AppLogger.log("getAllUser data ex", e.getMessage());
        }
        return new ArrayList<>();
    }

    public static void removeProfile(Application application, String id) {
        List<ChildInfo> childInfos = loadProfiles(application);
        for (ChildInfo childInfo : childInfos) {
            // Only the first profile with a matching id is removed. The break ends the loop right
            // after the remove, because continuing a for-each loop over a modified ArrayList can
            // throw ConcurrentModificationException.
            if (childInfo.getUserId().equals(id)) {
                childInfos.remove(childInfo);
                break;
            }
        }
        saveProfiles(application, childInfos);
    }
}
