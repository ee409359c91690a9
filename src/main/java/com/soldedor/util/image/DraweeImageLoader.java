package com.soldedor.util.image;

import android.net.Uri;

import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.d.e_2;
import com.facebook.imagepipeline.m.a_2;
import com.facebook.imagepipeline.m.b_2;

public class DraweeImageLoader extends BaseImageLoader<DraweeView, DraweeImageLoader.ImageOptions>{

    private b_2 toImageRequest(Uri uri) {
        return b_2.a(uri);
    }

    /**
     * The builder is adjusted from the options only when both the options and their request are
     * non-null.
     */
    public void applyRequest(DraweeView target, b_2 imageRequestBuilder, ImageOptions options) {
        if (options != null && options.getImageRequest() != null) {
            imageRequestBuilder.a(options.getImageRequest());
        }
        a_2 imageRequest = imageRequestBuilder.o();
        // Reuses the view's current controller when building the new one
        target.setController(com.facebook.drawee.a.a.b_2.a()
                .b(imageRequest)
                .a(target.getController())
                .a(true)
                .i());
    }

    public void loadImage(DraweeView target, final Uri uri, ImageOptions options) {

        // Uri.EMPTY clears the view without building a request. uri must not be null, since equals
        // is called on it.
        if (uri.equals(Uri.EMPTY)) {
            target.setImageURI(null);
        } else {
            b_2 imageRequestBuilder = toImageRequest(uri);
            applyRequest(target, imageRequestBuilder, options);
        }
    }

    /**
     * Holds an optional request, which may be null; applyRequest then ignores it.
     */
    public static class ImageOptions {
        private e_2 imageRequest;

        public e_2 getImageRequest() {
            return imageRequest;
        }
    }
}
