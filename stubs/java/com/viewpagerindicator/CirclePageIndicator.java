// Stands in for ViewPagerIndicator 2.4.1's CirclePageIndicator (served only as an apklib of
// sources): one circle per page of the ViewPager it follows, the current one filled.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        invalidate();
    }

    /**
     * Scroll offsets are ignored here, so the filled circle jumps on selection; the library slides
     * it along with the scroll unless snap is set.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.getAdapter().getCount();
        float radius = getHeight() / 4f;
        float left = (getWidth() - radius * 4 * count) / 2;
        for (int n = 0; n < count; n++) {
            paint.setStyle(n == pager.getCurrentItem() ? Paint.Style.FILL : Paint.Style.STROKE);
            // Every circle is white here; the library takes fill, page and stroke colours from its
            // attributes.
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(left + radius * (2 + n * 4), getHeight() / 2f, radius, paint);
        }
    }
}
