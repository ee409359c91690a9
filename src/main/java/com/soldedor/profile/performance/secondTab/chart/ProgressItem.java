/*
 * Carries one progress entry's title, value and type as strings, filled by Gson from the matching
 * JSON keys and exposed only through getters.
 */
package com.soldedor.profile.performance.secondTab.chart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgressItem {

	@SerializedName("title")
	@Expose
	private String title;

	@SerializedName("value")
	@Expose
	private String value;

	@SerializedName("type")
	@Expose
	private String type;

	public String getTitle() {
		return title;
	}

	public String getValue() {
		return value;
	}

	public String getType() {
		return type;
	}

}
