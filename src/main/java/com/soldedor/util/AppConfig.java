/*
 * Holds fixed build settings, flags with constant values, and the app type, which is stored in
 * shared preferences under "apptype" and mirrored in currentAppType; setAppType and loadAppType
 * refresh that field, while getAppType always reads preferences.
 */
package com.soldedor.util;

import android.app.Activity;
import android.content.Context;

public class AppConfig {

	/**
	 * Empty until setAppType or loadAppType has run.
	 */
	public static String currentAppType = "";

	public static String getApkName()
	{
		return "eclass2005000.apk";
	}

	public static String getAppPackageId()
	{
		return "air.MiDaseCLASS";
	}


	public static boolean isStudentApp()
	{
		// The switch tests a literal that matches the first case, so this always returns true.
		switch ("MidasStudent"){
			case "MidasStudent":
				return true;
			default:
				return false;
		}
	}


	public static Boolean isHelpNeeded(Context context){
		return getBooleanPref(context, "isHelpNeeded");
	}

	public static Boolean getBooleanPref(Context context, String key)
	{
		return SharedPrefs.getBoolean2(context, key, false);
	}

	public static Boolean isFeatureDisabled(){
		return false;
	}

	public static boolean isSyncPending = false;
	public static boolean isUpdateRequired;

	public static void setAppType(Activity act, String type)
	{
		SharedPrefs.putString(act, "apptype", type);
		// Reads the value back so the field matches what getAppType returns.
		AppConfig.currentAppType = SharedPrefs.getString2(act, "apptype", getDefaultAppType());
	}

	public static String getAppType(Activity act){
		return SharedPrefs.getString2(act, "apptype", getDefaultAppType());
	}

	public static void loadAppType(Activity act)
	{
		AppConfig.currentAppType = SharedPrefs.getString2(act, "apptype", getDefaultAppType());
	}

	public static boolean isNotTypeCodeT(){
		// With getAppCode returning "S", this returns true.
		return !getAppCode().trim().equals("T");
	}

	public static boolean isTestMode(){
		return false;
	}

	public static String getAppCode() {
		return "S";
	}

	public static String getDefaultAppType() {
		return "S";
	}

	public static boolean isLiteMode()
	{
		return false;
	}

	public static boolean isOfflineMode()
	{
		return false;
	}

	public static int getVersionCode(){
		return 2005000;
	}



}
