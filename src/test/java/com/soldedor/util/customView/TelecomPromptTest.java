package com.soldedor.util.customView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.base.PurchasePromptTest;
import com.soldedor.landing.SettingsActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.subjectpackage.payment.PayConfirmActivity;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * the landing's refresh brings the user's own offer (the seed's dolma: NTC packages, every two
 * seconds); once it is due, the screen coming back prompts by itself with the class's NTC
 * packages, and a package leads to payment.
 */
@RunWith(RobolectricTestRunner.class)
public class TelecomPromptTest {

    @Test
    public void theOfferOfTheProfileComesBackByItselfAndAPackageOpensItsPayment() throws Exception {
        SettingsActivity settings = PurchasePromptTest.promptedAgainOnSettings("dolma", "dolma123");
        assertEquals("2000", SharedPrefs.getString2(settings, "dialoginterval", ""));
        Dialog prompt = ShadowDialog.getLatestDialog();
        RecyclerView packages = prompt.findViewById(R.id.package_list);
        TestSupport.waitFor(() -> packages.getAdapter().getItemCount() == 1);
        packages.measure(0, 0);
        packages.layout(0, 0, 1000, 1000);
        packages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pack).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(PayConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("NTC Weekly", next.getStringExtra("packagename"));
    }
}
