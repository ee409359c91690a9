/*
 * Carries the "sdk_position" string list read by Gson; it starts empty, so a response without that
 * key yields an empty list.
 */
package com.melderel.checkOut.helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SdkPositionResponse {

  @SerializedName("sdk_position")
  @Expose
  private List<String> sdkPosition = new ArrayList<>();

  public List<String> getSdkPosition() {
    return sdkPosition;
  }
}
