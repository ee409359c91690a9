// Stands in for Picasso 2.71828's Transformation (see Picasso).
package com.squareup.picasso;

import android.graphics.Bitmap;

public interface Transformation {

    Bitmap transform(Bitmap source);

    String key();
}
