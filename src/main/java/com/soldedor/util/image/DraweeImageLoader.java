package com.soldedor.util.image;

import android.net.Uri;

import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class DraweeImageLoader extends BaseImageLoader<DraweeView, DraweeImageLoader.ImageOptions>{

    private ImageRequestBuilder toImageRequest(Uri uri) {
        return ImageRequestBuilder.newBuilderWithSource(uri);
    }

    /**
     * The builder is adjusted from the options only when both the options and their request are
     * non-null.
     */
    public void applyRequest(DraweeView target, ImageRequestBuilder imageRequestBuilder, ImageOptions options) {
        if (options != null && options.getImageRequest() != null) {
            imageRequestBuilder.setResizeOptions(options.getImageRequest());
        }
        ImageRequest imageRequest = imageRequestBuilder.build();
        // Reuses the view's current controller when building the new one
        target.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(target.getController())
                .setAutoPlayAnimations(true)
                .build());
    }

    public void loadImage(DraweeView target, final Uri uri, ImageOptions options) {

        // Uri.EMPTY clears the view without building a request. uri must not be null, since equals
        // is called on it.
        if (uri.equals(Uri.EMPTY)) {
            target.setImageURI(null);
        } else {
            ImageRequestBuilder imageRequestBuilder = toImageRequest(uri);
            applyRequest(target, imageRequestBuilder, options);
        }
    }

    /**
     * Holds an optional request, which may be null; applyRequest then ignores it.
     */
    public static class ImageOptions {
        private ResizeOptions imageRequest;

        public ResizeOptions getImageRequest() {
            return imageRequest;
        }
    }
}
