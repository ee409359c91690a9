/*
 * Follows a student with no school set through three screens, each built from the intent the
 * previous one started: the district list, the school list for the chosen district, and the
 * confirmation. The starting extras carry the login condition code and the mobile number, and the
 * number must still be present at the confirmation step. The end state is checked three ways: the
 * voucher screen being started, a flag in preferences, and the sign-up log row the stub store
 * keeps for that number.
 */
package com.soldedor.auth.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.auth.newparentregister.LocationConfirmActivity;
import com.soldedor.auth.school.SchoolListActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;
import com.soldedor.voucher.VoucherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * C-06: a logged-in student whose school is not set (log-in code 12) picks the district and the
 * school, confirms it, and goes on to the voucher step.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @Test
    public void districtThenSchoolIsConfirmed() throws Exception {
        Intent start = new Intent().putExtra("cndn", "12").putExtra("mobile", "9800000007").putExtra("support", "9800000000");
        Activity districts = Robolectric.buildActivity(LocationActivity.class, start).setup().get();
        TestSupport.logIn(districts);
        ListView list = districts.findViewById(R.id.searchList);
        // Three districts are expected from the stub data; the null check covers the time before
        // the adapter is set.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(districts).getNextStartedActivity();
        assertEquals(SchoolListActivity.class.getName(), next.getComponent().getClassName());
        // The first district's id is passed to the school list as a string extra.
        assertEquals("27", next.getStringExtra("childOrgDistrictId"));

        Activity schools = Robolectric.buildActivity(SchoolListActivity.class, next).setup().get();
        RecyclerView rows = schools.findViewById(R.id.mlistView);
        // Both the adapter count and the laid-out children are checked, because getChildAt(0)
        // below needs a real child view to click.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() >= 1 && rows.getChildCount() >= 1);
        rows.getChildAt(0).performClick();
        next = shadowOf(schools).getNextStartedActivity();
        assertEquals(LocationConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("orgid"));
        assertEquals("9800000007", next.getStringExtra("mobile"));

        Activity confirm = Robolectric.buildActivity(LocationConfirmActivity.class, next).setup().get();
        confirm.findViewById(R.id.continue_register).performClick();
        // The confirm click leads to an asynchronous save, so the test peeks until an intent
        // appears before taking it.
        TestSupport.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(VoucherActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Selected", SharedPrefs.getString2(confirm, "selschool", ""));
        assertEquals("101", StubServer.start().store().find("signuplog", "mobileno", "9800000007").get("orgid").getAsString());
    }
}
