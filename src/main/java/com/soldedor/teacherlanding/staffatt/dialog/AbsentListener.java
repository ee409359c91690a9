/*
 * Callback for the clear (absent) action in ConditionDialog.
 */
package com.soldedor.teacherlanding.staffatt.dialog;

public interface AbsentListener {
    void onAbsent();
}
