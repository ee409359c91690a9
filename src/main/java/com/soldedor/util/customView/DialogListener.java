/*
 * Lets a confirm/cancel listener stand in for a SignupSelectListener: the student choice confirms
 * and the parent choice cancels.
 */
package com.soldedor.util.customView;

/**
 * Confirm / cancel callbacks for ConfirmDialog: its positive button calls onConfirm and its
 * negative button onCancel.
 */
public interface DialogListener extends SignupSelectListener {
    void onConfirm();
    void onCancel();

    @Override
    default void onStudentSelected() {
        onConfirm();
    }

    @Override
    default void onParentSelected() {
        onCancel();
    }
}
