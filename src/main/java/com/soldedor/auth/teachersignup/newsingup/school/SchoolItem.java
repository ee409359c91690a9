/*
 * One school entry as Gson reads it from JSON: id, name and address come from organizationid,
 * organizationname and address, while kind is set only through the constructor and lets the list
 * adapter pick a loading row.
 */
package com.soldedor.auth.teachersignup.newsingup.school;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchoolItem
{

    @Expose
    @SerializedName("organizationid")
    private String id;

    String kind = " ";

    public SchoolItem(String k)
    {
        this.kind = k;
    }

    public String getKind()
    {
        return kind;
    }



    @Expose
    @SerializedName("organizationname")
    private String name;
    @Expose
    @SerializedName("address")
    private String address;


    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getAddress()
    {
        return address;
    }

}
