/*
 * Network side of the token flow, implemented by TokenClient. It fetches a token and then posts a
 * payment with it to a given address, each step reporting to a TokenPresenter handler.
 */
package com.velvivan.imepaysdk.presentation.interactor;

import com.velvivan.imepaysdk.presentation.presenter.TokenPresenter;

public interface TokenContract {
    interface TokenInteractor {
        void fetchToken(String credentials, String module, String msisdn, String amount, String refId, TokenPresenter.TokenResponseHandler responseHandler);
        void makePayment(String tokenId, String credentials, String module, String merchantCode, String url, String amount, String refId, TokenPresenter.TokenPaymentHandler responseHandler);
    }
}
