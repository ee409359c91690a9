// Stands in for Glide 4's GlideException (scrambled name; the served one is final): carries it as
// its cause.
package com.bumptech.glide.load.b;

import com.bumptech.glide.load.engine.GlideException;

public class q extends Exception {

    public q(GlideException cause) {
        super(cause.getMessage(), cause);
    }
}
