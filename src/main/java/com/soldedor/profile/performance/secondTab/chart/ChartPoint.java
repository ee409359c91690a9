/*
 * Holds one chart point as two strings, filled by Gson from the JSON keys "xval" and "yval" and
 * only read afterwards.
 */
package com.soldedor.profile.performance.secondTab.chart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChartPoint {

	@SerializedName("xval")
	@Expose
	private String xVal;

	public String getXVal() {
		return xVal;
	}

	public String getYVal() {
		return yVal;
	}

	@SerializedName("yval")
	@Expose
	private String yVal;





}
