/*
 * Holds a chapter's name and code, exposed only through two getters.
 */
package com.soldedor.eclasslanding.chaptertab.model;

public class ChapterItem {

    private String Chapname;
    private String Chapcode;

    public String getName() {
        return Chapname;
    }

    public String getCode() {
        return Chapcode;
    }
}
