/*
 * Read-only Gson model of a PIN-creation reply holding a token, a created flag and a message; the
 * primitive flag reads false when its key is absent.
 */
package com.melderel.checkOut.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PinResponse {

  @SerializedName("token")
  @Expose
  private String token;
  @SerializedName("pin_created")
  @Expose
  private boolean pinCreated;
  @SerializedName("pin_created_message")
  @Expose
  private String pinCreatedMessage;

  public String getToken() {
    return token;
  }

  public boolean getPinCreated() {
    return pinCreated;
  }

  public String getPinCreatedMessage() {
    return pinCreatedMessage;
  }
}
