/*
 * Binds MarksSliderActivity's annotated view fields to the views in its layout. The constructor
 * runs the base binding first and keeps the target. It then looks up each id in source and assigns
 * the view to the activity field with the same description.
 */
package com.soldedor.teacherapp.marks.slider;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class MarksSliderActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MarksSliderActivity target;

    public MarksSliderActivity_ViewBinding(MarksSliderActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is of the wrong class.
        // The quoted field name identifies which view failed, so the activity never runs with one
        // of these fields left unbound.
        target.exam = Utils.findRequiredViewAsType(source, R.id.exam, "field 'exam'", Button.class);
        target.booking_page = Utils.findRequiredViewAsType(source, R.id.booking_viewpager, "field 'booking_page'", ViewPager.class);
        target.book_display = Utils.findRequiredViewAsType(source, R.id.book_display, "field 'book_display'", LinearLayout.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
        target.page_title = Utils.findRequiredViewAsType(source, R.id.title_book, "field 'page_title'", TextView.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'right'", ImageView.class);
        target.left = Utils.findRequiredViewAsType(source, R.id.left_arrow, "field 'left'", ImageView.class);
    }
}
