// Stands in for PageIndicatorView 1.0 (the library is not served): one dot per page of the
// ViewPager it follows, the current page's dot filled.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.getAdapter().getCount();
        float radius = getHeight() / 4f;
        for (int n = 0; n < count; n++) {
            paint.setStyle(n == pager.getCurrentItem() ? Paint.Style.FILL : Paint.Style.STROKE);
            // A fixed colour in this stub; the library takes its selected and unselected colours
            // from attributes and setters.
            paint.setColor(0xFF33B5E5);
            canvas.drawCircle(radius * (2 + n * 4), getHeight() / 2f, radius, paint);
        }
    }
}
