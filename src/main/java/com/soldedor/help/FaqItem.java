/*
 * Holds one FAQ entry's text for display; both strings are stored exactly as given, null included.
 */
package com.soldedor.help;

/**
 * One FAQ entry: a title and its content. An item type of "load" marks a spinner row.
 */
public class FaqItem {
    String title;
    String content;
    /**
     * Every entry starts as a normal row; no constructor sets another type.
     */
    String itemType = "item";

    public FaqItem(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getItemType() {
        return itemType;
    }
}
