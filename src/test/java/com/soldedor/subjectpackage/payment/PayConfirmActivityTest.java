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

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.midasstudent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** Q-09 and the other ways of PayConfirmActivity, opened as ActivityPackageRate opens it. */
@RunWith(RobolectricTestRunner.class)
public class PayConfirmActivityTest {

    private final Store store = StubServer.start().store();

    @Before
    public void logIn() throws Exception {
        for (JsonObject row : store.where("eclass_subscriptions", "userid", "5001")) {
            store.table("eclass_subscriptions").remove(row);
        }
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
    }

    @Test
    public void ntcChargesOnlyABalanceThereIsAndThenActivatesThePackage() {
        PayConfirmActivity pay = open("ntc");
        Intent ntcIntent = choosePayment(pay, NTCPayActivity.class);
        NTCPayActivity ntc = Robolectric.buildActivity(NTCPayActivity.class, ntcIntent).setup().get();
        ((EditText) ntc.findViewById(R.id.number)).setText("9841000001");
        ntc.findViewById(R.id.continues).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_code) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        String code = store.find("telecom_otps", "mdn", "9841000001").get("code").getAsString();
        ((EditText) otp.findViewById(R.id.et_code)).setText(code);
        otp.findViewById(R.id.btn_code).performClick();
        TestSupport.waitFor(() -> "Insufficient balance.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ntc.isFinishing());

        JsonObject balance = new JsonObject();
        balance.addProperty("mdn", "9841000001");
        balance.addProperty("balance", "900");
        store.add("telecom_balances", balance);
        otp.findViewById(R.id.btn_code).performClick();
        TestSupport.waitFor(ntc::isFinishing);
        assertEquals("400.0", balance.get("balance").getAsString());
        shadowOf(pay).receiveResult(ntcIntent, shadowOf(ntc).getResultCode(), shadowOf(ntc).getResultIntent());
        TestSupport.waitFor(() -> subscribed("303"));
    }

    @Test
    public void ncellAsksForAnOtpAndAWrongCodeChargesNothing() {
        PayConfirmActivity pay = open("ncell");
        Intent ncellIntent = choosePayment(pay, NcellPayActivity.class);
        NcellPayActivity ncell = Robolectric.buildActivity(NcellPayActivity.class, ncellIntent).setup().get();
        ((EditText) ncell.findViewById(R.id.number)).setText("9801000002");
        ncell.findViewById(R.id.continues).performClick();
        TestSupport.waitFor(() -> store.find("telecom_otps", "mdn", "9801000002") != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_code) != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog otp = ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.et_code)).setText("00000");
        otp.findViewById(R.id.btn_code).performClick();
        TestSupport.waitFor(() -> "Invalid OTP code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ncell.isFinishing());
        assertNull(store.find("gateway_payments", "txncode", ncellIntent.getStringExtra("Txncode")));
    }

    @Test
    public void theKhaltiCheckoutCannotBeReachedSoNothingIsBought() {
        PayConfirmActivity pay = open("khaltipay");
        firstRow(pay.findViewById(R.id.mlistview)).findViewById(R.id.img).performClick();
        TestSupport.waitFor(() -> "Transaction Canceled".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(subscribed("303"));
    }

    /** The IME wallet screens talk to the IME gateway; its failure answer is played here. */
    @Test
    public void imePayOpensTheWalletForTheOrderAndAFailedPaymentBuysNothing() {
        PayConfirmActivity pay = open("imepay");
        Intent wallet = choosePayment(pay, com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity.class);
        assertEquals("MIDAS", wallet.getStringExtra("merchantCode"));
        assertEquals("500", wallet.getStringExtra("amount"));
        com.velvivan.imepaysdk.PaymentListener listener = (com.velvivan.imepaysdk.PaymentListener) wallet.getSerializableExtra("Listener");
        listener.onTransactionComplete(101, "Transaction failed", wallet.getStringExtra("password"), "9801000003", "500", "R1");
        assertEquals("Transaction Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(subscribed("303"));
    }

    @Test
    public void aWrongPackageIsRefusedBeforeAnyPayment() {
        Intent intent = extras("ntc").putExtra("no_of_days", "30");
        PayConfirmActivity pay = Robolectric.buildActivity(PayConfirmActivity.class, intent).setup().get();
        firstRow(pay.findViewById(R.id.mlistview)).findViewById(R.id.img).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(pay).getNextStartedActivityForResult());
        assertFalse(subscribed("303"));
    }

    @Test
    public void placingAnOrderIsRecordedAndLeadsHome() {
        PayConfirmActivity pay = open("placeorder");
        firstRow(pay.findViewById(R.id.mlistview)).findViewById(R.id.img).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to place an order?", ((android.widget.TextView) ask.findViewById(R.id.text)).getText().toString());
        ask.findViewById(R.id.dialogButtonOK).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonCancle) != null);
        assertTrue(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString().startsWith("Thank you!"));
        assertEquals("place_order", store.find("tracking", "event", "purchaselist").get("eventfrom").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonCancle).performClick();
        assertEquals("com.soldedor.eclasslanding.LandingTabActivity", shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertFalse(subscribed("303"));
    }

    @Test
    public void leavingTheHblCheckoutWithoutPayingLeavesThePackageLocked() {
        PayConfirmActivity pay = open("visapay");
        Intent hblIntent = choosePayment(pay, HblWebView.class);
        HblWebView hbl = Robolectric.buildActivity(HblWebView.class, hblIntent).setup().get();
        hbl.onBackPressed();
        shadowOf(pay).receiveResult(hblIntent, shadowOf(hbl).getResultCode(), shadowOf(hbl).getResultIntent());
        TestSupport.waitFor(() -> "Payment not received. Your package is not active.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(subscribed("303"));
    }

    /** The SCT/NPay card screen talks to the real NPay gateway, so only its answers are played here. */
    @Test
    public void anSctCardPaymentCountsOnlyWithStatusZeroAndTheGatewaysRecord() {
        PayConfirmActivity pay = open("sctnpay");
        Intent sct = choosePayment(pay, brivevia.net.sctlib.SCTPaymentActivity.class);
        assertEquals("500", sct.getStringExtra("merchantAmount"));
        String txn = sct.getStringExtra("merchantTnxId");
        shadowOf(pay).receiveResult(sct, Activity.RESULT_OK, new Intent().putExtra("status_code", "3011")
                .putExtra("message", "Transaction failed!!").putExtra("merchantTnxId", txn));
        assertEquals("Transaction failed!!", ShadowToast.getTextOfLatestToast());

        JsonObject paid = new JsonObject();
        paid.addProperty("txncode", txn);
        paid.addProperty("amount", "500");
        store.add("gateway_payments", paid);
        shadowOf(pay).receiveResult(sct, Activity.RESULT_OK, new Intent().putExtra("status_code", "0")
                .putExtra("message", "Success").putExtra("referenceNo", "NP1").putExtra("merchantTnxId", txn));
        TestSupport.waitFor(() -> subscribed("303"));
    }

    /** The extras ActivityPackageRate passes for the 3-month rate of package 801. */
    static Intent extras(String way) {
        java.util.ArrayList<String> subjects = new java.util.ArrayList<>();
        subjects.add("English");
        return new Intent(RuntimeEnvironment.getApplication(), PayConfirmActivity.class)
                .putExtra("rate", "500").putExtra("prate", "500").putExtra("packagename", "Class 6 Full Package")
                .putExtra("package_id", "801").putExtra("no_of_days", "93").putExtra("pkg_code", "C6-3M")
                .putExtra("iscustom", "N").putExtra("from", "PayConfirmActivity").putExtra("via", way)
                .putExtra("subject", subjects).putExtra("autorenew", false).putExtra("terms", "");
    }

    static PayConfirmActivity open(String way) {
        return Robolectric.buildActivity(PayConfirmActivity.class, extras(way)).setup().get();
    }

    /** Taps the payment way; the gateway screen it starts. */
    static Intent choosePayment(PayConfirmActivity pay, Class<?> gateway) {
        firstRow(pay.findViewById(R.id.mlistview)).findViewById(R.id.img).performClick();
        Intent[] found = new Intent[1];
        TestSupport.waitFor(() -> {
            for (Intent next = shadowOf(pay).getNextStartedActivity(); next != null && found[0] == null;
                    next = shadowOf(pay).getNextStartedActivity()) {
                found[0] = gateway.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static View firstRow(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private boolean subscribed(String subjectId) {
        for (JsonObject row : store.where("eclass_subscriptions", "userid", "5001")) {
            if (row.get("subjectid").getAsString().equals(subjectId)) {
                return true;
            }
        }
        return false;
    }
}
