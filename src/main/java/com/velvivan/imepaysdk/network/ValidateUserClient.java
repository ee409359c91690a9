/*
 * Posts a user validation request to Web/ValidateUser, with the merchant phone, PIN and code in a
 * JSON body and the Basic credentials and encoded module in headers. The answer, which holds the
 * one-time code on success, goes to ValidateUserPresenter's handler.
 */
package com.velvivan.imepaysdk.network;

import android.util.Log;

import com.http.request.RequestClient;
import com.velvivan.imepaysdk.ApiConfig;
import com.velvivan.imepaysdk.presentation.interactor.ValidateUserContract;
import com.velvivan.imepaysdk.presentation.presenter.ValidateUserPresenter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateUserClient implements ValidateUserContract.ValidateUserInteractor{
    private String logTag = "PAYMENTHTTP";
    private ValidateUserContract contract;

    public ValidateUserClient(ValidateUserContract contract){
        this.contract = contract;
    }

    @Override
    public void validateUser(String merchantPhone, String merchantPin, String msisdn, String credentials, String module, final ValidateUserPresenter.ValidateUserResponseHandler responseHandler){
        JSONObject jsonObject = new JSONObject();
        try {
            // The phone goes out as Msisdn and the msisdn parameter goes out as MerchantCode.
            jsonObject.put("Msisdn", merchantPhone);
            jsonObject.put("Pin", merchantPin);
            jsonObject.put("MerchantCode", msisdn);
        } catch (JSONException e) {
            // The failure is logged under its own tag rather than logTag, and the request is still
            // sent.
            Log.d("IMESDKTEST", e.getMessage());
        }

        Map<String, String> headers = new HashMap<>();

        headers.put("Authorization", credentials);
        headers.put("module", module);
        headers.put("Content-Type", "application/json;charset=UTF-8");

        String url = ApiConfig.getBaseUrl() + "Web/ValidateUser";

        RequestClient.execute(RequestClient.createRequest(url, headers, "POST", jsonObject.toString(), responseHandler));
    }
}
