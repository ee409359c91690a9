/*
 * Requests a one-time code by validating a merchant phone and PIN against the server, then hands
 * either the code or an error message to a ValidateUserListener. validateUser turns the login into
 * Basic credentials and encodes the module before sending, and no values are kept between calls.
 * Every response path switches loading off first and then calls showResult once, with status 1 and
 * the code only for response code 100.
 */
package com.velvivan.imepaysdk.presentation.presenter;

import com.http.request.RequestListener;
import com.http.request.RequestResponse;
import com.velvivan.imepaysdk.network.ValidateUserClient;
import com.velvivan.imepaysdk.presentation.contract.ValidateUserView;
import com.velvivan.imepaysdk.presentation.interactor.ValidateUserContract;
import com.velvivan.imepaysdk.util.Base64Encoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateUserPresenter implements ValidateUserView, ValidateUserContract{
    private ValidateUserListener listener;
    private ValidateUserInteractor interactor;
    private String logTag = "PAYMENTHTTP";

    public ValidateUserPresenter(ValidateUserListener listener) {
        this.listener = listener;
        interactor = new ValidateUserClient(this);
    }

    @Override
    public void validateUser(String merchantPhone, String merchantPin, String msisdn, String module, String login, String password) {
        // Uses toggleLoading rather than showProgress, and each handler path turns it off again.
        listener.toggleLoading(true, "Requesting for OTP Code...");
        // The credentials come from login and password. The merchant phone and PIN travel in the
        // body instead.
        String credentials = "Basic " + Base64Encoder.encodeCredentials(login, password);
        String encodedModule = Base64Encoder.encode(module);
        interactor.validateUser(merchantPhone, merchantPin, msisdn, credentials, encodedModule, new ValidateUserResponseHandler());
    }

    public class ValidateUserResponseHandler implements RequestListener {

        @Override
        public void onResponse(RequestResponse response) {
            // Loading is switched off before parsing, so it ends even when the body cannot be
            // read.
            listener.toggleLoading(false, "");
            int responseCode = -1;
            String description = "";
            String otp = "";

            try {
                // ResponseCode, ResponseDescription and Otp must all be present. For example, a
                // reply with ResponseCode 101 and a description but no Otp throws, so the listener
                // gets the parse-failure message instead of the description.
                JSONObject jsonObject = new JSONObject(response.getBody());
                responseCode = jsonObject.getInt("ResponseCode");
                description = jsonObject.getString("ResponseDescription");
                otp = jsonObject.getString("Otp");
            } catch (JSONException e) {
                e.printStackTrace();
                otp = "";
                responseCode = -1;
            }

            if (responseCode != -1) {
                // Only 100 is success. Every other code is reported to the listener as a failure.
                switch (responseCode) {
                    case 100:
                        // Success passes the otp first and still carries the description with the
                        // x103 tag.
                        listener.showResult(otp, description + " (ErrorCode: x103).", 1);
                        break;
                    // Codes 101, 102 and 115 are handled exactly like the default case.
                    case 101:
                    case 102:
                        listener.showResult("", description + " (ErrorCode: x103).", -1);
                        break;
                    case 115:
                        listener.showResult("", description + " (ErrorCode: x103).", -1);
                        break;
                    default:
                        listener.showResult("", description + " (ErrorCode: x103).", -1);
                        break;
                }
            } else {
                listener.showResult("", "Response could not be parsed (ErrorCode: x103).", -1);
            }
        }

        @Override
        public void onError(int statusCode) {
            listener.toggleLoading(false, "");
            // Statuses 401, 403 and 500 get specific messages and other statuses get the generic
            // one, all tagged x103 with status -1.
            switch (statusCode) {
                case 401:
                    listener.showResult("", "Unauthorized (ErrorCode: x103).", -1);
                    break;
                case 403:
                    listener.showResult("", "Connection Forbidden (ErrorCode: x103).", -1);
                    break;
                case 500:
                    listener.showResult("", "Internal Server Error (ErrorCode: x103).", -1);
                    break;
                default:
                    listener.showResult("", "Your request could not be processed. Please contact IME pay support if you are getting this message frequently. (ErrorCode: x103).", -1);
                    break;
            }
        }

        @Override
        public void onFailure(String errorMessage) {
            listener.toggleLoading(false, "");
            listener.showResult("", "Connection could not be established (ErrorCode: x103).", -1);
        }
    }

}
