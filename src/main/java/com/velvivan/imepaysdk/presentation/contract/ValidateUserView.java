/*
 * Presenter entry point for validating a merchant user, with the listener that receives either the
 * one-time code or an error, plus loading toggles.
 */
package com.velvivan.imepaysdk.presentation.contract;

public interface ValidateUserView {

    interface ValidateUserListener extends ProgressView {
        void showResult(String otp, String response, int status);
        void toggleLoading(boolean state, String message);
    }

    void validateUser(String merchantPhone, String merchantPin, String msisdn, String module, String login, String password);

}
