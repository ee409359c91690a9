/*
 * Drives PayConfirmActivity through each payment way the profile of user 5001 offers, all against
 * the stub server's store. The ways are NTC and Ncell telecom charges with an OTP dialog, Khalti,
 * IME Pay, the HBL web checkout, SCT/NPay cards and placing an order. Each test opens the
 * confirmation with open, taps the payment row with choosePayment, and builds the gateway activity
 * from the intent that started. Where a result matters, the gateway's result is handed back with
 * receiveResult. Success is judged by subscribed, which looks for subject 303 among the user's
 * subscriptions.
 */
package com.soldedor.subjectpackage.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.landing.purchase.PaymentPartnersActivity;
import com.soldedor.landing.purchase.PaymentPartnersActivityTest;
import com.soldedor.midasstudent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** Q-09 and the other ways of PayConfirmActivity, reached from the payment options of asha's profile. */
@RunWith(RobolectricTestRunner.class)
public class PayConfirmActivityTest {

    /**
     * Each test instance takes its store from StubServer.start(). The app's requests are answered
     * from that same store, so rows added here change what the screens see.
     */
    private final Store store = StubServer.start().store();

    /**
     * Runs before every test. It gives user 5001 the four payment options the confirmation lists
     * and removes the user's existing subscriptions, so subscribed("303") starts false and only a
     * payment made in the test can make it true.
     */
    @Before
    public void payingWays() {
        // the ways of paying her profile offers asha
        JsonArray options = new JsonArray();
        options.add("Wallets");
        options.add("NTC");
        options.add("Banks");
        options.add("Order");
        store.find("users", "userid", "5001").add("purchaseoption", options);
        for (JsonObject row : store.where("eclass_subscriptions", "userid", "5001")) {
            store.table("eclass_subscriptions").remove(row);
        }
    }

    @Test
    public void ntcChargesOnlyABalanceThereIsAndThenActivatesThePackage() throws Exception {
        PayConfirmActivity pay = open("ntcbtn");
        // choosePayment returns the intent PayConfirmActivity started. It is built into the NTC
        // screen here and is needed again below to match the result to its request.
        Intent ntcIntent = choosePayment(pay, NTCPayActivity.class);
        NTCPayActivity ntc = Robolectric.buildActivity(NTCPayActivity.class, ntcIntent).setup().get();
        ((EditText) ntc.findViewById(R.id.number)).setText("9841000001");
        ntc.findViewById(R.id.continues).performClick();
        // The OTP dialog appears after a stub-server round trip. Checking for et_code makes sure
        // the latest dialog is the code dialog and not an earlier one.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_code) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        // The code is read from the telecom_otps row the server made for this number, so the test
        // enters exactly the code that was issued.
        String code = store.find("telecom_otps", "mdn", "9841000001").get("code").getAsString();
        ((EditText) otp.findViewById(R.id.et_code)).setText(code);
        otp.findViewById(R.id.btn_code).performClick();
        // No telecom_balances row exists yet for the number, so the charge is refused and the NTC
        // screen stays open.
        TestSupport.waitFor(() -> "Insufficient balance.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ntc.isFinishing());

        JsonObject balance = new JsonObject();
        balance.addProperty("mdn", "9841000001");
        balance.addProperty("balance", "900");
        store.add("telecom_balances", balance);
        // The same dialog is submitted again, and this time the balance row exists to be charged.
        otp.findViewById(R.id.btn_code).performClick();
        TestSupport.waitFor(ntc::isFinishing);
        // The row object held here is updated in place, so it shows the charge. 900 less a 500
        // charge leaves 400.0, written back as a decimal string.
        assertEquals("400.0", balance.get("balance").getAsString());
        // Robolectric does not route a finished activity's result to its caller, so NTC's result
        // code and intent are passed to pay by hand. Only after this can pay activate subject 303.
        shadowOf(pay).receiveResult(ntcIntent, shadowOf(ntc).getResultCode(), shadowOf(ntc).getResultIntent());
        TestSupport.waitFor(() -> subscribed("303"));
    }

    @Test
    public void ncellAsksForAnOtpAndAWrongCodeChargesNothing() throws Exception {
        // the class's weekly package is sold through Ncell too
        JsonObject weekly = store.find("telecom_packages", "operator", "ntc").deepCopy();
        weekly.addProperty("operator", "ncell");
        weekly.addProperty("packagetype", "ncell");
        store.add("telecom_packages", weekly);
        PaymentPartnersActivity partners = PaymentPartnersActivityTest.openPartners();
        RecyclerView ncellPackages = partners.findViewById(R.id.nclpackage_list);
        // Exactly one Ncell package, the copy, must be listed before its row is clicked.
        TestSupport.waitFor(() -> ncellPackages.getAdapter().getItemCount() == 1);
        firstRow(ncellPackages).findViewById(R.id.pack).performClick();
        PayConfirmActivity pay = Robolectric.buildActivity(PayConfirmActivity.class,
                PaymentPartnersActivityTest.started(partners, PayConfirmActivity.class)).setup().get();
        Intent ncellIntent = choosePayment(pay, NcellPayActivity.class);
        NcellPayActivity ncell = Robolectric.buildActivity(NcellPayActivity.class, ncellIntent).setup().get();
        ((EditText) ncell.findViewById(R.id.number)).setText("9801000002");
        ncell.findViewById(R.id.continues).performClick();
        // The wait needs both the issued OTP row in the store and a showing code dialog, since the
        // request and the dialog finish at different times.
        TestSupport.waitFor(() -> store.find("telecom_otps", "mdn", "9801000002") != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_code) != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog otp = ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.et_code)).setText("00000");
        otp.findViewById(R.id.btn_code).performClick();
        TestSupport.waitFor(() -> "Invalid OTP code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ncell.isFinishing());
        // No gateway_payments row exists under the transaction code PayConfirmActivity put in the
        // Ncell intent, so nothing was charged.
        assertNull(store.find("gateway_payments", "txncode", ncellIntent.getStringExtra("Txncode")));
    }

    @Test
    public void theKhaltiCheckoutCannotBeReachedSoNothingIsBought() throws Exception {
        PayConfirmActivity pay = open("khaltipay");
        firstRow(pay.findViewById(R.id.mlistview)).findViewById(R.id.img).performClick();
        // No Khalti checkout can be reached, so the tap ends in this cancellation toast.
        TestSupport.waitFor(() -> "Transaction Canceled".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(subscribed("303"));
    }

    /** The IME wallet screens talk to the IME gateway; its failure answer is played here. */
    @Test
    public void imePayOpensTheWalletForTheOrderAndAFailedPaymentBuysNothing() throws Exception {
        PayConfirmActivity pay = open("imepay");
        // The IME wallet activity is never built. Its intent is inspected, and the payment is
        // answered through the listener the intent carries.
        Intent wallet = choosePayment(pay, com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity.class);
        assertEquals("MIDAS", wallet.getStringExtra("merchantCode"));
        assertEquals("500", wallet.getStringExtra("amount"));
        // The listener travels as a Serializable extra. Calling onTransactionComplete directly
        // plays the wallet's failed reply, with the password taken from the same intent.
        com.velvivan.imepaysdk.PaymentListener listener = (com.velvivan.imepaysdk.PaymentListener) wallet.getSerializableExtra("Listener");
        listener.onTransactionComplete(101, "Transaction failed", wallet.getStringExtra("password"), "9801000003", "500", "R1");
        // The toast text is the app's own, not the message passed to the listener.
        assertEquals("Transaction Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(subscribed("303"));
    }

    @Test
    public void aPackageNoLongerSoldIsRefusedBeforeAnyPayment() throws Exception {
        PayConfirmActivity pay = open("ntcbtn");
        // the school withdraws the chosen 3-month rate before it is paid for
        store.table("payment_package_rates").remove(store.find("payment_package_rates", "noofdays", "93"));
        firstRow(pay.findViewById(R.id.mlistview)).findViewById(R.id.img).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.text) != null
                && "This package cannot be bought.".equals(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString()));
        // An empty payment_orders table shows the refusal came before any order was created.
        assertEquals(0, store.table("payment_orders").size());
        assertFalse(subscribed("303"));
    }

    @Test
    public void placingAnOrderIsRecordedAndLeadsHome() throws Exception {
        PayConfirmActivity pay = open("placeorder");
        firstRow(pay.findViewById(R.id.mlistview)).findViewById(R.id.img).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to place an order?", ((android.widget.TextView) ask.findViewById(R.id.text)).getText().toString());
        ask.findViewById(R.id.dialogButtonOK).performClick();
        // The thank-you dialog replaces the confirm dialog. The wait checks identity against ask
        // and looks for the new dialog's cancel button.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonCancle) != null);
        assertTrue(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString().startsWith("Thank you!"));
        // Placing the order is recorded as a purchaselist tracking event whose eventfrom is
        // place_order.
        assertEquals("place_order", store.find("tracking", "event", "purchaselist").get("eventfrom").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonCancle).performClick();
        // Cancelling the thank-you dialog is expected to start LandingTabActivity from pay. An
        // order alone never adds the subscription.
        PaymentPartnersActivityTest.started(pay, LandingTabActivity.class);
        assertFalse(subscribed("303"));
    }

    @Test
    public void leavingTheHblCheckoutWithoutPayingLeavesThePackageLocked() throws Exception {
        PayConfirmActivity pay = open("visapay");
        Intent hblIntent = choosePayment(pay, HblWebView.class);
        HblWebView hbl = Robolectric.buildActivity(HblWebView.class, hblIntent).setup().get();
        // Backing out finishes the checkout without a payment, and pay must report this as payment
        // not received once the result is passed on.
        hbl.onBackPressed();
        shadowOf(pay).receiveResult(hblIntent, shadowOf(hbl).getResultCode(), shadowOf(hbl).getResultIntent());
        TestSupport.waitFor(() -> "Payment not received. Your package is not active.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(subscribed("303"));
    }

    /** The HBL page failed to load (its gateway can't be had): tapping the error shows the page again. */
    @Test
    public void tappingTheHblLoadErrorShowsTheCheckoutAgain() throws Exception {
        PayConfirmActivity pay = open("visapay");
        HblWebView hbl = Robolectric.buildActivity(HblWebView.class, choosePayment(pay, HblWebView.class)).setup().get();
        // A page-load error is fed straight to the activity, with its code and description passed
        // as given.
        hbl.onPageError(-2, "net::ERR_NAME_NOT_RESOLVED", "");
        hbl.findViewById(R.id.error_msg).performClick();
        // Tapping the error message shows the web content again and hides the message.
        assertEquals(View.VISIBLE, hbl.findViewById(R.id.webcontent).getVisibility());
        assertEquals(View.GONE, hbl.findViewById(R.id.error_msg).getVisibility());
        assertFalse(subscribed("303"));
    }

    /** The SCT/NPay card screen talks to the real NPay gateway, so only its answers are played here. */
    @Test
    public void anSctCardPaymentCountsOnlyWithStatusZeroAndTheGatewaysRecord() throws Exception {
        PayConfirmActivity pay = open("sctnpay");
        Intent sct = choosePayment(pay, brivevia.net.sctlib.SCTPaymentActivity.class);
        assertEquals("500", sct.getStringExtra("merchantAmount"));
        String txn = sct.getStringExtra("merchantTnxId");
        // A status_code other than 0 fails the payment, and the gateway's own message is shown as
        // the toast.
        shadowOf(pay).receiveResult(sct, Activity.RESULT_OK, new Intent().putExtra("status_code", "3011")
                .putExtra("message", "Transaction failed!!").putExtra("merchantTnxId", txn));
        assertEquals("Transaction failed!!", ShadowToast.getTextOfLatestToast());

        JsonObject paid = new JsonObject();
        paid.addProperty("txncode", txn);
        paid.addProperty("amount", "500");
        // A gateway_payments row under the same transaction code is added before the success
        // result. The test expects both status 0 and this record before the package is activated.
        store.add("gateway_payments", paid);
        shadowOf(pay).receiveResult(sct, Activity.RESULT_OK, new Intent().putExtra("status_code", "0")
                .putExtra("message", "Success").putExtra("referenceNo", "NP1").putExtra("merchantTnxId", txn));
        TestSupport.waitFor(() -> subscribed("303"));
    }

    /** The payment options (from the profile), that way's button, the package and its 3-month rate: the confirmation. */
    static PayConfirmActivity open(String way) throws Exception {
        // afterRate supplies the intent for the chosen way at the rate step. setup then runs the
        // activity through create, start and resume.
        return Robolectric.buildActivity(PayConfirmActivity.class, PaymentPartnersActivityTest.afterRate(way)).setup().get();
    }

    /** Taps the payment way; the gateway screen it starts. */
    static Intent choosePayment(PayConfirmActivity pay, Class<?> gateway) {
        // The chosen way is expected in the first row of the payment list, and tapping its image
        // starts the gateway.
        firstRow(pay.findViewById(R.id.mlistview)).findViewById(R.id.img).performClick();
        return PaymentPartnersActivityTest.started(pay, gateway);
    }

    static View firstRow(RecyclerView list) {
        // Without a measure and layout there are no view holders, and
        // findViewHolderForAdapterPosition would return null. The 1000 by 5000 bounds leave room
        // for the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private boolean subscribed(String subjectId) {
        // Scans user 5001's subscriptions for the subject id. It returns false when the user has
        // no rows at all.
        for (JsonObject row : store.where("eclass_subscriptions", "userid", "5001")) {
            if (row.get("subjectid").getAsString().equals(subjectId)) {
                return true;
            }
        }
        return false;
    }
}
