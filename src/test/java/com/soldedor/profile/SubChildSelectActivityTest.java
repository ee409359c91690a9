package com.soldedor.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.soldedor.PurchaseTypeActivity;
import com.soldedor.childlist.ParentSteps;
import com.soldedor.landing.purchase.PaymentPartnersActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** a parent's voucher purchase first picks the child (one child: picked at once). */
@RunWith(RobolectricTestRunner.class)
public class SubChildSelectActivityTest {

    @Test
    public void aParentsVoucherGoesThroughTheChildToTheVoucherScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentPartnersActivity.class).putExtra("selectedchild", "N");
        ParentSteps.logInParent(Robolectric.buildActivity(PaymentPartnersActivity.class, intent).get());
        PaymentPartnersActivity partners = Robolectric.buildActivity(PaymentPartnersActivity.class, intent).setup().get();
        partners.findViewById(R.id.purchase_voucher).performClick();
        Intent pick = shadowOf(partners).getNextStartedActivity();
        assertEquals(SubChildSelectActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("voucher", pick.getStringExtra("paypat"));

        SubChildSelectActivity children = Robolectric.buildActivity(SubChildSelectActivity.class, pick).setup().get();
        com.soldedor.TestSupport.waitFor(children::isFinishing);
        assertEquals(PurchaseTypeActivity.class.getName(), shadowOf(children).getNextStartedActivity().getComponent().getClassName());
        assertEquals("5001", SharedPrefs.getString2(children, "tempchildid", ""));
    }
}
