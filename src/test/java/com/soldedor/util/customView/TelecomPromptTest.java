package com.soldedor.util.customView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;
import com.soldedor.landing.SettingsActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.subjectpackage.payment.PayConfirmActivity;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** the purchase prompt offering the class's NTC packages; a package leads to payment. */
@RunWith(RobolectricTestRunner.class)
public class TelecomPromptTest {

    @Test
    public void thePromptListsTheNtcPackagesAndAPackageOpensItsPayment() throws Exception {
        TestSupport.logIn(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        // What the landing stored from checkUpdates: an NTC offer with its rates, last shown long ago.
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "dialoginterval", "60000");
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "totaldialoginterval", "1000");
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "Landingmessagetitle", "Pay with your NTC balance");
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "Landingmessagetype", "ntc");
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "showpackagerates", "true");

        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        RecyclerView packages = prompt.findViewById(R.id.package_list);
        TestSupport.waitFor(() -> packages.getAdapter().getItemCount() == 1);
        packages.measure(0, 0);
        packages.layout(0, 0, 1000, 1000);
        packages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pack).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("NTC Weekly", next.getStringExtra("packagename"));
    }
}
