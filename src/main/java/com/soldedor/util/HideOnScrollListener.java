/*
 * Turns vertical scroll deltas into onHide and onShow calls for a subclass, with a threshold so
 * small movements do not toggle the controls. Distance builds up only in the direction that would
 * change the current state, and it resets after each toggle.
 */
package com.soldedor.util;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HideOnScrollListener extends RecyclerView.OnScrollListener {
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Toggle once more than 20px have been scrolled in one direction
        if (scrolledDistance > 20 && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -20 && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }

        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
