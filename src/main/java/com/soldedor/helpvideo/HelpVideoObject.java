/*
 * Holds one help video record. Gson fills it from the server response using the SerializedName
 * keys, and the DAO builds it from database rows through the seven-argument constructor. Every
 * field is a String, including isactive and priorrity, and nothing here converts or checks the
 * values. Only getters exist, so no code here changes a record after creation.
 */
package com.soldedor.helpvideo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HelpVideoObject {

    @SerializedName("helpvidsid")
    @Expose
    private String helpvidsid;

    @SerializedName("vidtitle")
    @Expose
    private String vidtitle;

    @SerializedName("vidlink")
    @Expose
    private String vidlink;

    @SerializedName("vidimage")
    @Expose
    private String vidimage;

	 @SerializedName("helpfor")
    @Expose
    private String helpfor;

	@SerializedName("isactive")
    @Expose
    private String isactive;

    @SerializedName("priorrity")
    @Expose
    private String priorrity;

    /**
     * The argument order matches the DAO's column positions 0 to 6, which readEntity relies on.
     */
    public HelpVideoObject(String helpvidsid, String vidtitle, String vidlink,
                           String vidimage, String helpfor, String isactive,
                           String priorrity) {
        this.helpvidsid = helpvidsid;
        this.vidtitle = vidtitle;
        this.vidlink = vidlink;
        this.vidimage = vidimage;
        this.helpfor = helpfor;
        this.isactive = isactive;
        this.priorrity = priorrity;
    }

    /**
     * The no-argument form lets Gson create an instance and then set its fields.
     */
    public HelpVideoObject() {
    }

    public String getHelpvidsid() {
        return this.helpvidsid;
    }

    public String getVidtitle() {
        return this.vidtitle;
    }

    public String getVidlink() {
        return this.vidlink;
    }

    public String getVidimage() {
        return this.vidimage;
    }

    public String getHelpfor() {
        return this.helpfor;
    }

    public String getIsactive() {
        return this.isactive;
    }

    public String getPriorrity() {
        return this.priorrity;
    }

}
