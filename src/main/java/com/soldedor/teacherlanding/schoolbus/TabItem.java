/*
 * Immutable value for one landing-screen tab: the title, icon value and page code are fixed in the
 * constructor and only read afterwards.
 */
package com.soldedor.teacherlanding.schoolbus;

/**
 * One tab of a landing screen: its title, icon and the code of the page it opens.
 */
public class TabItem {

    private final String title;
    private final int icon;
    private final int code;

    public TabItem(String title, int icon, int code) {
        this.title = title;
        this.icon = icon;
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getCode() {
        return code;
    }
}
