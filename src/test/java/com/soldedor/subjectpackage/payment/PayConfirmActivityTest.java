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
    public void aWrongPackageIsRefusedBeforeAnyPayment() {
        Intent intent = extras("ntc").putExtra("no_of_days", "30");
        PayConfirmActivity pay = Robolectric.buildActivity(PayConfirmActivity.class, intent).setup().get();
        firstRow(pay.findViewById(R.id.mlistview)).findViewById(R.id.img).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(pay).getNextStartedActivityForResult());
        assertFalse(subscribed("303"));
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
