// Stands in for SwipyRefreshLayout 1.2.3 (the served one needs the old android.support
// libraries): the served androidx SwipeRefreshLayout, whose pull from the top reaches the
// listener as direction TOP.
package com.orangegangsters.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipyRefreshLayout extends SwipeRefreshLayout {

    public SwipyRefreshLayout(Context context) {
        super(context);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        // Always TOP here, as this stub has no bottom pull, unlike the library, which can also
        // refresh from the bottom edge.
        super.setOnRefreshListener(() -> listener.onRefresh(SwipyRefreshLayoutDirection.TOP));
    }

    public interface OnRefreshListener {

        void onRefresh(SwipyRefreshLayoutDirection direction);
    }
}
