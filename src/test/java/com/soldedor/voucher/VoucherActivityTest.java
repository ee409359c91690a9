/*
 * Checks that a voucher code typed into VoucherActivity is redeemed for the logged-in user and
 * leads to VoucherSuccess with type signup. The test adds the voucher row to the StubServer's
 * store itself. It then reads the same JsonObject back to see it marked as used by user 5001.
 */
package com.soldedor.voucher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** C-07: the voucher sent by SMS after sign-up is redeemed. */
@RunWith(RobolectricTestRunner.class)
public class VoucherActivityTest {

    @Test
    public void smsVoucherIsRedeemed() throws Exception {
        // the voucher the SMS carried (a sale the test sets up)
        JsonObject sold = new JsonObject();
        sold.addProperty("vouchercode", "SIGNUP-1357");
        sold.addProperty("packageid", "801");
        sold.addProperty("noofdays", "30");
        // The added object is kept, and the last check reads usedby from it, so the store must
        // mark this same object when it is redeemed.
        StubServer.start().store().add("vouchers", sold);

        // The screen starts with the message extra that follows a sign-up.
        Intent start = new Intent().putExtra("message", "A voucher was sent to <b>9812345678</b>.");
        Activity voucher = Robolectric.buildActivity(VoucherActivity.class, start).setup().get();
        // The session is set up after the screen is built but before continue is pressed.
        TestSupport.logIn(voucher);
        ((EditText) voucher.findViewById(R.id.voucher)).setText("SIGNUP-1357");
        voucher.findViewById(R.id.continue_register).performClick();
        // Redeeming is asynchronous, so the test peeks until a next activity has started, then
        // takes that intent.
        TestSupport.waitFor(() -> shadowOf(voucher).peekNextStartedActivity() != null);
        Intent next = shadowOf(voucher).getNextStartedActivity();
        assertEquals(VoucherSuccess.class.getName(), next.getComponent().getClassName());
        assertEquals("signup", next.getStringExtra("type"));
        assertEquals("5001", sold.get("usedby").getAsString());
    }
}
