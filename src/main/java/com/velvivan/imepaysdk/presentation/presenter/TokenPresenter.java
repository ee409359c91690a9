/*
 * Runs a two-request flow, fetching a token and then paying with it straight away, and reports one
 * result to a TokenListener. requestToken stores the encoded credentials and module along with
 * merchant code, payment address, amount and reference, because the payment request sent from the
 * token handler reads them back from the fields. A token response with code 0 stores the token and
 * starts the payment while progress stays shown. Every other outcome, in either step, hides
 * progress and reports status -1, with ErrorCode x101 for the token step or x102 for payment.
 */
package com.velvivan.imepaysdk.presentation.presenter;

import com.http.request.RequestListener;
import com.http.request.RequestResponse;
import com.velvivan.imepaysdk.network.TokenClient;
import com.velvivan.imepaysdk.presentation.contract.TokenView;
import com.velvivan.imepaysdk.presentation.interactor.TokenContract;
import com.velvivan.imepaysdk.util.Base64Encoder;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenPresenter implements TokenView, TokenContract{
    /**
     * Set by requestToken and read by payWithToken. credentials and module are stored already
     * encoded, unlike PaymentPresenter, which encodes them on each use.
     */
    private String credentials;
    private String module;
    private String merchantCode;
    private String amount;
    private String refId;
    /**
     * Set from a code-0 token response, and sent back to the listener when payment succeeds.
     */
    private String tokenId;
    // Address the token payment request is posted to
    private String url;
    TokenListener listener;
    TokenInteractor interactor;

    public TokenPresenter(TokenListener listener) {
        this.listener = listener;
        interactor = new TokenClient(this);
    }

    @Override
    public void requestToken(String login, String password, String merchantCode, String url, String module, String totalAmount, String refId) {
        // Progress is shown with an empty message and stays on through both requests until a
        // result is reported.
        listener.showProgress(true, "");

        credentials = "Basic " + Base64Encoder.encodeCredentials(login, password);
        this.module = Base64Encoder.encode(module);
        this.merchantCode = merchantCode;
        this.url = url;
        amount = totalAmount;
        this.refId = refId;

        // merchantCode goes in the interactor's msisdn slot, which TokenClient writes as
        // MerchantCode.
        interactor.fetchToken(credentials, this.module, merchantCode, amount, refId, new TokenResponseHandler());
    }

    public class TokenResponseHandler implements RequestListener {

        @Override
        public void onResponse(RequestResponse response) {
            int responseCode = -1;
            // This local shadows the tokenId field. The field is set only in handleTokenResult.
            String tokenId = "";
            try {
                // ResponseCode and TokenId are both required, so a missing TokenId makes even a
                // code-0 reply count as unparsed.
                JSONObject jsonObject = new JSONObject(response.getBody());
                responseCode = jsonObject.getInt("ResponseCode");
                tokenId = jsonObject.getString("TokenId");
            } catch (JSONException e) {
                e.printStackTrace();
                tokenId = "";
                responseCode = -1;
            }
            if (responseCode != -1) {
                switch (responseCode) {
                    // Only 0 goes on to payment. Every other code reports that no token was
                    // generated.
                    case 0:
                        handleTokenResult(tokenId, 1);
                        break;
                    case 1:
                    default:
                        handleTokenResult("Token is not generated (ErrorCode: x101).", -1);
                        break;
                }
            } else {
                handleTokenResult("Response could not be parsed (ErrorCode: x101).", -1);
            }
        }

        @Override
        public void onError(int statusCode) {
            switch (statusCode) {
                case 401:
                    handleTokenResult("Unauthorized (ErrorCode: x101).", -1);
                    break;
                case 403:
                    handleTokenResult("Connection Forbidden (ErrorCode: x101).", -1);
                    break;
                case 500:
                    handleTokenResult("Internal Server Error (ErrorCode: x101).", -1);
                    break;
                default:
                    handleTokenResult("Your request could not be processed. Please contact IME pay support if you are getting this message frequently. (ErrorCode: x101).", -1);
                    break;
            }
        }

        @Override
        public void onFailure(String errorMessage) {
            handleTokenResult("Connection could not be established (ErrorCode: x101).", -1);
        }
    }

    /**
     * Status 1 means response is a token id, and payment starts without hiding progress. Any other
     * status means response is a message, used both as progress text and as the result with status
     * -1.
     */
    private void handleTokenResult(String response, int status) {
        if (status == 1) {
            tokenId = response;
            payWithToken();
        } else {
            listener.showProgress(false, response);
            listener.showResult(response, -1);
        }
    }

    /**
     * Relies on the fields set by requestToken. A reset between the token request and its response
     * would make this payment send empty values.
     */
    private void payWithToken() {
        interactor.makePayment(tokenId, credentials, module, merchantCode, url, amount, refId, new TokenPaymentHandler());
    }

    public class TokenPaymentHandler implements RequestListener {

        @Override
        public void onResponse(RequestResponse response) {
            int responseCode = -1;
            String description = "";
            try {
                JSONObject jsonObject = new JSONObject(response.getBody());
                responseCode = jsonObject.getInt("ResponseCode");
                // Only ResponseCode and ResponseDescription are read. The payment reply carries no
                // new token.
                description = jsonObject.getString("ResponseDescription");
            } catch (JSONException e) {
                e.printStackTrace();
                description = "";
                responseCode = -1;
            }
            if (responseCode != -1) {
                switch (responseCode) {
                    case 0:
                        // Success passes status 1, which reportResult turns into the stored token
                        // id for the listener.
                        reportResult(description, 1);
                        break;
                    case 1:
                    default:
                        reportResult(description + " (ErrorCode: x102).", -1);
                        break;
                }
            } else {
                reportResult("Response could not be parsed (ErrorCode: x102).", -1);
            }
        }

        @Override
        public void onError(int statusCode) {
            switch (statusCode) {
                case 401:
                    reportResult("Unauthorized (ErrorCode: x102).", -1);
                    break;
                case 403:
                    reportResult("Connection Forbidden (ErrorCode: x102).", -1);
                    break;
                case 500:
                    reportResult("Internal Server Error (ErrorCode: x102).", -1);
                    break;
                default:
                    reportResult("Your request could not be processed. Please contact IME pay support if you are getting this message frequently. (ErrorCode: x102).", -1);
                    break;
            }
        }

        @Override
        public void onFailure(String errorMessage) {
            reportResult("Connection could not be established (ErrorCode: x102).", -1);
        }
    }

    /**
     * Hides progress with s as its text, then reports the token id for status 1 or s itself
     * otherwise. For example, a 403 gives showResult with the Connection Forbidden text and -1.
     */
    private void reportResult(String s, int i) {
        listener.showProgress(false, s);
        if (i == 1)
            listener.showResult(tokenId, i);
        else
            listener.showResult(s, i);
    }

    @Override
    public void reset() {
        tokenId = "";
        amount = "";
        merchantCode = "";
        url = "";
        credentials = "";
        module = "";
        refId = "";
    }
}
