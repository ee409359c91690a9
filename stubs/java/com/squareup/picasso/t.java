// Stands in for Picasso 2.71828's Picasso under its scrambled name.
package com.squareup.picasso;

public class t {

    /** get */
    public static Picasso b() {
        return Picasso.get();
    }
}
