package com.soldedor.offlinedownload;

import android.view.View;

/**
 * Callback to notify an action on an item.
 */

public interface OnItemActionListener {
    /**
     * item is untyped, so implementations must cast it according to the action code.
     */
    void onItemAction(int action, View view, Object item);
}
