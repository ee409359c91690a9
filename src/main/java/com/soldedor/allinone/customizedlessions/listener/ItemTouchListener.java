/*
 * Receives row moves and swipe dismissals, by adapter position, from ItemTouchCallback.
 */
package com.soldedor.allinone.customizedlessions.listener;

public interface ItemTouchListener {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
