/*
 * Connects TestResultFragment to its layout. The constructor looks up the swiper, error view and
 * list by id, assigns them to the fragment's fields, and hooks btn_new to onNewTest. unbind
 * removes that click listener and drops the fragment reference.
 */
package com.soldedor.allinone.testexamfragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class TestResultFragment_ViewBinding implements Unbinder {
    private TestResultFragment target;

    /**
     * Kept so unbind can detach the listener set on it.
     */
    private View btnNew;

    public TestResultFragment_ViewBinding(TestResultFragment target, View source) {
        this.target = target;

        target.swiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", SwipeRefreshLayout.class);
        target.error_view = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'error_view'", ErrorView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        btnNew = Utils.findRequiredView(source, R.id.btn_new, "method 'onNewTest'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one
        // burst of taps runs onNewTest once.
        btnNew.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View paramAnonymousView) {
                target.onNewTest();
            }
        });
    }

    /**
     * The null check makes a second call skip the button; the view fields already assigned on the
     * fragment are left set.
     */
    public void unbind() {
        if (btnNew != null) {
            btnNew.setOnClickListener(null);
            btnNew = null;
        }
        target = null;
    }
}
