/*
 * Lazily creates one shared DraweeImageLoader on the first getInstance call, checking again under
 * a lock on the class before creating it.
 */
package com.soldedor.util.image;

public class ImageLoaderHolder {

    private static DraweeImageLoader instance;

    private ImageLoaderHolder() {
    }

    public static DraweeImageLoader getInstance() {
        if (instance==null){
            synchronized (ImageLoaderHolder.class){
                if (instance==null){
                    instance = new DraweeImageLoader();
                }
            }
        }
        return instance;
    }
}
