/*
 * Looks up the fragment's views by id in the inflated layout, assigns them to its fields, and
 * routes taps on the search label to search() through a debouncing listener. unbind reverses this
 * by clearing each field and the click listener. It may run only once: it nulls its target first,
 * so a second call finds null and throws.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.chapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class ChapterFragment_ViewBinding implements Unbinder {
    private ChapterFragment target;

    private View searchBtnView;

    public ChapterFragment_ViewBinding(final ChapterFragment target, View source) {
        this.target = target;

        View view;
        target.chapllist = Utils.findRequiredViewAsType(source, R.id.chapllist, "field 'chapllist'", RecyclerView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
        target.errview = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'errview'", ErrorView.class);
        // Each required lookup throws with the quoted field description if the id is missing from
        // the layout or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'search'");
        target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", TextView.class);
        // Kept separately so unbind can still detach the listener after the fragment's own field
        // is cleared.
        searchBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
    }

    @Override
    public void unbind() {
        ChapterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chapllist = null;
        target.reload = null;
        target.errview = null;
        target.search_btn = null;

        searchBtnView.setOnClickListener(null);
        searchBtnView = null;
    }
}
