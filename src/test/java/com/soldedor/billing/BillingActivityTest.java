/*
 * Checks the billing screen's year switch. The seed parent logs in on an unstarted
 * BillingActivity, which then opens until its empty-year message shows. The test taps the year
 * picker, runs the year list until the 2083/84 entry shows and picks it. It feeds RESULT_OK back
 * to billing by hand and waits for the due balance and the picker's new label.
 */
package com.soldedor.billing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.billing.academicyear.AcademicYearList;
import com.soldedor.childlist.ParentSteps;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M-11: the parent picks an academic year and the child's bills of that year load. */
@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {

    @Test
    public void choosingAnAcademicYearLoadsItsBills() throws Exception {
        // nothing opens the billing screen: opened for the seed's parent, whose log-in picks his child
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillingActivity.class);
        // Built but not set up, because the log-in needs only a context and the session must exist
        // before the screen's onCreate loads bills.
        ParentSteps.logInParent(Robolectric.buildActivity(BillingActivity.class, intent).get());
        BillingActivity billing = ParentSteps.open(BillingActivity.class, intent, "No bills for this academic year.");
        // Settles work posted by the first load before the picker is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        billing.findViewById(R.id.year_picker).performClick();
        Intent pick = shadowOf(billing).getNextStartedActivity();
        AcademicYearList years = ParentSteps.open(AcademicYearList.class, pick, "Academic Year 2083/84");
        ((RecyclerView) years.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.searchName).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(years).getResultCode());

        // Separately built activities do not pass results to each other under Robolectric, so the
        // result is delivered by hand with the same intent that was started.
        shadowOf(billing).receiveResult(pick, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> billing.findViewById(R.id.due_balance).getVisibility() == View.VISIBLE);
        assertEquals("Academic Year 2083/84", ((Button) billing.findViewById(R.id.year_picker)).getText().toString());
    }
}
