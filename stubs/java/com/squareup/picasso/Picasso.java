// Stands in for Picasso 2.71828's Picasso (the served one needs the old android.support
// libraries): requests are handed on to the served Glide.
package com.squareup.picasso;

public class Picasso {

    private static final Picasso INSTANCE = new Picasso();

    public static Picasso get() {
        return INSTANCE;
    }

    public RequestCreator load(String path) {
        return new RequestCreator(path);
    }
}
