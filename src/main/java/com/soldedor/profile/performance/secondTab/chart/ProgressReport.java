/*
 * Gson target for a progress report: a list of ProgressItem entries, a list of ChartPoint entries,
 * and the maximum value, title and image as strings, read back through getters.
 */
package com.soldedor.profile.performance.secondTab.chart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProgressReport {

	@SerializedName("progressarray")
	@Expose
	private List<ProgressItem> progressArray;

	@SerializedName("maxval")
	@Expose
	private String maxVal;

	@SerializedName("title")
	@Expose
	private String title;

	@SerializedName("image")
	@Expose
	private String image;


	@SerializedName("chartprogress")
	@Expose
	private List<ChartPoint> chartProgress;

	/**
	 * Typed as Object, so Gson decodes each element into its generic form: maps for JSON objects,
	 * lists for arrays, and strings, booleans or doubles for plain values.
	 */
	@SerializedName("performance")
	@Expose
	private List<Object> performance = null;

	public List<ProgressItem> getProgressArray() {
		return progressArray;
	}

	public String getMaxVal() {
		return maxVal;
	}

	public String getTitle() {
		return title;
	}

    public String getImage() {
		return image;
    }

	public List<ChartPoint> getChartProgress() {
		return chartProgress;
	}


}
