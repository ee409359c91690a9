/*
 * Sends the two requests of TokenPresenter's token flow. fetchToken posts merchant code, amount
 * and reference to Web/GetToken, and makePayment posts the returned token with the same amount and
 * reference to an address the caller supplies. Both methods use one header layout and report back
 * only through the handler passed in. TokenPresenter calls makePayment only after fetchToken's
 * response carried code 0.
 */
package com.velvivan.imepaysdk.network;

import android.util.Log;

import com.http.request.RequestClient;
import com.velvivan.imepaysdk.ApiConfig;
import com.velvivan.imepaysdk.presentation.interactor.TokenContract;
import com.velvivan.imepaysdk.presentation.presenter.TokenPresenter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenClient implements TokenContract.TokenInteractor{
    private String logTag = "SPLASHHTTP";
    private TokenContract contract;

    public TokenClient(TokenContract contract){
        this.contract = contract;
    }

    @Override
    public void fetchToken(String credentials, String module, String msisdn, String amount,
                           String refId, final TokenPresenter.TokenResponseHandler responseHandler) {
        JSONObject jsonObject = new JSONObject();

        try {
            // The msisdn parameter fills MerchantCode. TokenPresenter passes its merchant code in
            // this slot.
            jsonObject.put("MerchantCode", msisdn);
            jsonObject.put("Amount", amount);
            jsonObject.put("RefId", refId);
        } catch (JSONException e) {
            // As in the other clients, a failed put is logged and the request is still sent.
            Log.d(logTag, e.getMessage());
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", credentials);
        headers.put("Module", module);
        headers.put("Content-Type", "application/json;charset=UTF-8");

        String url = ApiConfig.getBaseUrl() + "Web/GetToken";
        RequestClient.execute(RequestClient.createRequest(url, headers, "POST", jsonObject.toString(), responseHandler));
    }

    @Override
    public void makePayment(final String tokenId, String credentials, String module, String merchantCode,
                            final String url, String amount, String refId, final TokenPresenter.TokenPaymentHandler responseHandler) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("TokenId", tokenId);
            jsonObject.put("Amount", amount);
            // This body names the reference ReferenceId, where the token request uses RefId.
            jsonObject.put("ReferenceId", refId);
            jsonObject.put("MerchantCode", merchantCode);
        } catch (JSONException e) {
            Log.d(logTag, e.getMessage());
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", credentials);
        headers.put("Module", module);
        headers.put("Content-Type", "application/json;charset=UTF-8");

        // Unlike fetchToken, this address is not built from ApiConfig. The url given to
        // TokenPresenter.requestToken is used as it is.
        RequestClient.execute(RequestClient.createRequest(url, headers, "POST", jsonObject.toString(), responseHandler));
    }
}
