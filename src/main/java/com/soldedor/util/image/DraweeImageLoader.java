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
     * The builder is adjusted from the options only when both the options and their resize
     * options are non-null.
     */
    public void applyRequest(DraweeView target, ImageRequestBuilder imageRequestBuilder, ImageOptions options) {
        if (options != null && options.getResizeOptions() != null) {
            imageRequestBuilder.setResizeOptions(options.getResizeOptions());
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
     * Holds optional resize options, which may be null; applyRequest then ignores them.
     */
    public static class ImageOptions {
        private ResizeOptions resizeOptions;

        public ResizeOptions getResizeOptions() {
            return resizeOptions;
        }
    }
}
