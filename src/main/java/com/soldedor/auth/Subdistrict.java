/*
 * Holds one subdistrict's code and name; toString returns the name alone, so a subdistrict with no
 * name prints as null.
 */
package com.soldedor.auth;

public class Subdistrict {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return getName();
    }


}
