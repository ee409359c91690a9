/*
 * Network side of payment, implemented by PaymentClient. It sends the payment request and then its
 * confirmation, and each one reports to a handler from PaymentPresenter.
 */
package com.velvivan.imepaysdk.presentation.interactor;

import com.velvivan.imepaysdk.presentation.presenter.PaymentPresenter;

public interface PaymentContract {
    interface PaymentInteractor {
        void requestPayment(String credentials, String merchantCode, String module, String requestAmount, String amount, String refId, String merchantPin, String pin, PaymentPresenter.PaymentResponseHandler responseHandler);
        void confirmPayment(String credentials, String merchantCode, String module, String transactionId, String refId, String msisdn, PaymentPresenter.ConfirmResponseHandler responseHandler);
    }
}
