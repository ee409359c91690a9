package com.soldedor.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class StaticGridView extends GridView {


        public StaticGridView(final Context context) {
            super(context);
        }

        public StaticGridView(final Context context, final AttributeSet attrs) {
            super(context, attrs);
        }

        public StaticGridView(final Context context, final AttributeSet attrs, final int defStyle) {
            super(context, attrs, defStyle);
        }

        // Measures with a large AT_MOST height so every row is laid out, then fixes the view to that height.
        @Override
        public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
            // View.MEASURED_SIZE_MASK (0xFFFFFF) is the largest size a measured dimension can carry;
            // the height spec passed in is ignored.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, View.MeasureSpec.AT_MOST));
            // This needs layout params, so the view must already sit in a parent when measured.
            getLayoutParams().height = getMeasuredHeight();
        }

}
