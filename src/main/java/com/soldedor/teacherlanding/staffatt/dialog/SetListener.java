/*
 * Callback for the set-again action in ConditionDialog.
 */
package com.soldedor.teacherlanding.staffatt.dialog;

public interface SetListener {
    void onSet();
}
