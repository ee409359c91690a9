// Stands in for html-textview's DrawTableLinkSpan (the library is not served): the text shown in
// place of an HTML table.
package org.sufficientlysecure.htmltextview;

/**
 * A plain holder here, not the library's ClickableSpan, so the table text cannot be tapped.
 */
public class DrawTableLinkSpan {

    String tableLinkText = "";

    public void setTableLinkText(String tableLinkText) {
        this.tableLinkText = tableLinkText;
    }
}
