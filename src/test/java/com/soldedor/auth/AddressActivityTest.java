/*
 * Opens the signed-in student's profile, taps the district row's edit button, and builds the
 * address screen from the intent started for a result. It first submits with the address cleared
 * to see the refusal toast. It then picks district, municipality and ward and submits again. The
 * outcome is checked in two places: the user record in the stub store and the values saved in
 * shared preferences.
 */
package com.soldedor.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.ProfileActivity;
import com.soldedor.profile.ProfileActivityTest;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** O-03: a student's home address (district, municipality, ward) from the profile. */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    @Test
    public void theAddressIsRequiredAndIsThenSavedOnTheServerAndInTheSession() throws Exception {
        ProfileActivity profile = ProfileActivityTest.openMyProfile("9812345678", "asha123");
        TestSupport.waitFor(() -> profile.findViewById(R.id.mDistrict) != null);
        profile.findViewById(R.id.mDistrict).findViewById(R.id.edit).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivityForResult().intent;
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        // The district spinner is filled by a fetch. The check guards against the view not
        // existing yet, then expects the four entries of the stub data.
        TestSupport.waitFor(() -> address.findViewById(R.id.spDistrict) != null
                && ((Spinner) address.findViewById(R.id.spDistrict)).getCount() == 4);
        // the saved district (Kathmandu) is chosen already
        assertEquals(1, ((Spinner) address.findViewById(R.id.spDistrict)).getSelectedItemPosition());
        ((EditText) address.findViewById(R.id.et_address)).setText("");
        // Runs queued main-thread work so the cleared text is in place before submit is clicked.
        // Without it, the click could run before that work and the toast check would not see the
        // refusal.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        address.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter address.", ShadowToast.getTextOfLatestToast());
        ((EditText) address.findViewById(R.id.et_address)).setText("Tokha Road");

        ((Spinner) address.findViewById(R.id.spDistrict)).setSelection(1);
        // Selecting a district starts a municipality fetch, so the test waits for that spinner to
        // hold two entries before choosing the second.
        TestSupport.waitFor(() -> ((Spinner) address.findViewById(R.id.spVdc)).getCount() == 2);
        ((Spinner) address.findViewById(R.id.spVdc)).setSelection(1);
        ((EditText) address.findViewById(R.id.etWard)).setText("4");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        address.findViewById(R.id.btn_submit).performClick();
        JsonObject me = StubServer.start().store().find("users", "userid", "5001");
        // Waiting on the stored municipality name gives the submit time to finish before vdcid and
        // ward are read from the record found just above.
        TestSupport.waitFor(() -> "Budhanilkantha".equals(SharedPrefs.getString2(address, com.soldedor.util.PrefKeys.municipalityKey, "")));
        assertEquals("2702", me.get("vdcid").getAsString());
        assertEquals("4", me.get("ward").getAsString());
        assertEquals("Tokha Road", SharedPrefs.getString2(address, "Address", ""));
    }
}
