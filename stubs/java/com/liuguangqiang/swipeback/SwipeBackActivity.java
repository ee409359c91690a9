// Stands in for liuguangqiang SwipeBack 1.0's SwipeBackActivity (the library is not served): its
// content sits in a SwipeBackLayout, so a drag from the chosen edge closes it.
package com.liuguangqiang.swipeback;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class SwipeBackActivity extends AppCompatActivity {

    private SwipeBackLayout swipeBackLayout;

    @Override
    public void setContentView(int layoutResID) {
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.addView(getLayoutInflater().inflate(layoutResID, swipeBackLayout, false));
        super.setContentView(swipeBackLayout);
    }

    @Override
    public void setContentView(View view) {
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.addView(view);
        super.setContentView(swipeBackLayout);
    }

    public void setDragEdge(SwipeBackLayout.DragEdge dragEdge) {
        if (swipeBackLayout != null) {
            swipeBackLayout.setDragEdge(dragEdge);
        }
    }
}
