// Stands in for Picasso 2.71828's RequestCreator (see Picasso): builds a served Glide request
// with the same placeholder, error image, size, crop and transformation, and loads it into
// the view.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class RequestCreator {

    private final String path;
    private RequestOptions options = new RequestOptions();

    RequestCreator(String path) {
        this.path = path;
    }

    public RequestCreator transform(Transformation transformation) {
        options = options.transform(new GlideTransformation(transformation));
        return this;
    }

    public RequestCreator resize(int targetWidth, int targetHeight) {
        options = options.override(targetWidth, targetHeight);
        return this;
    }

    public RequestCreator centerCrop() {
        // Each Glide transform replaces the bitmap transformation set before it, so only the last
        // of centerCrop and transform takes effect, whereas Picasso crops first and then runs
        // every transformation.
        options = options.centerCrop();
        return this;
    }

    public RequestCreator placeholder(int placeholderResId) {
        options = options.placeholder(placeholderResId);
        return this;
    }

    public RequestCreator error(int errorResId) {
        options = options.error(errorResId);
        return this;
    }

    public void into(ImageView target) {
        Glide.with(target).load(path).apply(options).into(target);
    }

    /** A Picasso transformation run by Glide, on a copy, as Picasso's may recycle its source. */
    private static class GlideTransformation extends BitmapTransformation {

        private final Transformation transformation;

        GlideTransformation(Transformation transformation) {
            this.transformation = transformation;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return transformation.transform(toTransform.copy(toTransform.getConfig(), true));
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update(transformation.key().getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof GlideTransformation
                    && transformation.key().equals(((GlideTransformation) o).transformation.key());
        }

        @Override
        public int hashCode() {
            return transformation.key().hashCode();
        }
    }
}
