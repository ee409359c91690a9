/*
 * Covers three paths of the child list: opened with an OPT that forwards to a screen, opened for a
 * result from the progress screen, and opened for an account with no children. The first checks
 * the started screen and the child stored in preferences. The second checks the result intent's
 * child name and id, and the third checks that the server's empty message is shown.
 */
package com.soldedor.childlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.attendance.AttendanceActivity;
import com.soldedor.landing.purchase.PaymentPartnersActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.performance.ProgressActivity;
import com.soldedor.profile.performance.ProgressActivityTest;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M-01: a parent picks the child whose school information the next screen shows (or goes back with it). */
@RunWith(RobolectricTestRunner.class)
public class ChildListTest {

    @Test
    public void tappingAChildStoresItAndOpensTheChosenScreen() throws Exception {
        Intent next = ParentSteps.pickChild("ATT");

        assertEquals(AttendanceActivity.class.getName(), next.getComponent().getClassName());
        // tempuserid and childname are what the next screen reads to know which child it is
        // showing.
        assertEquals("5001", SharedPrefs.getString2(RuntimeEnvironment.getApplication(), "tempuserid", ""));
        assertEquals("Asha Gurung", SharedPrefs.getString2(RuntimeEnvironment.getApplication(), "childname", ""));
    }

    @Test
    public void aChildWithOneClassGoesBackToTheCallerAsTheResult() throws Exception {
        // The chart's profile card starts the child list for a result, which is why a tap there
        // finishes with RESULT_OK instead of starting a screen.
        ProgressActivity progress = ProgressActivityTest.openProgress("ram", "ram123");
        ProgressActivityTest.tapProfileCardOfTheChart(progress);
        ChildList list = Robolectric.buildActivity(ChildList.class, PaymentPartnersActivityTest.started(progress, ChildList.class)).setup().get();
        RecyclerView grid = list.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("Asha Gurung", shadowOf(list).getResultIntent().getStringExtra("child"));
        assertEquals("5001", shadowOf(list).getResultIntent().getStringExtra("childid"));
    }

    @Test
    public void anAccountWithoutChildrenSeesTheServersMessage() throws Exception {
        // Logs in TestSupport's default account on an unstarted list, so the session is in place
        // before the list asks for children.
        TestSupport.logIn(Robolectric.buildActivity(ChildList.class).get());

        ParentSteps.open(ChildList.class, new Intent().putExtra("OPT", "ATT"), "No child is linked to your account.");
    }
}
