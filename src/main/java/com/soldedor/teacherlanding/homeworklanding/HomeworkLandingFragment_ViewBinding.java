/*
 * ButterKnife binding for the landing fragment: the constructor finds each required view by id,
 * casts it into the fragment's fields, and attaches click listeners that call decreaseDate,
 * increaseDate and select_date. The clicked views are also kept here so unbind can detach their
 * listeners once the fragment's view fields are nulled. A lookup fails with an exception naming
 * the field when a view id is missing or has the wrong type.
 */
package com.soldedor.teacherlanding.homeworklanding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class HomeworkLandingFragment_ViewBinding implements Unbinder {
    private HomeworkLandingFragment target;

    /**
     * Retained only so unbind can remove this listener; the fragment's own field is nulled before
     * that happens.
     */
    private View viewDateDecrease;

    private View viewDateIncrease;

    private View viewSelectDate;

    public HomeworkLandingFragment_ViewBinding(final HomeworkLandingFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.date_decrease, "field 'date_decrease' and method 'decreaseDate'");
        target.date_decrease = Utils.castView(view, R.id.date_decrease, "field 'date_decrease'", ImageView.class);
        viewDateDecrease = view;
        // The debouncing listener drops a click that arrives while another is still pending, so a
        // fast double tap moves the date once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.decreaseDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.date_increase, "field 'date_increase' and method 'increaseDate'");
        target.date_increase = Utils.castView(view, R.id.date_increase, "field 'date_increase'", ImageView.class);
        viewDateIncrease = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.increaseDate();
            }
        });
        target.swiper = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swiper'", SwipeRefreshLayout.class);
        target.error_view = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'error_view'", ErrorView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_homework_landing, "field 'recyclerView'", RecyclerView.class);
        // This view serves both as the date label and as the button that opens the picker.
        view = Utils.findRequiredView(source, R.id.select_date, "field 'select_date' and method 'select_date'");
        target.select_date = Utils.castView(view, R.id.select_date, "field 'select_date'", TextView.class);
        viewSelectDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select_date();
            }
        });
    }

    @Override
    public void unbind() {
        HomeworkLandingFragment target = this.target;
        // Unbinding twice throws, since the target reference is gone after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.date_decrease = null;
        target.date_increase = null;
        target.swiper = null;
        target.error_view = null;
        target.progressBar = null;
        target.recyclerView = null;
        target.select_date = null;

        // Removing the listeners stops the views from keeping the fragment reachable through these
        // anonymous callbacks.
        viewDateDecrease.setOnClickListener(null);
        viewDateDecrease = null;
        viewDateIncrease.setOnClickListener(null);
        viewDateIncrease = null;
        viewSelectDate.setOnClickListener(null);
        viewSelectDate = null;
    }
}
