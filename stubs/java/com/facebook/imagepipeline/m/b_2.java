// Stands in for Fresco's ImageRequestBuilder (scrambled name), handing on to the served one.
package com.facebook.imagepipeline.m;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class b_2 {

    private final ImageRequestBuilder builder;

    private b_2(ImageRequestBuilder builder) {
        this.builder = builder;
    }

    /** newBuilderWithSource */
    public static b_2 a(Uri uri) {
        return new b_2(ImageRequestBuilder.newBuilderWithSource(uri));
    }

    /** setResizeOptions */
    public b_2 a(ResizeOptions resizeOptions) {
        builder.setResizeOptions(resizeOptions);
        return this;
    }

    /** build */
    public a_2 o() {
        return new a_2(builder.build());
    }
}
