package com.soldedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldedor.landing.purchase.PaymentPartnersActivity;
import com.soldedor.landing.purchase.PaymentPartnersActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.voucher.VoucherSuccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

/** unlocking with a voucher code from the payment options. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTypeActivityTest {

    private final Store store = StubServer.start().store();

    @Test
    public void aVoucherCodeUnlocksOnceAndOnlyWhenItExists() throws Exception {
        PaymentPartnersActivity partners = PaymentPartnersActivityTest.openPartners();
        partners.findViewById(R.id.purchase_voucher).performClick();
        Intent next = shadowOf(partners).getNextStartedActivity();
        assertEquals(PurchaseTypeActivity.class.getName(), next.getComponent().getClassName());
        PurchaseTypeActivity voucher = Robolectric.buildActivity(PurchaseTypeActivity.class, next).setup().get();
        TextView error = voucher.findViewById(R.id.txt_error);

        enter(voucher, "AB");
        assertEquals("Invalid Voucher Number", error.getText().toString());
        enter(voucher, "MIDAS-0000");
        TestSupport.waitFor(() -> error.getText().length() > 0 && !voucher.isFinishing());
        assertNull(store.find("vouchers", "usedby", "5001"));

        JsonObject code = new JsonObject();
        code.addProperty("vouchercode", "MIDAS-1357");
        code.addProperty("packageid", "801");
        code.addProperty("noofdays", "365");
        store.add("vouchers", code);
        enter(voucher, "MIDAS-1357");
        TestSupport.waitFor(voucher::isFinishing);
        assertEquals("5001", code.get("usedby").getAsString());
        VoucherSuccess success = Robolectric.buildActivity(VoucherSuccess.class, shadowOf(voucher).getNextStartedActivity()).setup().get();
        assertEquals("Your voucher is accepted. Class 6 Full Package is active now.",
                ((TextView) success.findViewById(R.id.webcontent)).getText().toString());

        PurchaseTypeActivity again = Robolectric.buildActivity(PurchaseTypeActivity.class, next).setup().get();
        enter(again, "MIDAS-1357");
        TestSupport.waitFor(() -> ((TextView) again.findViewById(R.id.txt_error)).getText().length() > 0);
        assertEquals("This voucher has already been used.", ((TextView) again.findViewById(R.id.txt_error)).getText().toString());
    }

    private static void enter(PurchaseTypeActivity voucher, String code) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((TextView) voucher.findViewById(R.id.txt_error)).setText("");
        ((EditText) voucher.findViewById(R.id.voucher)).setText(code);
        voucher.findViewById(R.id.btn_send).performClick();
    }
}
