// Stands in for Fresco's ResizeOptions (scrambled name): the served ResizeOptions.
package com.facebook.imagepipeline.d;

import com.facebook.imagepipeline.common.ResizeOptions;

public class e_2 extends ResizeOptions {

    public e_2(int width, int height) {
        super(width, height);
    }
}
