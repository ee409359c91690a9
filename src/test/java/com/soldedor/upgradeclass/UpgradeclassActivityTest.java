/*
 * Tests the parent's class-update flow from the landing drawer. askForAnotherClass opens the
 * update screen, taps the child's row and confirms the dialog, which starts the class list for a
 * result. One test picks a class there, hands the result back and waits for the stub store's user
 * row to change, then restores the row. The other test checks that closing the class list's search
 * keeps the full list.
 */
package com.soldedor.upgradeclass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.auth.classlist.ClassListActivity;
import com.soldedor.landing.LandingActivity;
import com.soldedor.landing.LandingActivityTest;
import com.soldedor.landing.purchase.PaymentPartnersActivityTest;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

/** O-06 with O-05: a parent moves a child (the landing's drawer) to another class picked from the class list. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeclassActivityTest {

    @Test
    public void theChildsNewClassIsPickedFromTheClassListAndSaved() throws Exception {
        UpgradeclassActivity upgrade = askForAnotherClass();
        // The confirmed dialog started the class list for a result, and that request is where the
        // picked class is returned.
        Intent pick = shadowOf(upgrade).getNextStartedActivityForResult().intent;
        assertEquals(ClassListActivity.class.getName(), pick.getComponent().getClassName());

        ClassListActivity classes = Robolectric.buildActivity(ClassListActivity.class, pick).setup().get();
        ListView rows = classes.findViewById(R.id.searchList);
        // At least two classes, so a class other than the child's current one can be picked.
        TestSupport.waitFor(() -> rows.getAdapter().getCount() >= 2);
        // Position of the row whose class id matches; it stays -1 if no row does, and the last
        // match wins.
        int classFive = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if ("622667".equals(((com.soldedor.tables.ClassEntity) rows.getAdapter().getItem(i)).getClassId())) {
                classFive = i;
            }
        }
        rows.performItemClick(null, classFive, classFive);
        // Clicking the row sets RESULT_OK together with the chosen class as the list's result.
        assertEquals(Activity.RESULT_OK, shadowOf(classes).getResultCode());

        // The store's live user row is fetched before the result is delivered, so the wait below
        // sees the server's change to it.
        JsonObject asha = StubServer.start().store().find("users", "userid", "5001");
        // receiveResult feeds the class list's result into the waiting update screen, which sends
        // the new class to the server.
        shadowOf(upgrade).receiveResult(pick, Activity.RESULT_OK, shadowOf(classes).getResultIntent());
        TestSupport.waitFor(() -> "622667".equals(asha.get("classid").getAsString()));
        // Resets the three class fields to their seed values so later tests see the child in its
        // first class.
        asha.addProperty("classid", "622668");
        asha.addProperty("eclassid", "622668");
        asha.addProperty("classname", "Class 6");
    }

    /** Closing the class list's (empty) search keeps every class listed. */
    @Test
    public void closingTheSearchKeepsEveryClass() throws Exception {
        UpgradeclassActivity upgrade = askForAnotherClass();
        ClassListActivity classes = Robolectric.buildActivity(ClassListActivity.class,
                shadowOf(upgrade).getNextStartedActivityForResult().intent).setup().get();
        ListView rows = classes.findViewById(R.id.searchList);
        TestSupport.waitFor(() -> rows.getAdapter().getCount() >= 2);
        // The count before any search, that is the full class list.
        int all = rows.getAdapter().getCount();

        // A single-element array lets the anonymous observer set the flag.
        boolean[] filtered = {false};
        rows.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onInvalidated() {
                filtered[0] = true;
            }
        });
        // Closing the search runs a filter pass. The adapter's invalidation signals that the pass
        // has finished, and the count must then still match the full list.
        classes.onClose();
        TestSupport.waitFor(() -> filtered[0]);
        assertEquals(all, rows.getAdapter().getCount());
    }

    /** The class update from the landing's drawer, its child's row tapped and the dialog confirmed: the screen that asked for the class list. */
    private static UpgradeclassActivity askForAnotherClass() throws Exception {
        // Logs in as the parent and opens the landing.
        LandingActivity landing = LandingActivityTest.open("ram", "ram123", null);
        ((NavigationView) landing.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_classupdate, 0);
        // Runs the main-looper work due within 300 ms, so the drawer item's action has started the
        // update screen before its intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        UpgradeclassActivity upgrade = Robolectric.buildActivity(UpgradeclassActivity.class,
                PaymentPartnersActivityTest.started(landing, UpgradeclassActivity.class)).setup().get();
        RecyclerView list = upgrade.findViewById(R.id.mlistView);
        // A single row, the child's, is expected.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Layout gives the list real holders so that row 0 can be found and clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        // Confirming the dialog is what asks for the class list.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
        return upgrade;
    }
}
