// Stands in for Fresco's ImageRequest (scrambled name): carries the served ImageRequest.
package com.facebook.imagepipeline.m;

import com.facebook.imagepipeline.request.ImageRequest;

public class a_2 {

    public final ImageRequest request;

    a_2(ImageRequest request) {
        this.request = request;
    }
}
