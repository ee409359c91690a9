/*
 * Presenter entry points for requesting a token, which leads on to payment, and for clearing
 * stored request state.
 */
package com.velvivan.imepaysdk.presentation.contract;

public interface TokenView {
    interface TokenListener extends ProgressView {
        void showResult(String tokenId, int status);
    }

    void requestToken(String login, String password, String merchantCode, String url, String module, String totalAmount, String refId);

    void reset();
}
