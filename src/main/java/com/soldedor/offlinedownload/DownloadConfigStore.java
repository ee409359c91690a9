/*
 * Keeps one encrypted JSON file, download_config.theone under the storage root, recording when
 * each content type was last downloaded and whether that run finished. Every method reads the file
 * with FileStorage and decrypts it with AppUtils, and the writers re-encrypt and overwrite the
 * whole file. Top-level keys hold global types such as dictionary and tProfile, and nested objects
 * keyed by class ID hold per-class types. Each timestamp key has a partner key prefixed with "d"
 * that holds 1 or 0 for done.
 */
package com.soldedor.offlinedownload;

import android.content.Context;
import android.text.TextUtils;

import com.soldedor.base.BaseActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.FileStorage;
import com.soldedor.util.StorageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadConfigStore {

    /**
     * Stamps the current time in milliseconds under dataprovider, and sets "d"+dataprovider to 1
     * when finished or to 0 otherwise. With a null classID both keys go at the top level;
     * otherwise they go into the class's nested object, which is created when absent. For example,
     * dataprovider "tutorial", classID "7" and finished true give
     * {"7":{"tutorial":<now>,"dtutorial":1}}, and other keys are left as they were. A
     * JSONException, such as content that is not valid JSON, skips the write and leaves the file
     * unchanged.
     */
    public static void saveLastUpdate(Context context, String dataprovider, String classID, boolean finished) {

        String fileData = FileStorage.readCustomFile(StorageUtils.resolveSdCardRoot(context) + "/download_config.theone");
        String decrypted = AppUtils.decryptText(fileData);

        // A missing or empty file starts a fresh object instead of failing the parse.
        if (TextUtils.isEmpty(decrypted)) {
            decrypted = "{}";
        }

        try {
            JSONObject configData = new JSONObject(decrypted);
            if (classID == null) {
                configData.put(dataprovider, System.currentTimeMillis());

                if (finished) {
                    configData.put("d" + dataprovider, 1);
                } else {
                    configData.put("d" + dataprovider, 0);
                }
            } else {

                JSONObject classObj = null;
                if (configData.has(classID)) {
                    classObj = configData.getJSONObject(classID);
                } else {
                    classObj = new JSONObject();
                }

                classObj.put(dataprovider, System.currentTimeMillis());
                // The nested object is stored before its done flag is added. The later put still
                // reaches the saved output because the parent holds the same object.
                configData.put(classID, classObj);

                if (finished) {
                    classObj.put("d" + dataprovider, 1);
                } else {
                    classObj.put("d" + dataprovider, 0);
                }
            }

            AppLogger.log("saveLastUpdate content", configData.toString());

            //encrypt it and save to config file
            String encrypted = AppUtils.encryptText(configData.toString());
            FileStorage.writeCustomFile(StorageUtils.resolveSdCardRoot(context) + "/" + "download_config.theone", encrypted);

        } catch (JSONException e) {
            AppLogger.log("savedLastUpdated data ex", e.getMessage());
        }

    }

    /**
     * Flattens the config into one map. It takes the four global keys dictionary, ddictionary,
     * tProfile and dtProfile from the top level, then every key of the nested object for the class
     * ID held in the childtempclassid preference. A per-class key with the same name as a global
     * one overwrites it. Unlike saveLastUpdate there is no fallback for empty content, so an
     * unparsable file yields an empty map, not null.
     */
    public static HashMap<String, Long> getLastUpdatedMap(Context context) {

        HashMap<String, Long> lastUpdatedMap = null;

        String fileData = FileStorage.readCustomFile(StorageUtils.resolveSdCardRoot(context) + "/download_config.theone");
        String decrypted = AppUtils.decryptText(fileData);

        try {
            JSONObject configData = new JSONObject(decrypted);

            AppLogger.log("getLastUpdated content", configData.toString());

            lastUpdatedMap = new HashMap<>();
            if (configData.has("dictionary")) {
                lastUpdatedMap.put("dictionary", configData.getLong("dictionary"));
            }

            if (configData.has("ddictionary")) {
                lastUpdatedMap.put("ddictionary", configData.getLong("ddictionary"));
            }
            if (configData.has("tProfile")) {
                lastUpdatedMap.put("tProfile", configData.getLong("tProfile"));
            }
            if (configData.has("dtProfile")) {
                lastUpdatedMap.put("dtProfile", configData.getLong("dtProfile"));
            }
            // The context must be a BaseActivity, because the class ID comes from its preference
            // accessor; any other context throws ClassCastException.
            String CLASSID = ((BaseActivity) context).getStringPref("childtempclassid");

            AppLogger.log("class ID ::", CLASSID);
            if (configData.has(CLASSID)) {
                JSONObject classConfigData = configData.getJSONObject(CLASSID);
                Iterator<String> iterator = classConfigData.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Each per-class value must be a JSON number. Both the timestamps and the 0/1
                    // done flags come out as longs.
                    lastUpdatedMap.put(key, ((Number) classConfigData.get(key)).longValue());
                }
            }

        } catch (JSONException e) {
            AppLogger.log("getLastUpdated data ex", e.getMessage());
            lastUpdatedMap = new HashMap<>();
        }


        return lastUpdatedMap;

    }

    /**
     * Returns the formatted last-download time of one content type for one class. It returns an
     * empty string when the class is absent or the file can't be parsed.
     */
    public static String getLastUpdatedText(Context context, String CLASSID, String type) {

        String dataProvider = "";

        // Type codes map to the provider keys that saveLastUpdate writes: LC to tutorial, HH to
        // qa_forum and T to animatedVids. QE and any unknown code choose no provider.
        switch (type) {
            case "LC":
                dataProvider = "tutorial";
                break;
            case "HH":
                dataProvider = "qa_forum";
                break;
            case "T":
                dataProvider = "animatedVids";
                break;
            case "QE":
                break;
        }

        String fileData = FileStorage.readCustomFile(StorageUtils.resolveSdCardRoot(context) + "/download_config.theone");
        String decrypted = AppUtils.decryptText(fileData);
        try {
            JSONObject configData = new JSONObject(decrypted);

            AppLogger.log("getLastUpdated content", configData.toString());

            AppLogger.log("class ID ::", CLASSID);
            if (configData.has(CLASSID)) {
                JSONObject classConfigData = configData.getJSONObject(CLASSID);
                // getLong throws when the class object lacks this provider key, which falls into
                // the catch and returns the empty string.
                long lastUpdated = classConfigData.getLong(dataProvider);
                return OfflineDownloadActivity.formatDate(lastUpdated);
            }


        } catch (JSONException e) {
            AppLogger.log("getLastUpdated data ex", e.getMessage());
        }

        return "";
    }

    /**
     * Merges a second encrypted config file into the local one and rewrites the local file. For
     * tProfile and dictionary the newer timestamp wins and carries its done flag with it; on equal
     * timestamps the local values stay. For example, a local tProfile of 100 against an incoming
     * 200 with dtProfile 1 stores 200 and 1. Each nested class object in the incoming file
     * replaces the local one with the same key as a whole, without merging their keys.
     */
    public static void mergeConfigFiles(Context context, File newConfigFile) {
        String configData1 = FileStorage.readCustomFile(StorageUtils.resolveSdCardRoot(context) + "/" + "download_config.theone");
        String configData2 = FileStorage.readCustomFile(newConfigFile.getPath());

        String decryptedConfig1 = AppUtils.decryptText(configData1);
        String decryptedConfig2 = AppUtils.decryptText(configData2);

        if (TextUtils.isEmpty(decryptedConfig1)) {
            decryptedConfig1 = "{}";
        }

        if (TextUtils.isEmpty(decryptedConfig2)) {
            decryptedConfig2 = "{}";
        }

        try {
            JSONObject config1 = new JSONObject(decryptedConfig1);
            JSONObject config2 = new JSONObject(decryptedConfig2);

            long tProfileConfig1 = 0;
            long tProfileConfig2 = 0;

            if (config1.has("tProfile")) {
                tProfileConfig1 = config1.getLong("tProfile");
            }

            if (config2.has("tProfile")) {
                tProfileConfig2 = config2.getLong("tProfile");
            }

            if (tProfileConfig2 > tProfileConfig1) {
                config1.put("tProfile", tProfileConfig2);
                // If the incoming file has the newer tProfile but no dtProfile, getInt throws and
                // the whole merge is dropped with nothing written. The same holds for ddictionary
                // below.
                config1.put("dtProfile", config2.getInt("dtProfile"));
            }

            long dictionaryConfig1 = 0;
            long dictionaryConfig2 = 0;

            if (config1.has("dictionary")) {
                dictionaryConfig1 = config1.getLong("dictionary");
            }

            if (config2.has("dictionary")) {
                dictionaryConfig2 = config2.getLong("dictionary");
            }

            if (dictionaryConfig2 > dictionaryConfig1) {
                config1.put("dictionary", dictionaryConfig2);
                config1.put("ddictionary", config2.getInt("ddictionary"));
            }

            Iterator<String> iterator = config2.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Only object values are copied here; the incoming top-level numbers were already
                // handled by the timestamp comparisons above.
                if (config2.get(key) instanceof JSONObject) {
                    config1.put(key, config2.get(key));
                }


            }

            AppLogger.log("mergeTwoConfigFiles save content", config1.toString());

            //encrypt it and save to config file
            String encrypted = AppUtils.encryptText(config1.toString());
            FileStorage.writeCustomFile(StorageUtils.resolveSdCardRoot(context) + "/" + "download_config.theone", encrypted);

        } catch (JSONException e) {
            AppLogger.log("mergeTwoConfigFiles data ex", e.getMessage());
        }


    }
}
