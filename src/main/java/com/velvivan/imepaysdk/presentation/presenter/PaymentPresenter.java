/*
 * Drives a payment in two HTTP steps and reports progress and one final result to a
 * PaymentListener. submitPayment stores the caller's values and sends the payment request. A
 * response code of 0 saves the returned transaction id, and five seconds later, on the main
 * thread, a confirmation built from the stored values is sent. The confirmation handler maps code
 * 0 to status 100, maps a pending code 1 to one more delayed confirmation and then status 101, and
 * maps everything else to -1 with an error code in the message. These steps share the fields, so a
 * second submitPayment before the first finishes overwrites what the first one's confirmation
 * sends.
 */
package com.velvivan.imepaysdk.presentation.presenter;

import android.os.Handler;
import android.os.Looper;

import com.http.request.RequestListener;
import com.http.request.RequestResponse;
import com.velvivan.imepaysdk.network.PaymentClient;
import com.velvivan.imepaysdk.presentation.contract.PaymentView;
import com.velvivan.imepaysdk.presentation.interactor.PaymentContract;
import com.velvivan.imepaysdk.util.Base64Encoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentPresenter implements PaymentView, PaymentContract{
    /**
     * The fields from here to module hold submitPayment's values, because confirmWithToken
     * rebuilds its credentials and body from them. module is stored unencoded and is encoded again
     * on each use.
     */
    private String msisdn = "";
    private String pin = "";
    private String merchantCode = "";
    private String amount = "";
    private String refId = "";
    private String module = "";
    /**
     * Set only when the payment response has code 0. The confirmation request reads it, and it is
     * reported with status 100 or 101.
     */
    private String transactionId = "";
    private PaymentListener listener;
    private PaymentInteractor interactor;
    /**
     * Allows one extra confirmation while the server reports pending. It starts true, is cleared
     * on first use, and nothing here sets it back, so a presenter instance retries at most once in
     * its lifetime.
     */
    private boolean retryPending = true;
    private String logTag = "PAYMENTHTTP";

    public PaymentPresenter(PaymentListener listener) {
        this.listener = listener;
        // Each request is answered through the handler object passed with it.
        interactor = new PaymentClient(this);
    }

    @Override
    public void submitPayment(String msisdn, String pin, String merchantCode, String module, String requestAmount, String amount, String refId, String requestPin, String tokenId) {
        this.msisdn = msisdn;
        this.pin = pin;
        this.merchantCode = merchantCode;
        this.module = module;
        this.amount = amount;
        this.refId = refId;
        // With an empty token, progress is hidden again at once and status -1 is reported without
        // any request being sent. A null tokenId throws NullPointerException at the length check.
        listener.showProgress(true, "Processing Payment Request...");
        if (tokenId.length() == 0) {
            listener.showProgress(false, "");
            listener.showResult("", "Token is not generated", -1);
        } else {
            // Basic scheme over the base64 of msisdn:pin. For example, user and pass give Basic
            // dXNlcjpwYXNz.
            String credentials = "Basic " + Base64Encoder.encodeCredentials(msisdn, pin);

            String encodedModule = Base64Encoder.encode(this.module);

            // Arguments go out in the order PaymentInteractor declares them, so reordering either
            // list changes which value fills which JSON field.
            interactor.requestPayment(credentials, merchantCode, encodedModule, requestAmount, amount, refId, requestPin, tokenId, new PaymentResponseHandler());
        }
    }

    /**
     * Handles the payment response. Success hands on to the confirmation step, and every failure
     * path hides progress and reports status -1 with ErrorCode x104.
     */
    public class PaymentResponseHandler implements RequestListener {

        @Override
        public void onResponse(RequestResponse response) {
            int responseCode = -1;
            String description = "";
            String transactionId = "";
            try {
                // All three keys must be present. If any is missing or the body is not JSON, the
                // catch resets the code to -1. For example, a body with ResponseCode 0 but no
                // TransactionId ends in the parse failure below, not in success.
                JSONObject jsonObject = new JSONObject(response.getBody());
                responseCode = jsonObject.getInt("ResponseCode");
                description = jsonObject.getString("ResponseDescription");
                transactionId = jsonObject.getString("TransactionId");
            } catch (JSONException e) {
                e.printStackTrace();
                transactionId = "";
                responseCode = -1;
            }

            // -1 also marks an unparsed body, so a server code of -1 is reported as a parse
            // failure too.
            if (responseCode != -1) {
                switch (responseCode) {
                    case 0:
                        PaymentPresenter.this.transactionId = transactionId;
                        // Progress is hidden and shown again to swap its message for the
                        // confirmation text.
                        listener.showProgress(false, "");
                        listener.showProgress(true, "Confirming Payment Request...");
                        // The handler is bound to the main looper, so the confirmation starts on
                        // the main thread 5000 ms after this response, whichever thread delivered
                        // it.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Reads the field when the task runs, so a later payment response
                                // arriving in between changes which transaction is confirmed.
                                confirmWithToken(PaymentPresenter.this.transactionId);
                            }
                        }, 5000);
                        break;
                    // Other codes are reported as a failure too.
                    case 1:
                    default:
                        listener.showProgress(false, "");
                        listener.showResult("", description + " (ErrorCode: x104).", -1);
                        break;
                }
            } else {
                listener.showProgress(false, "");
                listener.showResult("", "Response could not be parsed (ErrorCode: x104).", -1);
            }
        }

        @Override
        public void onError(int statusCode) {
            listener.showProgress(false, "");
            // Statuses 401, 403 and 500 get their own messages. Any other status gets the generic
            // support message, and every case reports -1.
            switch (statusCode) {
                case 401:
                    listener.showResult("", "Unauthorized (ErrorCode: x104).", -1);
                    break;
                case 403:
                    listener.showResult("", "Connection Forbidden (ErrorCode: x104).", -1);
                    break;
                case 500:
                    listener.showResult("", "Internal Server Error (ErrorCode: x104).", -1);
                    break;
                default:
                    listener.showResult("", "Your request could not be processed. Please contact IME pay support if you are getting this message frequently. (ErrorCode: x104).", -1);
                    break;
            }
        }

        @Override
        public void onFailure(String errorMessage) {
            listener.showProgress(false, "");
            // A transport failure is reported with the fixed connection message and status -1.
            listener.showResult("", "Connection could not be established (ErrorCode: x104).", -1);
        }
    }

    /**
     * Rebuilds the credentials and encoded module from the stored fields and sends the
     * confirmation with a new handler. It serves both the first confirmation and the single
     * pending retry.
     */
    private void confirmWithToken(String transactionId) {
        String credentials = "Basic " + Base64Encoder.encodeCredentials(msisdn, pin);
        String encodedModule = Base64Encoder.encode(module);
        interactor.confirmPayment(credentials, merchantCode, encodedModule, transactionId, amount, refId, new ConfirmResponseHandler());
    }

    /**
     * Handles the confirmation response. The flow ends with status 100 for success, 101 for still
     * pending after the retry, or -1 with ErrorCode x105.
     */
    public class ConfirmResponseHandler implements RequestListener {

        @Override
        public void onResponse(RequestResponse response) {
            int responseCode = -1;
            String description = "";
            try {
                // Only ResponseCode and ResponseDescription are required here. If either is
                // missing, the code becomes -1 and the parse-failure branch runs.
                JSONObject jsonObject = new JSONObject(response.getBody());
                responseCode = jsonObject.getInt("ResponseCode");
                description = jsonObject.getString("ResponseDescription");
            } catch (JSONException e) {
                e.printStackTrace();
                description = "";
                responseCode = -1;
            }
            if (responseCode != -1) {
                switch (responseCode) {
                    case 0: {
                        listener.showProgress(false, "");
                        // transactionId here is the presenter's field, because this method
                        // declares no local of that name.
                        listener.showResult(transactionId, description, 100);
                        break;
                    }
                    case 1: {
                        // Still pending: ask once more after a delay, then report the pending state
                        if (retryPending) {
                            // Cleared before scheduling, so the next pending answer falls to the
                            // else branch. Trace: the first answer of 1, with retryPending true,
                            // schedules another confirm in 5000 ms and leaves progress showing.
                            // The second answer of 1 finds it false and reports status 101.
                            retryPending = false;
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    confirmWithToken(transactionId);
                                }
                            }, 5000);
                        } else {
                            listener.showProgress(false, "");
                            listener.showResult(transactionId, description, 101);
                        }
                        break;
                    }
                    // Other codes are reported as a failure.
                    default:
                        listener.showProgress(false, "");
                        listener.showResult("", description + " (ErrorCode: x105).", -1);
                        break;
                }
            } else {
                listener.showProgress(false, "");
                listener.showResult("", "Response could not be parsed (ErrorCode: x105).", -1);
            }
        }

        @Override
        public void onError(int statusCode) {
            listener.showProgress(false, "");
            // Same mapping as the payment handler, tagged x105 instead of x104.
            switch (statusCode) {
                case 401:
                    listener.showResult("", "Unauthorized (ErrorCode: x105).", -1);
                    break;
                case 403:
                    listener.showResult("", "Connection Forbidden (ErrorCode: x105).", -1);
                    break;
                case 500:
                    listener.showResult("", "Internal Server Error (ErrorCode: x105).", -1);
                    break;
                default:
                    listener.showResult("", "Your request could not be processed. Please contact IME pay support if you are getting this message frequently. (ErrorCode: x105).", -1);
                    break;
            }
        }

        @Override
        public void onFailure(String errorMessage) {
            listener.showProgress(false, "");
            listener.showResult("", "Connection could not be established (ErrorCode: x105).", -1);
        }
    }
}
