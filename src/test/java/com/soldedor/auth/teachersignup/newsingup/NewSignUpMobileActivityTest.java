package com.soldedor.auth.teachersignup.newsingup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** D-01: a teacher who chose the school confirms it and the account is made and logged in. */
@RunWith(RobolectricTestRunner.class)
public class NewSignUpMobileActivityTest {

    @Test
    public void teacherOfTheChosenSchoolIsRegistered() {
        // the extras the school list hands on
        Intent chosen = new Intent().putExtra("orgid", "101").putExtra("orgname", "Sunrise Secondary School")
                .putExtra("orgaddress", "Baneshwor, Kathmandu").putExtra("childOrgDistrictId", "27")
                .putExtra("districtname", "Kathmandu").putExtra("cndn", "6").putExtra("mobile", "9800000008")
                .putExtra("support", "9800000000").putExtra("password", "teach99").putExtra("fname", "Binod")
                .putExtra("lname", "KC").putExtra("email", " ");
        Activity confirm = Robolectric.buildActivity(NewSignUpMobileActivity.class, chosen).setup().get();
        confirm.findViewById(R.id.continue_register).performClick();
        TestSupport.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(SuccessPage.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());

        JsonObject teacher = StubServer.start().store().find("users", "mobileno", "9800000008");
        assertEquals("Teacher", teacher.get("usertype").getAsString());
        assertEquals("101", teacher.get("orgid").getAsString());
        assertEquals(teacher.get("userid").getAsString(), SharedPrefs.getString2(confirm, "userId", ""));
    }
}
