/*
 * Receives the student or parent choice made in SignupSelectDialog.
 */
package com.soldedor.util.customView;

public interface SignupSelectListener {
    void onStudentSelected();
    void onParentSelected();
}
