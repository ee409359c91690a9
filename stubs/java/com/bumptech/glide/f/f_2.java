// Stands in for Glide 4's RequestOptions (scrambled name): the served RequestOptions with the
// app's names for the options it uses.
package com.bumptech.glide.f;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class f_2 extends RequestOptions {

    /** circleCropTransform */
    public static f_2 M() {
        return (f_2) new f_2().circleCrop();
    }

    /** noTransformation */
    public static f_2 a() {
        return (f_2) new f_2().dontTransform();
    }

    /** signatureOf */
    public static f_2 b(Key signature) {
        return (f_2) new f_2().signature(signature);
    }

    /** placeholder */
    public f_2 a(int resourceId) {
        return (f_2) placeholder(resourceId);
    }

    /** error */
    public f_2 b(int resourceId) {
        return (f_2) error(resourceId);
    }

    /** diskCacheStrategy */
    public f_2 a(DiskCacheStrategy strategy) {
        return (f_2) diskCacheStrategy(strategy);
    }

    /** centerInside */
    public f_2 f() {
        return (f_2) centerInside();
    }

    /** dontAnimate */
    public f_2 k() {
        return (f_2) dontAnimate();
    }
}
