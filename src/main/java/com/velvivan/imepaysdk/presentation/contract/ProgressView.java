/*
 * Callback shared by the listeners for turning a progress indicator on or off with a message.
 */
package com.velvivan.imepaysdk.presentation.contract;

public interface ProgressView {
    void showProgress(boolean state, String message);
}
