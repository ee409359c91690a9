/*
 * Turns PaymentPresenter's payment and confirmation calls into JSON POST requests against the
 * configured base URL. Each method fills a JSON body, builds three headers (the Basic credentials,
 * the encoded module and a UTF-8 JSON content type) and gives the request to RequestClient
 * together with the presenter's handler, which receives the outcome. The presenter sets the order
 * of the two calls: confirmPayment is sent only after requestPayment has answered with code 0.
 */
package com.velvivan.imepaysdk.network;

import android.util.Log;

import com.http.request.RequestClient;
import com.velvivan.imepaysdk.ApiConfig;
import com.velvivan.imepaysdk.presentation.interactor.PaymentContract;
import com.velvivan.imepaysdk.presentation.presenter.PaymentPresenter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentClient implements PaymentContract.PaymentInteractor {
    /**
     * Tag for the debug log written when a body field cannot be added.
     */
    private String logTag = "PAYMENTHTTP";
    private PaymentContract contract;

    public PaymentClient(PaymentContract contract) {
        this.contract = contract;
    }

    @Override
    public void requestPayment(String credentials, String merchantCode, String module,
                               String amount, String refId, String msisdn, String pin, String tokenId, final PaymentPresenter.PaymentResponseHandler responseHandler) {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("MerchantCode", merchantCode);
            jsonObject.put("Amount", amount);
            jsonObject.put("RefId", refId);
            jsonObject.put("Msisdn", msisdn);
            jsonObject.put("Pin", pin);
            jsonObject.put("TokenId", tokenId);
        } catch (JSONException e) {
            // A failed put is only logged. The request below is still sent with whatever fields
            // were added before the failure.
            Log.d(logTag, e.getMessage());
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", credentials);
        headers.put("module", module);
        headers.put("Content-Type", "application/json;charset=UTF-8");

        // The path is appended directly to ApiConfig's base URL, so that base URL must already end
        // with a separator.
        String url = ApiConfig.getBaseUrl() + "Web/Payment";
        // This method returns nothing, so the handler passed in is the only way the result comes
        // back.
        RequestClient.execute(RequestClient.createRequest(url, headers, "POST", jsonObject.toString(), responseHandler));
    }

    @Override
    public void confirmPayment(String credentials, String merchantCode, String module, String transactionId, String refId, String msisdn, final PaymentPresenter.ConfirmResponseHandler responseHandler) {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("MerchantCode", merchantCode);
            jsonObject.put("TransactionId", transactionId);
            jsonObject.put("RefId", refId);
            jsonObject.put("Msisdn", msisdn);
        } catch (JSONException e) {
            Log.d(logTag, e.getMessage());
        }


        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", credentials);
        headers.put("Module", module);
        headers.put("Content-Type", "application/json;charset=UTF-8");

        // The confirmation posts TransactionId, the identifier from the earlier payment response,
        // to Web/Confirm.
        String url = ApiConfig.getBaseUrl() + "Web/Confirm";
        RequestClient.execute(RequestClient.createRequest(url, headers, "POST", jsonObject.toString(), responseHandler));
    }
}
