/*
 * Connects StudentFragment's view fields to views in the inflated layout through ButterKnife, and
 * routes clicks on the class-code label to the fragment's classcode method. The constructor fills
 * every field from the source view, and unbind clears them along with the click listener. Each
 * binding can be unbound only once.
 */
package com.soldedor.teacherapp.studentteacher.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasstudent.R;

public class StudentFragment_ViewBinding implements Unbinder {
    private StudentFragment target;

    public StudentFragment_ViewBinding(StudentFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout, so a layout that drops one of
        // these ids fails at bind time.
        target.page_title = Utils.findRequiredViewAsType(source, R.id.title_book, "field 'page_title'", TextView.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'right'", ImageView.class);
        target.left = Utils.findRequiredViewAsType(source, R.id.left_arrow, "field 'left'", ImageView.class);
        target.booking_page = Utils.findRequiredViewAsType(source, R.id.booking_viewpager, "field 'booking_page'", ViewPager.class);
        target.book_display = Utils.findRequiredViewAsType(source, R.id.book_display, "field 'book_display'", LinearLayout.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
        // The class-code view is kept in the view field so that unbind can detach its listener
        // later.
        View view = Utils.findRequiredView(source, R.id.classcode, "field 'classcode' and method 'classcode'");
        target.classcode = Utils.castView(view, R.id.classcode, "field 'classcode'", TextView.class);
        this.view = view;
        // Debounced, so repeated taps in quick succession reach classcode only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.classcode();
            }
        });
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        StudentFragment target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.page_title = null;
        target.right = null;
        target.left = null;
        target.booking_page = null;
        target.book_display = null;
        target.error_msg = null;
        target.classcode = null;
        target.loading_spinner = null;

        view.setOnClickListener(null);
        view = null;

    }

    private View view;
}
