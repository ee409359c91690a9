/*
 * Assigns the swiper, the error view and the list to the fragment. It also connects btn_generate
 * to onGenerate through a debouncing listener, which ignores rapid repeat clicks. The button is
 * kept in generateButton so that unbind can remove that listener, release the view and clear the
 * target.
 */
package com.soldedor.allinone.worksheet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class WorkSheetListFragment_ViewBinding implements Unbinder {
    private WorkSheetListFragment target;

    private View generateButton;

    public WorkSheetListFragment_ViewBinding(final WorkSheetListFragment target, View source) {
        this.target = target;

        View view;
        target.swiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", SwipeRefreshLayout.class);
        target.error_view = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'error_view'", ErrorView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // The description string names the bound method in Butter Knife's error when btn_generate
        // is missing from the layout.
        view = Utils.findRequiredView(source, R.id.btn_generate, "method 'onGenerate'");
        generateButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGenerate();
            }
        });
    }

    @Override
    public void unbind() {
        target = null;

        generateButton.setOnClickListener(null);
        generateButton = null;
    }
}
