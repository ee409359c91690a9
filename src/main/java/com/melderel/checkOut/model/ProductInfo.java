/*
 * Read-only Gson model of a product whose token, amount, name, identity and URL are each bound to
 * a snake_case JSON key and exposed only through getters.
 */
package com.melderel.checkOut.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductInfo {

  @SerializedName("token")
  @Expose
  private String token;
  @SerializedName("amount")
  @Expose
  private Integer amount;
  @SerializedName("product_name")
  @Expose
  private String productName;
  @SerializedName("product_identity")
  @Expose
  private String productIdentity;
  @SerializedName("product_url")
  @Expose
  private String productUrl;

  public String getProductIdentity() {
    return productIdentity;
  }

  public String getToken() {return token;}

  public Integer getAmount() {return amount;}

  public String getProductName() {return productName;}

  public String getProductUrl() {
    return productUrl;
  }

}
