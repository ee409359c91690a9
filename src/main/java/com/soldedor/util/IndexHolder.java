/*
 * Holds one process-wide int in a public static field, with plain accessors.
 */
package com.soldedor.util;

public class IndexHolder {

    public static int index;

    public static int getIndex() {
        return index;
    }

    public static void setIndex(int index) {
        IndexHolder.index = index;
    }
}
