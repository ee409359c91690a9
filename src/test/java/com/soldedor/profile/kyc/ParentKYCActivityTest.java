/*
 * Tests a parent's KYC form, reached from the landing's location card. The card is visible because
 * ram's record carries a kycmessage. The form needs a district, a ward and a VDC before it sends
 * anything. The district and VDC are picked in their own activities, whose results are handed back
 * by hand. With the VDC missing, the next button only shows a toast. Once it is chosen, the form
 * finishes and the stub store holds a kyc record with the picked VDC and the typed ward.
 */
package com.soldedor.profile.kyc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.auth.studentsignup.ChildLocation;
import com.soldedor.landing.LandingActivity;
import com.soldedor.landing.LandingActivityTest;
import com.soldedor.landing.purchase.PaymentPartnersActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.subjectpackage.VdcListingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** O-12: the landing's KYC card opens a parent's KYC, with the child's municipality and ward. */
@RunWith(RobolectricTestRunner.class)
public class ParentKYCActivityTest {

    @Test
    public void theMunicipalityAndWardAreNeededAndThenTheKycIsStored() throws Exception {
        // Sets a kycmessage on ram's stored record before the landing loads. The card's visibility
        // is awaited below.
        StubServer.start().store().find("users", "userid", "5101")
                .addProperty("kycmessage", "Add your child's address to pay with your phone balance.");
        LandingActivity landing = LandingActivityTest.open("ram", "ram123", null);
        View card = landing.findViewById(R.id.cv_location);
        TestSupport.waitFor(() -> card.getVisibility() == View.VISIBLE);
        card.performClick();
        // The card starts KycActivity, which is assigned to a ParentKYCActivity variable, so it is
        // a kind of ParentKYCActivity.
        ParentKYCActivity kyc = Robolectric.buildActivity(KycActivity.class,
                PaymentPartnersActivityTest.started(landing, KycActivity.class)).setup().get();
        ((EditText) kyc.findViewById(R.id.parent_name)).setText("Ram");
        ((EditText) kyc.findViewById(R.id.parent_lastname)).setText("Gurung");
        ((EditText) kyc.findViewById(R.id.student_name)).setText("Asha");
        ((EditText) kyc.findViewById(R.id.student_lastname)).setText("Gurung");
        kyc.findViewById(R.id.district).performClick();
        // The district is chosen in a for-result activity, built from the recorded intent.
        Intent districtPick = shadowOf(kyc).getNextStartedActivityForResult().intent;
        ChildLocation districts = Robolectric.buildActivity(ChildLocation.class, districtPick).setup().get();
        ListView districtRows = districts.findViewById(R.id.searchList);
        // The district list fills from the server, so at least two rows are awaited.
        TestSupport.waitFor(() -> districtRows.getAdapter() != null && districtRows.getAdapter().getCount() > 1);
        districtRows.performItemClick(null, 0, 0);
        // Robolectric does not return results, so the picked district is handed to the form by
        // hand.
        shadowOf(kyc).receiveResult(districtPick, Activity.RESULT_OK, shadowOf(districts).getResultIntent());
        ((EditText) kyc.findViewById(R.id.ward_no)).setText("4");
        // Runs queued main-looper work before the tap, so the form acts on the district and ward
        // already set.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        kyc.findViewById(R.id.nxtbtn).performClick();
        // With no VDC chosen, next stops with this toast, and nothing is sent.
        assertEquals("Please Select VDC", ShadowToast.getTextOfLatestToast());

        shadowOf(android.os.Looper.getMainLooper()).idle();
        kyc.findViewById(R.id.vdc).performClick();
        // The VDC list is started for a result, like the district list.
        Intent vdcPick = shadowOf(kyc).getNextStartedActivityForResult().intent;
        VdcListingActivity vdcs = Robolectric.buildActivity(VdcListingActivity.class, vdcPick).setup().get();
        ListView rows = vdcs.findViewById(R.id.searchList);
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Picks the second of the two VDC rows. Its id is expected in the stored record.
        rows.performItemClick(null, 1, 1);
        shadowOf(kyc).receiveResult(vdcPick, Activity.RESULT_OK, shadowOf(vdcs).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        kyc.findViewById(R.id.nxtbtn).performClick();
        // The form finishes once the server has stored the KYC.
        TestSupport.waitFor(kyc::isFinishing);
        JsonObject stored = StubServer.start().store().find("kyc", "userid", "5101");
        // The stored vdcid is that of the row picked at position 1, and the ward is the typed "4".
        assertEquals("2702", stored.get("vdcid").getAsString());
        assertEquals("4", stored.get("wardno").getAsString());
    }
}
