/*
 * Holds one district's id, display name and subdistrict list, all set through setters; toString
 * supplies the text a list or spinner shows for it.
 */
package com.soldedor.auth;

import java.util.List;

public class District {

    private String id;
    private String name;
    private List<Subdistrict> subdistricts = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Subdistrict> getSubdistricts() {
        return subdistricts;
    }

    public void setSubdistricts(List<Subdistrict> subdistricts) {
        this.subdistricts = subdistricts;
    }



    @Override
    public String toString() {
        // A district with no name prints as "Select District" rather than "null", so an unnamed
        // entry reads as a prompt.
        return getName()==null?"Select District":getName() ;
    }


}
