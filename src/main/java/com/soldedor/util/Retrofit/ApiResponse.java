/*
 * Gson fills one instance per answer, and the caller reads the getter named after the key its
 * endpoint sends; the other payload getters stay null. Every scalar field is declared as a String,
 * whatever the JSON holds. All payload fields share the single type T. Only getWalkthrough
 * replaces a missing value with an empty list.
 */
package com.soldedor.util.Retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Envelope of the single-object answers: "type" is "success" or "error", "message" the text to
 * show, and the payload T arrives under whichever key the endpoint uses ("response", "data",
 * "profile", ...). Subclasses fix T so Gson can read it after erasure.
 */
public class ApiResponse<T> {
    @SerializedName("type")
    private String type;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;
    @SerializedName("code")
    private String code;
    @SerializedName("condition")
    private String condition;
    @SerializedName("support")
    private String support;
    @SerializedName("telecom")
    private String telecom;
    @SerializedName("requesttoken")
    private String requestToken;
    @SerializedName("result")
    private String result;
    /**
     * Declared as a String, so a JSON object under "userdata" makes Gson fail the whole parse.
     */
    @SerializedName("userdata")
    private String userData;
    @SerializedName("usermessage")
    private String userMessage;
    /**
     * The element type is Object, so Gson yields maps, lists, strings, doubles or booleans rather
     * than typed items.
     */
    @SerializedName("walkthrough")
    private List<Object> walkthrough;
    /** Free user names offered when the one asked for is taken. */
    @SerializedName("suggestions")
    private List<String> suggestions;

    /**
     * Every payload key shares T, so one response type has to describe whichever key the endpoint
     * fills.
     */
    @SerializedName("response")
    private T response;
    @SerializedName("data")
    private T data;
    @SerializedName("catalog")
    private T catalog;
    @SerializedName("creation")
    private T creation;
    @SerializedName("forum")
    private T forum;
    @SerializedName("org")
    private T org;
    @SerializedName("profile")
    private T profile;
    @SerializedName("userprofile")
    private T userProfile;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getCondition() {
        return condition;
    }

    public String getSupport() {
        return support;
    }

    public String getTelecom() {
        return telecom;
    }

    public String getRequestToken() {
        return requestToken;
    }

    public String getResult() {
        return result;
    }

    public String getUserData() {
        return userData;
    }

    public String getUserMessage() {
        return userMessage;
    }

    /**
     * Empty rather than null when the answer has no walkthrough, as callers test isEmpty().
     */
    public List<Object> getWalkthrough() {
        // The empty list is new on each call and is not stored, so adding to it leaves the
        // response unchanged.
        return walkthrough == null ? new ArrayList<>() : walkthrough;
    }

    public T getResponse() {
        return response;
    }

    public T getData() {
        return data;
    }

    public T getCatalog() {
        return catalog;
    }

    public T getCreation() {
        return creation;
    }

    public T getForum() {
        return forum;
    }

    public T getOrg() {
        return org;
    }

    public T getProfile() {
        return profile;
    }

    public T getUserProfile() {
        return userProfile;
    }

    public List<String> getSuggestions() {
        // Unlike getWalkthrough, this returns null when the key is absent.
        return suggestions;
    }
}
