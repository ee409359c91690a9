/*
 * Re-exports the CustomQA attribute array of the app's R from a nested holder, as a reference to
 * the same array rather than a copy.
 */
package com.soldedor;

import com.soldedor.midasstudent.R;

/**
 * Resource holder of the app's own custom views: hands on to the app R.
 */
public class AppResources {

    /**
     * Attribute arrays of custom views; their attributes are read by index.
     */
    public static class AppStyleables {
        public static final int[] CustomQA = R.styleable.CustomQA;
    }
}
