package com.soldedor.util.customView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.soldedor.TestSupport;
import com.soldedor.landing.LandingActivity;
import com.soldedor.landing.LandingActivityTest;
import com.soldedor.landing.SettingsActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.subjectpackage.payment.PayConfirmActivity;
import com.soldedor.util.SharedPrefs;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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
        LandingActivity landing = LandingActivityTest.open("dolma", "dolma123", null);
        TestSupport.waitFor(() -> "2000".equals(SharedPrefs.getString2(landing, "dialoginterval", "")));
        ((NavigationView) landing.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_storage, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(landing).getNextStartedActivity()).setup();

        // the screen's first showing set when the offer is due again; past it, the screen prompts
        long due = Long.parseLong(SharedPrefs.getString2(landing, "totaldialoginterval", ""));
        TestSupport.waitFor(() -> System.currentTimeMillis() > due);
        settings.pause().resume();
        Dialog prompt = ShadowDialog.getLatestDialog();
        RecyclerView packages = prompt.findViewById(R.id.package_list);
        TestSupport.waitFor(() -> packages.getAdapter().getItemCount() == 1);
        packages.measure(0, 0);
        packages.layout(0, 0, 1000, 1000);
        packages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pack).performClick();
        Intent next = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(PayConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("NTC Weekly", next.getStringExtra("packagename"));
    }
}
