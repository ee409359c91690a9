/*
 * Checks that the active-class list opened from the progress chart's profile card shows the user's
 * classes, and that tapping one closes the list with RESULT_OK after saving its id and name in
 * SharedPrefs. A subscription row for user 5001 is put in the stub server first. The test then
 * drives the progress screen, the card tap and the started intent in that order.
 */
package com.soldedor.profile.performance.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.landing.purchase.PaymentPartnersActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.performance.ProgressActivity;
import com.soldedor.profile.performance.ProgressActivityTest;
import com.soldedor.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** P-02: the classes I am active in (the chart's profile card); picking one makes it the class the analysis shows. */
@RunWith(RobolectricTestRunner.class)
public class ChildActiveClassActivityTest {

    @Test
    public void aClassOfASubscribedSubjectCanBePicked() throws Exception {
        JsonObject row = new JsonObject();
        row.addProperty("userid", "5001");
        row.addProperty("subjectid", "301");
        row.addProperty("subscriptiontype", "QE");
        // Added before openProgress so the row is already in the stub server when the screens load
        // their data.
        StubServer.start().store().add("eclass_subscriptions", row);
        ProgressActivity progress = ProgressActivityTest.openProgress("9812345678", "asha123");
        ProgressActivityTest.tapProfileCardOfTheChart(progress);
        ChildActiveClassActivity classes = Robolectric.buildActivity(ChildActiveClassActivity.class,
                PaymentPartnersActivityTest.started(progress, ChildActiveClassActivity.class)).setup().get();
        RecyclerView rows = classes.findViewById(R.id.recyclerview);
        // The adapter fills from the stub server after setup returns, and waiting for exactly two
        // rows keeps the index reads below in range.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("Class 6", ((TextView) row(rows, 0).findViewById(R.id.tv_course)).getText().toString());

        row(rows, 1).performClick();
        assertTrue(classes.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(classes).getResultCode());
        // Picking row 1 stores that class under childtempclassid and temporaryclassName. The empty
        // defaults make a missing write fail these assertions.
        assertEquals("622667", SharedPrefs.getString2(classes, "childtempclassid", ""));
        assertEquals("Class 5", SharedPrefs.getString2(classes, "temporaryclassName", ""));
    }

    /** The row the list shows at position (bound as the list binds it). */
    private static View row(RecyclerView rows, int position) {
        // The holder is made and bound by hand with view type 0, so a row can be read without
        // laying the RecyclerView out. Each call builds a fresh view, not the one on screen.
        RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }
}
