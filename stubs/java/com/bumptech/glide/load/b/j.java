// Stands in for Glide 4's DiskCacheStrategy (scrambled name): its constants as the served ones.
package com.bumptech.glide.load.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class j {

    /** RESOURCE */
    public static final DiskCacheStrategy d = DiskCacheStrategy.RESOURCE;
}
