/*
 * Connects HomeworkDetailFragment's annotated fields to the views in its layout and routes taps on
 * both the date label and the filter icon to select_date(). The constructor runs once per view: it
 * finds each required view, casts it to the field's type and attaches debounced click listeners.
 * unbind undoes all of this exactly once, nulling the fragment's view fields and removing the
 * listeners so the views are no longer referenced.
 */
package com.soldedor.teacherlanding.homeworkdetail;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;

public class HomeworkDetailFragment_ViewBinding implements Unbinder {
    private HomeworkDetailFragment target;
    /**
     * These references are kept only so unbind can remove the listeners.
     */
    private View selectDateView;
    private View filterIconView;

    public HomeworkDetailFragment_ViewBinding(HomeworkDetailFragment target, View view) {
        this.target = target;
        // findRequiredViewAsType fails with an exception naming the field if the id is missing or
        // the view has another type.
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.swiper = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'swiper'", SwipeRefreshLayout.class);
        target.error_view = Utils.findRequiredViewAsType(view, R.id.error_view, "field 'error_view'", ErrorView.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.rv_homework_landing, "field 'recyclerView'", RecyclerView.class);
        View selectDate = Utils.findRequiredView(view, R.id.select_date, "field 'select_date' and method 'select_date'");
        target.select_date = Utils.castView(selectDate, R.id.select_date, "field 'select_date'", TextView.class);
        selectDateView = selectDate;
        // The debouncing listener ignores taps that arrive too quickly after one another, so a
        // double tap does not open two date pickers.
        selectDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.select_date();
            }
        });
        // The filter icon has no field. It only shares the same handler as the date label.
        filterIconView = Utils.findRequiredView(view, R.id.filtericon, "method 'select_date'");
        filterIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.select_date();
            }
        });
    }

    @Override
    public void unbind() {
        HomeworkDetailFragment target = this.target;
        // A second unbind is treated as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.swiper = null;
        target.error_view = null;
        target.recyclerView = null;
        target.select_date = null;

        selectDateView.setOnClickListener(null);
        selectDateView = null;
        filterIconView.setOnClickListener(null);
        filterIconView = null;
    }
}
