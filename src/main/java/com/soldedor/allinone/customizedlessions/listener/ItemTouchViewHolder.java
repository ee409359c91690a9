/*
 * Lets a view holder react when a drag or swipe on it starts and when it ends.
 */
package com.soldedor.allinone.customizedlessions.listener;

public interface ItemTouchViewHolder {

    void onItemSelected();

    void onItemClear();
}
