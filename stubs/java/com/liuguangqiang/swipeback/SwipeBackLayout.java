// Stands in for liuguangqiang SwipeBack 1.0's SwipeBackLayout (the library is not served): a
// drag from the chosen edge across a third of the layout finishes its activity, unless the
// scroll child can still scroll that way.
package com.liuguangqiang.swipeback;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    private DragEdge dragEdge = DragEdge.TOP;
    private View scrollChild;
    private float downY;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
    }

    public void setScrollChild(View scrollChild) {
        this.scrollChild = scrollChild;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        float dy = event.getY() - downY;
        boolean towardsClose = dragEdge == DragEdge.TOP ? dy > 0 : dy < 0;
        boolean childScrolls = scrollChild != null && scrollChild.canScrollVertically(dragEdge == DragEdge.TOP ? -1 : 1);
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && towardsClose && !childScrolls;
    }

    /**
     * The content does not follow the finger, unlike the library, whose content slides with the
     * drag; here the activity just finishes on release past a third of the height.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = Math.abs(event.getY() - downY);
            if (dy > getHeight() / 3f && getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        }
        return true;
    }

    /**
     * Only TOP and BOTTOM here; the library also offers LEFT and RIGHT.
     */
    public enum DragEdge {
        TOP, BOTTOM
    }
}
