/*
 * Walks a teacher's sign-up across three screens. The district list is built with the details from
 * earlier sign-up steps. The school list is built from the intent the district tap started, and
 * the confirm screen from the intent the school tap started, so the extras pass along as they
 * would on a device. The test then reads the new user straight from the stub server's store and
 * checks its type, its organisation, and that its id was saved locally.
 */
package com.soldedor.auth.teachersignup.newsingup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.auth.teachersignup.newsingup.location.LocationActivity;
import com.soldedor.auth.teachersignup.newsingup.school.SchoolListActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** D-01: a teacher picks the district and the school, confirms, and the account is made and logged in. */
@RunWith(RobolectricTestRunner.class)
public class NewSignUpMobileActivityTest {

    @Test
    public void teacherOfTheChosenSchoolIsRegistered() {
        // the sign-up details the teacher gave before (name, number, password)
        Intent details = new Intent().putExtra("cndn", "6").putExtra("mobile", "9800000008")
                .putExtra("support", "9800000000").putExtra("password", "teach99").putExtra("fname", "Binod")
                .putExtra("lname", "KC").putExtra("email", " ");
        Activity districts = Robolectric.buildActivity(LocationActivity.class, details).setup().get();
        ListView list = districts.findViewById(R.id.searchList);
        // The adapter is set only when the district answer arrives, so the test waits for it and
        // for the exact count of three it expects.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        shadowOf(list).performItemClick(0);
        Activity schools = Robolectric.buildActivity(SchoolListActivity.class,
                shadowOf(districts).getNextStartedActivity()).setup().get();
        RecyclerView rows = schools.findViewById(R.id.mlistView);
        // Rows exist as child views only after layout, so both counts must be positive or
        // getChildAt(0) below would return null.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() >= 1 && rows.getChildCount() >= 1);
        rows.getChildAt(0).performClick();
        Intent chosen = shadowOf(schools).getNextStartedActivity();
        assertEquals(NewSignUpMobileActivity.class.getName(), chosen.getComponent().getClassName());

        // Only the confirm screen's continue creates the account; the earlier screens just carry
        // the choices forward in the intent.
        Activity confirm = Robolectric.buildActivity(NewSignUpMobileActivity.class, chosen).setup().get();
        confirm.findViewById(R.id.continue_register).performClick();
        TestSupport.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(SuccessPage.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());

        // The record is found by the mobile number given in the first intent's extras.
        JsonObject teacher = StubServer.start().store().find("users", "mobileno", "9800000008");
        assertEquals("Teacher", teacher.get("usertype").getAsString());
        assertEquals("101", teacher.get("orgid").getAsString());
        // The local userId must equal the id the server generated, which shows the new account was
        // also logged in.
        assertEquals(teacher.get("userid").getAsString(), SharedPrefs.getString2(confirm, "userId", ""));
    }
}
