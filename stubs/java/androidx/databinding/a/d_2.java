// Stands in for androidx.databinding.adapters.ViewBindingAdapter under its scrambled name.
package androidx.databinding.a;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.adapters.ViewBindingAdapter;

public class d_2 extends ViewBindingAdapter {
    public static void a(View view, Drawable drawable) {
        setBackground(view, drawable);
    }
}
