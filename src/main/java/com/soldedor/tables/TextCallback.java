/*
 * Callback contract through which an implementer receives text, through either of two methods.
 */
package com.soldedor.tables;

public interface TextCallback {

    void onFirst(String text);

    void onSecond(String text);

}
