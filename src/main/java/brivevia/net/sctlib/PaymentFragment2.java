/*
 * Collects card number, expiry and PIN, and keeps the pay button disabled until all three are
 * complete. On pay it encrypts the card details and hands a SOAP DoTransaction request to the host
 * activity's service. FieldCompleteListener callbacks move focus from card to expiry to PIN to the
 * pay button. The text watcher re-checks the button on every change in any of the three fields.
 * The arguments come from MerchantValidationFragment and must carry remark, processID,
 * merchantAmount, merchantTnxId and desc. The host is cast to AppCompatActivity and
 * SCTPaymentActivity.
 */
package brivevia.net.sctlib;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.regex.Pattern;

/**
 * A simple {@link Fragment} subclass.
 */
public class PaymentFragment2 extends Fragment implements TextWatcher, View.OnClickListener, FieldCompleteListener {

    private SCTPin pinField;
    private SCTCard cardField;
    private SCTExp expField;

    private Button payButton;
    private LinearLayout expiryLayout;

    private TextView amountText;
    private TextView remarkText;


    private SCTService service;
    /**
     * Holds the plain card string built in onClick just before it is encrypted.
     */
    private String cardData = "";


    public PaymentFragment2() {}


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed for onOptionsItemSelected to receive the up-arrow tap.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cardField = view.findViewById(R.id.sctCard);
        expField = view.findViewById(R.id.exp);
        expiryLayout = view.findViewById(R.id.expLayout);
        pinField = view.findViewById(R.id.pin);

        payButton = view.findViewById(R.id.pay);

        amountText = view.findViewById(R.id.amt);
        remarkText = view.findViewById(R.id.verify);

        String remark = getArguments().getString("remark");
        String defaultMsg = "This Card Payment module is developed by nPay\nYour card information will not be stored in this application.\n\n";

        // A missing remark is concatenated as the text "null" after the default lines.
        String message = defaultMsg + remark;

        remarkText.setText(message);


        // The cast requires an AppCompatActivity host. Its action bar gets an up arrow, which
        // onOptionsItemSelected maps to back.
        final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        assert actionBar != null;

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        remarkText.setText(message);

        // the remark is used literally as the link pattern
        String dialogMessage = remark;

        if (dialogMessage == null)
            dialogMessage = "";

        Pattern p = Pattern.compile(Pattern.quote(dialogMessage));
        String defaultPrefix = "";

            if (dialogMessage.equals("http://"))
                defaultPrefix = "http://";

            if (dialogMessage.equals("https://"))
                defaultPrefix = "https://";

            Linkify.addLinks(remarkText, p, defaultPrefix);

        remarkText.setLinkTextColor(getResources().getColor(R.color.primaryColor));


        cardField.setOnFieldCompleteListener(this);
        expField.setOnFieldCompleteListener(this);
        pinField.setOnPinEnteredListener(this);
        payButton.setOnClickListener(this);
        // Disabled here; only onTextChanged can enable it once all fields pass its checks.
        payButton.setEnabled(false);

        String payAmount = getArguments().getString("merchantAmount");

        // The amount comes from the arguments as text and is shown with an NPR suffix.
        amountText.setText(payAmount + " NPR");

        cardField.addTextChangedListener(this);
        expField.addTextChangedListener(this);
        pinField.addTextChangedListener(this);
    }

    /**
     * The next focus target is chosen by the field's concrete type. The PIN step also hides the
     * soft keyboard, because the pay button is the last stop.
     */
    @Override
    public void onFieldComplete(NumericInputField field) {

        if (field instanceof SCTCard) {
            expField.requestFocus();
        } else if (field instanceof SCTExp) {
            pinField.requestFocus();
        } else if (field instanceof SCTPin) {
            payButton.requestFocus();

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(field.getWindowToken(), 0);

        }
    }

    /**
     * The up arrow acts as back. The item is still passed to the superclass, so its return value
     * comes from there.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // The service is fetched on each tap from the host, which must be an SCTPaymentActivity.
        service = ((SCTPaymentActivity) getActivity()).getService();

        Bundle args = getArguments();

        String card = cardField.getCardNumber();
        // Expiry is split on "/" with the month first and the year second: "08/27" gives month
        // "08" and year "27".
        String year = expField.getExpiry().split("/")[1];
        String month = expField.getExpiry().split("/")[0];
        String pin = pinField.getPin();

        SctConfig sctConfig = new SctConfig(getActivity());
        String merchantId = sctConfig.getMerchantId();
        String username = sctConfig.getMerchantUsername();
        sctConfig.getMerchantPassword();
        String secretKey = sctConfig.getMerchantSignature();

        // The order is year, card, PIN, month. For example "27", a 16-digit card, "1234" and "08"
        // give a 24-character string.
        cardData = year + card + pin + month;

        String encryptedCard;

        try {
            byte[] temp = cardData.getBytes("UTF-8");
            byte[] secretkey;

            assert secretKey != null;

            secretkey = secretKey.getBytes("UTF-8");

            // pad the key with spaces up to 32 bytes
            if (secretkey.length < 32) {
                int len = secretkey.length;
                // One space is added per missing byte, and a space is one UTF-8 byte. A 20-byte
                // key therefore gains 12 spaces and becomes exactly 32 bytes. Keys of 32 bytes or
                // more pass through unchanged.
                for (int i = len; i < 32; i++) {
                    secretKey = secretKey + " ";
                }
            }
            // Re-encoded because the padding loop changed the String, not the byte array.
            secretkey = secretKey.getBytes("UTF-8");

            // Encryption is done by the host activity, and the Base64 form of its output goes into
            // CardDetails.
            byte[] encryptedBytes = ((SCTPaymentActivity) getActivity()).cryptData(temp, secretkey);

            String result = Base64Encoder.encode(encryptedBytes);

            encryptedCard = result;

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while encoding or encrypting ends the tap here, before the loading
            // screen appears and before any request is built.
            return;
        }

        ((SCTPaymentActivity) getActivity()).showLoading("Please wait...");

        Log.i("PaymentFragment", "onClick: process: " + args.getString("processID"));
        Log.i("PaymentFragment", "onClick: merchantID: " + merchantId);
        Log.i("PaymentFragment", "onClick: merchantTnxID: " + args.getString("merchantTnxId"));
        Log.i("PaymentFragment", "onClick: merchantUsername: " + username);
        Log.i("PaymentFragment", "onClick: is: " + sctConfig.isSandbox());

        // The sandbox flag saved in preferences picks which gateway endpoint receives the request.
        String url = GatewayUrls.getServiceUrl(sctConfig.isSandbox());

        // A SOAP 1.2 envelope in which every argument and config value passes through escapeXml.
        // The card blob is inserted as returned by Base64Encoder.
        String body = "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\" xmlns:npay=\"nPAY\">\n" +
                "   <soap:Header/>\n" +
                "   <soap:Body>\n" +
                "      <npay:DoTransaction>\n" +
                "         <npay:ProcessId>" + escapeXml(args.getString("processID")) + "</npay:ProcessId>\n" +
                "         <npay:MerchantId>" + escapeXml(merchantId) + "</npay:MerchantId>\n" +
                "         <npay:MerchantTxnId>" + escapeXml(args.getString("merchantTnxId")) + "</npay:MerchantTxnId>\n" +
                "         <npay:MerchantUserName>" + escapeXml(username) + "</npay:MerchantUserName>\n" +
                "         <npay:PayAmt>" + escapeXml(args.getString("merchantAmount")) + "</npay:PayAmt>\n" +
                "         <npay:DescriptionMsg>" + escapeXml(args.getString("desc")) + "</npay:DescriptionMsg>\n" +
                "         <npay:CardDetails>" + encryptedCard + "</npay:CardDetails>\n" +
                "      </npay:DoTransaction>\n" +
                "   </soap:Body>\n" +
                "</soap:Envelope>";

        // Nothing is sent in this method; the request, with its DoTransaction action, is handed to
        // the activity's service.
        service.setApiHelper(new SoapRequest(url,
                "nPAY/DoTransaction",
                body));

    }

    // Escapes a value placed inside the SOAP request body
    private static String escapeXml(String value) {
        // Null becomes the literal text "null". Other values have &, <, >, quotes and apostrophes
        // encoded, so "A&B" becomes "A&amp;B".
        return value == null ? "null" : TextUtils.htmlEncode(value);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		// Enabled only for a 16-digit card number, an expiry that expField accepts and a 4-digit
		// PIN. It is re-checked on any edit in the three watched fields.
		payButton.setEnabled(cardField.getCardNumber().length() == 16 && expField.isValid() && pinField.getPin().length() == 4);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
