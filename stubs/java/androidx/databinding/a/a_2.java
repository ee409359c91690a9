// Stands in for androidx.databinding.adapters.Converters under its scrambled name.
package androidx.databinding.a;

import android.graphics.drawable.ColorDrawable;

import androidx.databinding.adapters.Converters;

public class a_2 extends Converters {
    public static ColorDrawable a(int color) {
        return convertColorToDrawable(color);
    }
}
