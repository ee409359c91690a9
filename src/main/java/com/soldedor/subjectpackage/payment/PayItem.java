/*
 * Plain holder for one payment option: its icon, title and code, plus a type string that the
 * constructor does not set, so getType returns null until type is assigned.
 */
package com.soldedor.subjectpackage.payment;

import android.graphics.drawable.Drawable;

public class PayItem {

String type;

    String title;
    Drawable icon;
    String code;

    public PayItem(Drawable icon, String title, String code) {

        this.icon = icon;
        this.title = title;
        this.code = code;
    }
    public String getType() {
        return type;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getCode() {
        return code;
    }
}
