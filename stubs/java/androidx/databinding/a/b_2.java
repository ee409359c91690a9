// Stands in for androidx.databinding.adapters.ImageViewBindingAdapter under its scrambled name.
package androidx.databinding.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.databinding.adapters.ImageViewBindingAdapter;

public class b_2 extends ImageViewBindingAdapter {
    public static void a(ImageView view, Drawable drawable) {
        setImageDrawable(view, drawable);
    }
}
