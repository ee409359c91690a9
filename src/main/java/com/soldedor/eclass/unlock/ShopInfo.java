/*
 * Holds one shop record that Gson fills from the JSON keys shopid, shopname, address, latitude,
 * longitude, cod and mobile. Callers read it only through getters, since the class has no setters.
 */
package com.soldedor.eclass.unlock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopInfo {

    @Expose
    @SerializedName("shopid")
    private String shopId;
    @Expose
    @SerializedName("shopname")
    private String shopName;
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * Boxed Double, so a latitude or longitude missing from the JSON stays null; ShopListAdapter
     * unboxes both inside a try block for that reason.
     */
    @Expose
    @SerializedName("latitude")
    private Double latitude;
    @Expose
    @SerializedName("longitude")
    private Double longitude;
    /**
     * ShopListAdapter trims this value and treats only "1" as enabling the cash-on-delivery
     * request.
     */
    @Expose
    @SerializedName("cod")
    private String cod;
    @Expose
    @SerializedName("mobile")
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getAddress() {
        return address;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getCod() {
        return cod;
    }

    /**
     * Returns the same shopName field as getShopName.
     */
    public String getName() {
        return shopName;
    }
}
