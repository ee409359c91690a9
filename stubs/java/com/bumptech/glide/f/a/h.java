// Stands in for Glide 4's Target<R> (scrambled name): the served Target.
package com.bumptech.glide.f.a;

import com.bumptech.glide.request.target.Target;

public interface h<R> extends Target<R> {
}
