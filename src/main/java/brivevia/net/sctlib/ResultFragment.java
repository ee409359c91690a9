/*
 * Displays the payment outcome from five arguments stored by newInstance. Success means
 * paymentStatus equals "0", ignoring case, and the title text, icon and colour follow from it. The
 * dismiss button packs the status code, message, reference number and merchant id into a COMPLETED
 * intent and gives it to the host SCTPaymentActivity to finish with. The fields are filled in
 * onViewCreated, so onClick relies on that having run.
 */
package brivevia.net.sctlib;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class ResultFragment extends Fragment implements View.OnClickListener {

	TextView titleText;
	Button dismissButton;
	TextView amountText;
	TextView descText;

	/**
	 * Bundle keys shared by newInstance, which writes them, and onViewCreated, which reads them.
	 */
	static String statusKey = "status";
	static String messageKey = "msg";
	static String referenceNoKey = "gtno";
	static String merchantIdKey = "mID";
	static String paymentStatusKey = "pID";

	/**
	 * Copies of the arguments, filled in onViewCreated and sent back in onClick.
	 */
	String statusCode;
	String message;
	String referenceNo;
	String merchantId;
	String paymentStatus;

    public static ResultFragment newInstance(String status, String msg, String referenceNo, String merchantId, String paymentStatus){
		Log.i("ResultFragment", "newInstance: status: "+ status);
        Bundle args = new Bundle();
		args.putString(statusKey, status);
		args.putString(messageKey, msg);
		args.putString(referenceNoKey, referenceNo);
		args.putString(merchantIdKey, merchantId);
		args.putString(paymentStatusKey, paymentStatus);

        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public ResultFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    	titleText = view.findViewById(R.id.title);
        dismissButton = view.findViewById(R.id.dismiss);
        amountText = view.findViewById(R.id.amt);
        descText = view.findViewById(R.id.desc);

        dismissButton.setOnClickListener(this);

		Bundle bundle = getArguments();
		statusCode = bundle.getString(statusKey);
		message = bundle.getString(messageKey);
		referenceNo = bundle.getString(referenceNoKey);
		merchantId = bundle.getString(merchantIdKey);
		paymentStatus = bundle.getString(paymentStatusKey);


		Boolean success = false;

		// A null status leaves success false. "0" gives true, and any other value, such as "1",
		// gives false.
		if(paymentStatus != null){
			success = paymentStatus.equalsIgnoreCase("0");
		}

		Log.i("ResultFragment", "onViewCreated: paymentStatus: "+ paymentStatus);
		Log.i("ResultFragment", "onViewCreated: success: "+ success);

        titleText.setText(success ? "Payment Successful" : "Payment Failed");

        int image = success ? R.drawable.success : R.drawable.failed;

        // From API 17 the relative variant places the icon at the start edge, so right-to-left
        // layouts mirror it. Older versions always place it on the left.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(image, 0,0,0);
        else
            titleText.setCompoundDrawablesWithIntrinsicBounds(image, 0,0,0);

        titleText.setTextColor(Color.parseColor(success ? "#43A047" : "#E53935"));

		// Reference details appear only when both the reference number and the merchant id pass
		// isMeaningful; otherwise the line is cleared.
		if(isMeaningful(referenceNo) && isMeaningful(merchantId)){
			amountText.setText("Reference No: " + referenceNo + "\nMerchantID: " + merchantId);
		}else{
			amountText.setText("");
		}

        // On success the message is shown. On failure the status text is shown instead, unless it
        // is null, empty or "-", in which case the message is used.
        descText.setText(success || !isMeaningful(paymentStatus) ? message : paymentStatus);
    }

    private Boolean isMeaningful(String text){
		// Treats null, the empty string and "-" as no value.
		return text != null && !text.isEmpty() && !text.equalsIgnoreCase("-");
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			getActivity().onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

    @Override
    public void onClick(View view) {
		Intent intent = new Intent("brivevia.net.sctlib.COMPLETED");

		// The extra keys differ from the argument keys, and the merchant id goes out under
		// "merchantTnxId".
		intent.putExtra("status_code", statusCode);
		intent.putExtra("message", message);
		intent.putExtra("referenceNo", referenceNo);
		intent.putExtra("merchantTnxId", merchantId);

		((SCTPaymentActivity)getActivity()).finishWithResult(intent);
    }
}
