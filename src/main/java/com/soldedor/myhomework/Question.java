/*
 * Gson model for a question's id and type, which PlayHomework uses to create an Answer slot and a
 * tf or mcq page.
 */
package com.soldedor.myhomework;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Question {

    @SerializedName("qid")
    @Expose
    private String qid;
    @SerializedName("qtype")
    @Expose
    private String qtype;

    public String getQid() {
        return qid;
    }


    public String getQtype() {
        return qtype;
    }


}
