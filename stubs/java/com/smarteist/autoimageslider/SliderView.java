// Stands in for smarteist AutoImageSlider 1.3's SliderView (the library is not served): a
// ViewPager of the adapter's pages that, while auto-cycling, turns to the next page (after the
// last, the first) every few seconds.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Cycling needs setAutoCycle(true) then startAutoCycle; each run moves one page on, wrapping at
 * the adapter's count, and reposts itself until autoCycle is false or the adapter is empty.
 */
public class SliderView extends FrameLayout {

    private static final long CYCLE_MILLIS = 2000;

    private final ViewPager pager;
    private boolean autoCycle;
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (!autoCycle || pager.getAdapter() == null || pager.getAdapter().getCount() == 0) {
                return;
            }
            pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
            postDelayed(this, CYCLE_MILLIS);
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        pager.setAdapter(adapter);
    }

    public int getCurrentPagePosition() {
        return pager.getCurrentItem();
    }

    public void setCurrentPagePosition(int position) {
        pager.setCurrentItem(position);
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        if (!autoCycle) {
            removeCallbacks(cycle);
        }
    }

    public void startAutoCycle() {
        removeCallbacks(cycle);
        postDelayed(cycle, CYCLE_MILLIS);
    }
}
