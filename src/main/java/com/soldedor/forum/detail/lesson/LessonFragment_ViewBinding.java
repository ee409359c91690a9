/*
 * Connects LessonFragment's annotated fields to the views of its inflated layout and wires the
 * purchase button to purchase_btn(), using ButterKnife's helpers. The constructor looks up each
 * view by id and throws if one is absent or of the wrong type. unbind() nulls the same fields and
 * removes the click listener, and may run only once.
 */
package com.soldedor.forum.detail.lesson;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class LessonFragment_ViewBinding implements Unbinder {
    private LessonFragment target;
    /**
     * Kept so unbind() can remove the click listener after the fragment's field is cleared.
     */
    private View purchaseBtnView;

    public LessonFragment_ViewBinding(LessonFragment target, View view) {
        this.target = target;
        target.mlistView = Utils.findRequiredViewAsType(view, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(view, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.reload = Utils.findRequiredViewAsType(view, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
        target.footer = Utils.findRequiredViewAsType(view, R.id.footer, "field 'footer'", LinearLayout.class);
        target.ifcfooter = Utils.findRequiredViewAsType(view, R.id.ifcfooter, "field 'ifcfooter'", LinearLayout.class);
        View viewsource = Utils.findRequiredView(view, R.id.purchase_btn, "field 'purchase_btn' and method 'purchase_btn'");
        target.purchase_btn = Utils.castView(viewsource, R.id.purchase_btn, "field 'purchase_btn'", Button.class);
        purchaseBtnView = viewsource;
        // The debouncing listener drops repeat clicks that arrive before the main thread's next
        // pass, so one quick double tap cannot start the purchase flow twice.
        viewsource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.purchase_btn();
            }
        });
    }

    @Override
    public void unbind() {
        LessonFragment target = this.target;
        // A second call throws, since the target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mlistView = null;
        target.error_msg = null;
        target.reload = null;
        target.footer = null;
        target.ifcfooter = null;
        target.purchase_btn = null;

        purchaseBtnView.setOnClickListener(null);
        purchaseBtnView = null;
    }
}
