/*
 * Runs one payment session: it reads the amount, description and merchant transaction id from the
 * launching intent, checks that amount and transaction id are present, then binds and starts
 * SCTService. Once the service connects, the activity registers itself as the response listener
 * and sends a SOAP ValidateMerchant request built from SctConfig credentials. Gateway replies
 * arrive through onSuccess or onFailure, which swap MerchantValidationFragment or ResultFragment
 * into the R.id.dummy container. Every exit path packs status_code, message, referenceNo and
 * merchantTnxId into an intent and returns it as RESULT_OK through finishWithResult.
 */
package brivevia.net.sctlib;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.w3c.dom.Element;

public class SCTPaymentActivity extends AppCompatActivity implements SctResponseListener {
    /**
     * Built once in the constructor; its onServiceConnected callback is what drives the first
     * gateway request, so nothing is sent until binding completes.
     */
    private ServiceConnection serviceConnection;      // the connection to SCTService
    /**
     * Set from the LocalBinder on connect and cleared on disconnect; null before binding finishes.
     */
    private SCTService service;

    /*Payment variables*/
    private String merchantTxnId = "";   // merchant transaction id
    private String amount = ""; // the amount to be paid
    private String description = ""; // the description of the transaction

    /**
     * Created only when the service is started, and checked in onDestroy so unbinding is skipped
     * if binding never happened.
     */
    private Intent serviceIntent;           // the intent created for service

    /**
     * Saved and restored with instance state, and gates validateMerchant so no request is built
     * without a live service reference.
     */
    private Boolean connected = false;           // boolean indicating if connected to service

    /**
     * Holds the fragment shown by showLoading; onSuccess forwards a successful ValidateMerchant
     * reply to it, and onBackPressed asks it whether a card flow was started.
     */
    MerchantValidationFragment loadingFragment;

    ResultFragment resultFragment;
    /**
     * Gateway MESSAGE text from the latest onSuccess, kept as a field so the UI-thread runnable
     * can replace an empty value with a default before showing it.
     */
    private String message;


    // the constructor
    public SCTPaymentActivity() {
        //set the connection
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder is cast to SCTService.LocalBinder, so this connection only works with
                // the in-process service.
                SCTPaymentActivity.this.service = ((SCTService.LocalBinder) service).getService();
                // The listener is registered before validateMerchant sends its request, so the
                // reply always has a receiver.
                SCTPaymentActivity.this.service.setResultListener(SCTPaymentActivity.this);
                connected = true;

                validateMerchant();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                SCTPaymentActivity.this.service = null;
                connected = false;
            }
        };
    }


    /*validate merchant*/
    private void validateMerchant() {
        // Returns without sending if called before onServiceConnected, since service would still
        // be null.
        if (!connected)
            return;

        SctConfig config = new SctConfig(this);
        String merchantCode = config.getMerchantId();
        String merchantUserName = config.getMerchantUsername() ;
        String merchantPass = config.getMerchantPassword();
        String merchantSignPass = config.getMerchantSignature();
        showLoading(getString(R.string.vm));
        String endPoint = GatewayUrls.getServiceUrl(config.isSandbox());
        // Text values are XML-escaped; the password element carries Base64 of username followed by
        // password, and the signature element carries Base64 of signature passcode, username and
        // transaction id joined in that order, so passcode p, username u and transaction id 7
        // encode the string pu7.
        String soapBody = "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\" xmlns:npay=\"nPAY\">\n" +
                "   <soap:Header/>\n" +
                "   <soap:Body>\n" +
                "      <npay:ValidateMerchant>\n" +
                "         <npay:MerchantId>" + escapeXml(merchantCode) + "</npay:MerchantId>\n" +
                "         <npay:MerchantTxnId>" + escapeXml(merchantTxnId) + "</npay:MerchantTxnId>\n" +
                "         <npay:MerchantUserName>" + escapeXml(merchantUserName) + "</npay:MerchantUserName>\n" +
                "         <npay:MerchantPassword>" + Base64Encoder.encode(merchantUserName + merchantPass) + "</npay:MerchantPassword>\n" +
                "         <npay:Signature>" + Base64Encoder.encode(merchantSignPass + merchantUserName + merchantTxnId) + "</npay:Signature>\n" +
                "         <npay:AMOUNT>" + escapeXml(amount) + "</npay:AMOUNT>\n" +
                "         <npay:purchaseDescription>" + escapeXml(description) + "</npay:purchaseDescription>\n" +
                "      </npay:ValidateMerchant>\n" +
                "   </soap:Body>\n" +
                "</soap:Envelope>";
        // The SOAP action must name the same operation as the body element, ValidateMerchant.
        String soapAction = "nPAY/ValidateMerchant";
        Log.i("SCTPaymentActivity", "validateMerchant: ");
        // Handing the request to the service also starts its executor; the reply comes back
        // through onSuccess or onFailure.
        service.setApiHelper(new SoapRequest(endPoint, soapAction, soapBody));
    }

    // escapes a value for use as XML element text
    private static String escapeXml(String value) {
        // Null passes through as null, which the string concatenation then writes as the text
        // null; other values get <, >, &, quotes and apostrophes replaced by entities.
        return value == null ? null : TextUtils.htmlEncode(value);
    }


    /**
     * Index into fieldNames of the first missing required value, or -1 when all are present;
     * recomputed on every onResume.
     */
    int emptyFieldIndex =-1;
    /**
     * Only the first two entries are looked up, because onResume checks amount then merchantTxnId,
     * so index 0 maps to Amount and 1 to Merchant Transaction ID.
     */
    String[]fieldNames={"Amount","Merchant Transaction ID","Merchant Signature passcode","Merchant Username","Merchant ID"};

    /**
     * Replaces whatever occupies R.id.dummy with a fresh MerchantValidationFragment and keeps a
     * reference in loadingFragment for later replies.
     */
    public void showLoading(String message) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit);
        loadingFragment = MerchantValidationFragment.newInstance(message, "");
        transaction.replace(R.id.dummy, loadingFragment, "loadingFragment");
        transaction.commit();
    }

    static {
        // Loads the native library once when the class loads, before any call to read or crypt can
        // resolve.
        System.loadLibrary("SCT-lib");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_sctpayment);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#141668"));
        }
        Intent intent = getIntent();

        assert getSupportActionBar() != null;
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);


        // Installs the layout toolbar only when the theme supplies no action bar; otherwise the
        // layout toolbar is hidden so just one bar shows.
        if (getSupportActionBar() == null) setSupportActionBar(toolbar);
        else {
            assert toolbar != null;
            toolbar.setVisibility(View.GONE);
        }
        getSupportActionBar().setTitle(getString(R.string.sctName));

        // The extra keys must match what the caller puts; a missing key leaves the field null,
        // which onResume then reports as empty.
        amount = intent.getStringExtra("merchantAmount");
        description = intent.getStringExtra("desc");
        merchantTxnId = intent.getStringExtra("merchantTnxId");


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Order here fixes the fieldNames index: an empty amount yields 0, a present amount with
        // an empty merchantTxnId yields 1.
        String[]fieldsToBeChecked={amount,merchantTxnId};
        emptyFieldIndex=findFirstEmptyIndex(fieldsToBeChecked);
        if(emptyFieldIndex==-1){
            startServiceWithPermission();
        }else{
            String fieldName=fieldNames[emptyFieldIndex];
            // For a missing transaction id the message reads Merchant Transaction ID is
            // Empty.Please provide Merchant Transaction ID, shown under status 3011 without
            // contacting the service.
            ResultFragment emptyFieldFragment = ResultFragment.newInstance("3011",
                    fieldName.concat(" is Empty.Please provide "+fieldNames[emptyFieldIndex]), "", "", "");
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit).replace(R.id.dummy, emptyFieldFragment).commit();
        }


    }


    /* STATE HANDLING */

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restores the connection flag written by onSaveInstanceState under the key connected.
        if (savedInstanceState != null)
            connected = savedInstanceState.getBoolean("connected");
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("connected", connected);

        super.onSaveInstanceState(outState);             // save the state
    }


    /*START the service with permission*/
    private void startServiceWithPermission() {
        // if INTERNET is not granted, request it
        // else bind and start the service
        int permissionCheck = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED)
            // request for permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.INTERNET}, 9);        // use 9 to indicate the internet permission request
        else {
            serviceIntent = new Intent(this, SCTService.class);
            // Binding comes before starting so onServiceConnected fires and triggers
            // validateMerchant; starting keeps the service running independently of the binding.
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            startService(serviceIntent);

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 9: {
                // Request code 9 matches the one sent by startServiceWithPermission; an empty
                // grant array, which Android delivers when the request is interrupted, counts as
                // denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    startService(serviceIntent = new Intent(this, SCTService.class));
                else {
                    // Denial returns status 010 with empty reference and transaction id through
                    // finishWithResult once the dialog button is pressed.
                    showAlertDialog("Further action can not be carried out due to lack of internet permission."
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent("brivevia.net.sctlib.COMPLETED");
                                    intent.putExtra("status_code", "010");
                                    intent.putExtra("message", "Permission not granted");

                                    intent.putExtra("referenceNo", "");
                                    intent.putExtra("merchantTnxId", "");
                                    finishWithResult(intent);
                                }
                            });
                }
                break;
            }
        }
    }

    //THE NATIVE METHODS ------NDKs

    public static native byte[] read(String path, long offset);

    public static native byte[] crypt(byte[] data, byte[] key, long size, int mode);
    // utility methods for security
    public byte[] cryptData(byte[] data, byte[] key) {
        // Delegates to the native crypt, passing the current time in milliseconds as the size
        // argument and 0 as the mode.
        return crypt(data, key, System.currentTimeMillis(), 0);
    }

    /**
     * Returns whatever intent it receives as the RESULT_OK data and closes the activity.
     */
    BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SCTPaymentActivity.this.setResult(Activity.RESULT_OK, intent);
            SCTPaymentActivity.this.finish();
        }
    };


    /**
     * Method for informing the results back
     */
    public void finishWithResult(final Intent result) {
        // Posted to the UI thread so callers on other threads can use it; when the activity is
        // nested, the result goes to the parent so the launcher receives it.
        SCTPaymentActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (SCTPaymentActivity.this.getParent() == null) {
                    SCTPaymentActivity.this.setResult(Activity.RESULT_OK, result);
                } else {
                    SCTPaymentActivity.this.getParent().setResult(Activity.RESULT_OK, result);
                }
                SCTPaymentActivity.this.finish();
            }
        });
    }

    @Override
    public void onSuccess(final String method,final Element xmlElement) {
        // Each value falls back to - when its tag is missing, so statusCode is never null here.
        final String statusCode = getTagValue(xmlElement, "STATUS_CODE");
         message = getTagValue(xmlElement, "MESSAGE");
        final String referenceNo = getTagValue(xmlElement, "GTWREFNO");
        final String merchantTxnId = getTagValue(xmlElement, "MERCHANTTXNID");
        final String paymentStatus= getTagValue(xmlElement, "PAYMENT_STATUS");


        // Any status other than 0, including - for a missing tag, is treated as failure and shown
        // in a ResultFragment on the UI thread.
        if(!statusCode.equalsIgnoreCase("0")){//failed case
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(message==null||message.isEmpty()){//if message is empty we display a proper message
                        message="Transaction failed"+"\n"+" Try again later";
                    }
                        resultFragment = ResultFragment.newInstance(statusCode,message,referenceNo,merchantTxnId,paymentStatus);
                    getSupportFragmentManager().beginTransaction().replace(R.id.dummy, resultFragment).commit();
                }
            });
        }else{

            // On status 0 the method name picks the screen: ValidateMerchant hands the reply to
            // the loading fragment, DoTransaction shows a completion ResultFragment, and any other
            // method changes nothing.
            if (method.equals("ValidateMerchant")){
                loadingFragment.showValidatedMerchant(method,xmlElement);
            }else if(method.equals("DoTransaction")){
                resultFragment = ResultFragment.newInstance(statusCode,"Process Completed. Check the transaction status in your own system.",referenceNo,merchantTxnId,paymentStatus);
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit).replace(R.id.dummy, resultFragment ).commit();
            }

        }
    }
    private String getTagValue(Element xmlElement, String tagName) {
        // Default returned when the lookup throws, for example when the tag is absent and item(0)
        // is null.
        String returnValue = "-";
        try {
            returnValue = xmlElement.getElementsByTagName(tagName).item(0).getTextContent();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i("SCTPaymentActivity", "getValue: " + "returnValue: " + returnValue);

        return returnValue;
    }

    @Override
    public void onFailure(String method, String msg) {
        // Network or executor failures use status 3011 and append the failure text after Details:.
        resultFragment = ResultFragment.newInstance("3011","Transaction failed!!Please check your internet connection or contact administrator."+"\n"+"Details:"+msg,"","","");
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit).replace(R.id.dummy, resultFragment ).commit();
    }




    private int findFirstEmptyIndex(String[] data) {//find the first empty string in array and return the index
        int count=0;
        for (String item : data) {
            // For input amount 5 and an empty transaction id the first item passes and the loop
            // returns 1; all non-empty input falls through to -1.
            if (item == null||TextUtils.isEmpty(item)) {
                return count;
            }
            count++;
        }
        return -1;
    }



    /**
     * Builds a non-cancelable dialog titled SCT nPay whose Dismiss button runs the given listener,
     * and returns it.
     */
    private AlertDialog showAlertDialog(String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SCTPaymentActivity.this);
        builder.setCancelable(false)
                .setMessage(message)
                .setPositiveButton("Dismiss",listener)
                .setTitle("SCT nPay");
        return builder.create();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds and stops only when a binding was made, since unbinding a connection that is not
        // bound throws IllegalArgumentException.
        if (connected && serviceIntent != null) {
            unbindService(serviceConnection);
            stopService(serviceIntent);
            connected = false;
        }
    }
    @Override
    public void onBackPressed() {
        // A started card flow, as reported by the loading fragment, needs confirmation and ends
        // with status 3011; otherwise back returns status 3012 at once.
        if (loadingFragment != null && loadingFragment.getUseCard()){
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle("Alert")
                    .setIcon(R.drawable.caution)
                    .setMessage("Do you want to discard the initiated transaction")
                    .setPositiveButton("Discard",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent("brivevia.net.sctlib.COMPLETED");
                            intent.putExtra("status_code", "3011");
                            intent.putExtra("message", "Transaction Cancelled");

                            intent.putExtra("referenceNo", "");
                            intent.putExtra("merchantTnxId", "");
                            finishWithResult(intent);
                        }
                    })
                    .setNegativeButton("Cancel", null);
            // Any exception from creating or showing the dialog is swallowed, leaving the activity
            // open.
            try{
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }catch (Exception e){

            }

        }else{
                Intent intent = new Intent("brivevia.net.sctlib.COMPLETED");
                intent.putExtra("status_code", "3012");
                intent.putExtra("message", "E-Banking window closed");

                intent.putExtra("referenceNo", "");
                intent.putExtra("merchantTnxId", "");
                finishWithResult(intent);
        }

    }
    /**
     * Null until onServiceConnected runs and again after a disconnect.
     */
    public SCTService getService() {
        return service;
    }
}
