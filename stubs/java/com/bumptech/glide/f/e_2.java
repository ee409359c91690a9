// Stands in for Glide 4's RequestListener<R> (scrambled name): a served RequestListener that
// hands its calls on to the app's names.
package com.bumptech.glide.f;

import com.bumptech.glide.f.a.h;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.b.q;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.lang.reflect.Proxy;

public abstract class e_2<R> implements RequestListener<R> {

    /** onLoadFailed */
    public abstract boolean a(q e, Object model, h<R> target, boolean isFirstResource);

    /** onResourceReady */
    public abstract boolean a(R resource, Object model, h<R> target, a_2 dataSource, boolean isFirstResource);

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        return a(e == null ? null : new q(e), model, wrap(target), isFirstResource);
    }

    @Override
    public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource,
            boolean isFirstResource) {
        return a(resource, model, wrap(target), a_2.valueOf(dataSource.name()), isFirstResource);
    }

    @SuppressWarnings("unchecked")
    private static <R> h<R> wrap(Target<R> target) {
        return (h<R>) Proxy.newProxyInstance(h.class.getClassLoader(), new Class<?>[] {h.class},
                (proxy, method, args) -> method.invoke(target, args));
    }
}
