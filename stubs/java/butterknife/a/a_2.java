// Stands in for butterknife.internal.DebouncingOnClickListener under its scrambled name: the real
// listener calls doClick, which hands the click on to the app's a(View).
package butterknife.a;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class a_2 extends DebouncingOnClickListener {
    public abstract void a(View v);

    @Override
    public void doClick(View v) {
        a(v);
    }
}
