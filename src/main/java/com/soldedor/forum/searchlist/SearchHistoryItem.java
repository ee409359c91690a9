/*
 * Gson model for one history entry: the query text from "searchquery" and its date string from
 * "datapostdatetime". Both are exposed only through getters.
 */
package com.soldedor.forum.searchlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchHistoryItem {

    @SerializedName("searchquery")
    @Expose
    private String searchQuery;
    @SerializedName("datapostdatetime")
    @Expose
    private String datePosted;

    public String getDatePosted() {
        return datePosted;
    }

    public String getSearchQuery() {
        return searchQuery;
    }
}
