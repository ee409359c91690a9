/*
 * Drives the add-child location screens under Robolectric by replaying each started intent into a
 * freshly built activity. The first test picks the first district on AddLocationActivity and
 * follows it into AddSchoolListActivity. The second opens the school list directly, changes its
 * district through DistrictforProfileActivity, adds a new school, and reads what the list hands
 * back. The expected ids, names and counts rest on the district and school lists that load into
 * these screens, not on anything the test sets.
 */
package com.soldedor.profile.addchild;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.soldedor.TestSupport;
import com.soldedor.childlist.ParentSteps;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.DistrictforProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** O-13 (a screen nothing in the app opens): a new child's district, then the schools of it. */
@RunWith(RobolectricTestRunner.class)
public class AddLocationActivityTest {

    @Test
    public void aPickedDistrictOpensTheSchoolsOfThatDistrict() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddLocationActivity.class);
        // Only the unstarted activity's context is used to log the parent in. The screen under
        // test is built anew on the next line, so its setup runs with the parent already logged
        // in.
        ParentSteps.logInParent(Robolectric.buildActivity(AddLocationActivity.class, intent).get());
        AddLocationActivity location = Robolectric.buildActivity(AddLocationActivity.class, intent).setup().get();
        ListView rows = location.findViewById(R.id.searchList);
        // The district list fills after setup, so clicking any earlier would find no adapter or no
        // rows to click.
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        rows.performItemClick(null, 0, 0);
        // The school list is started for a result, so its intent is taken from the queue of
        // activities started for results.
        Intent schools = shadowOf(location).getNextStartedActivityForResult().intent;
        assertEquals(AddSchoolListActivity.class.getName(), schools.getComponent().getClassName());
        // The first row of the district list carries id 27.
        assertEquals("27", schools.getStringExtra("childOrgDistrictId"));
        // The captured intent is replayed into a real school list, which must then load exactly
        // the two schools of district 27.
        AddSchoolListActivity list = Robolectric.buildActivity(AddSchoolListActivity.class, schools).setup().get();
        androidx.recyclerview.widget.RecyclerView found = list.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> found.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aNewSchoolAddedAfterPickingAnotherDistrictComesBackWithThatDistrict() throws Exception {
        // Opens the list as the profile-change flow would, already set to district 27, Kathmandu.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddSchoolListActivity.class)
                .putExtra("callFrom", "changeprofile").putExtra("childOrgDistrictId", "27").putExtra("districtname", "Kathmandu");
        ParentSteps.logInParent(Robolectric.buildActivity(AddSchoolListActivity.class, intent).get());
        AddSchoolListActivity list = Robolectric.buildActivity(AddSchoolListActivity.class, intent).setup().get();
        list.findViewById(R.id.select_district).performClick();
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        DistrictforProfileActivity districts = Robolectric.buildActivity(DistrictforProfileActivity.class, pick).setup().get();
        ListView rows = districts.findViewById(R.id.searchList);
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        // This picks the second row, whose district (28, Lalitpur) differs from the one the list
        // was opened with.
        rows.performItemClick(null, 1, 1);
        // Robolectric does not carry a result from one built activity to another, so the district
        // screen's result is fed back to the list by hand.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, shadowOf(districts).getResultIntent());
        list.findViewById(R.id.new_school).performClick();
        // The add-school screen is never built. Its request is answered at once with an empty
        // orgid and the new school's name and address.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("orgid", "").putExtra("orgname", "Patan School").putExtra("orgaddress", "Patan"));
        // The list's own result must carry the newly picked district, 28 and Lalitpur, rather than
        // the 27 and Kathmandu it opened with.
        assertEquals("28", shadowOf(list).getResultIntent().getStringExtra("childOrgDistrictId"));
        assertEquals("Lalitpur", shadowOf(list).getResultIntent().getStringExtra("districtname"));
    }
}
