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

    public void setOnRefreshListener(a_2 listener) {
        super.setOnRefreshListener(() -> listener.onRefresh(SwipyRefreshLayoutDirection.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        setOnRefreshListener((a_2) listener);
    }

    /** isRefreshing */
    public boolean a() {
        return isRefreshing();
    }

    public interface OnRefreshListener extends a_2 {

        void onRefresh(SwipyRefreshLayoutDirection direction);

        @Override
        default void onRefresh(d_2 direction) {
            onRefresh((SwipyRefreshLayoutDirection) direction);
        }
    }

    /** OnRefreshListener under its scrambled name */
    public interface a_2 {

        void onRefresh(d_2 direction);
    }
}
