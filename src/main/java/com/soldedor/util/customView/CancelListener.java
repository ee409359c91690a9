/*
 * Callback that LoaderDialog runs when its cancel icon or stop text is tapped.
 */
package com.soldedor.util.customView;

public interface CancelListener {
    void onCancel();
}
