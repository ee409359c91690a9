package com.soldedor.childlist;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.soldedor.attendance.AttendanceActivity;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M-01: a parent picks the child whose school information the next screen shows. */
@RunWith(RobolectricTestRunner.class)
public class ChildListTest {

    @Test
    public void tappingAChildStoresItAndOpensTheChosenScreen() throws Exception {
        Intent next = ParentSteps.pickChild("ATT");

        assertEquals(AttendanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5001", SharedPrefs.getString2(RuntimeEnvironment.getApplication(), "tempuserid", ""));
        assertEquals("Asha Gurung", SharedPrefs.getString2(RuntimeEnvironment.getApplication(), "childname", ""));
    }
}
