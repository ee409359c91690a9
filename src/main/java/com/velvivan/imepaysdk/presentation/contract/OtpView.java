/*
 * Screen callbacks for a progress indicator with text and for messages.
 */
package com.velvivan.imepaysdk.presentation.contract;

public interface OtpView {
    void showProgress(boolean state, String message);
    void showMessage(String message);
}
