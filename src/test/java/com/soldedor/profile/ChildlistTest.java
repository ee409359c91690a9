/*
 * Covers a parent's profile: the Users tab lists the linked children, removes one after a
 * confirming dialog, and adds one by name through AddChildActivity. It also covers the parent's
 * change-password screen. usersTab goes from ram's landing through the drawer's profile item,
 * builds ProfileActivity from the started intent and selects the second tab. It returns only once
 * the list holds the expected count. The tests read and change the stub store directly. The remove
 * and password tests put back what they changed, so the one-child starting state holds.
 */
package com.soldedor.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.childlist.ParentSteps;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.LandingTabActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.addchild.AddChildActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Store;
import stubserver.StubServer;

/** O-10: a parent's users tab lists the children, adds and removes one; O-08: the parent's password. */
@RunWith(RobolectricTestRunner.class)
public class ChildlistTest {

    /**
     * The stub server's store. Tests look up and edit records here to check what the screens sent.
     */
    private final Store store = StubServer.start().store();

    /** ram's profile from the landing's drawer, on its Users tab once the children are listed. */
    private static ProfileActivity usersTab(int children) throws Exception {
        // Logs ram in and opens the landing, whose drawer leads to the profile.
        LandingTabActivity landing = LandingTabActivityTest.openLanding("ram", "ram123");
        ((NavigationView) landing.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_profile, 0);
        // Under Robolectric the drawer item only records the activity it starts, so the test
        // builds ProfileActivity from that intent itself.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        ((TabLayout) profile.findViewById(R.id.profile_tab)).getTabAt(1).select();
        // The list view appears only after the tab's content is set up, so both its presence and
        // the adapter count are awaited. A count other than children would time out.
        TestSupport.waitFor(() -> profile.findViewById(R.id.mlistView) != null
                && ((RecyclerView) profile.findViewById(R.id.mlistView)).getAdapter().getItemCount() == children);
        // Callers get the profile already on the Users tab, with the list filled.
        return profile;
    }

    @Test
    public void aParentSeesTheChildAndRemovesItAfterConfirming() throws Exception {
        // usersTab(1): ram starts with one linked child.
        ProfileActivity profile = usersTab(1);
        RecyclerView list = profile.findViewById(R.id.mlistView);
        // The RecyclerView has no size or children until it is measured and laid out. Without
        // these two calls findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Keeps the link record so it can be put back after the removal.
        JsonObject link = store.find("parentchildren", "studentid", "5001");

        // The delete button opens a confirming dialog and does not remove the child yet.
        row.findViewById(R.id.delete_btn).performClick();
        // Confirms with the dialog's positive button. Only then does the removal reach the server.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The adapter count drops to 0 once the server's answer has been handled.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 0);
        // The link between parent and child is gone from the store.
        assertNull(store.find("parentchildren", "studentid", "5001"));
        // Restores the link so other tests still see one child.
        store.add("parentchildren", link);
    }

    /** O-10: a child added by name is linked to the parent and joins the list. */
    @Test
    public void aParentAddsAChildByName() throws Exception {
        // Starts from one child, so a successful add gives two.
        ProfileActivity profile = usersTab(1);
        // The floating button reveals the add-child action.
        profile.findViewById(R.id.more_fab).performClick();
        TestSupport.waitFor(() -> true); // ButterKnife takes the next tap once the main looper has run
        // Adding a child is started for a result, so the profile learns of the new child only when
        // that result is delivered.
        profile.findViewById(R.id.add_new_child).performClick();
        // The recorded intent is reused both to build AddChildActivity and to route its result
        // back.
        Intent add = shadowOf(profile).getNextStartedActivityForResult().intent;
        AddChildActivity screen = Robolectric.buildActivity(AddChildActivity.class, add).setup().get();
        ((EditText) screen.findViewById(R.id.student_name)).setText("Mina");
        ((EditText) screen.findViewById(R.id.student_lname)).setText("Gurung");
        screen.findViewById(R.id.continue_register).performClick();
        // The add screen finishes once the server has stored the child.
        TestSupport.waitFor(screen::isFinishing);
        // Robolectric does not deliver results between activities, so the add screen's result code
        // and intent are handed to the profile by hand.
        shadowOf(profile).receiveResult(add, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        RecyclerView list = profile.findViewById(R.id.mlistView);
        // The list grows from 1 to 2 once the result is handled.
        assertEquals(2, list.getAdapter().getItemCount());
        JsonObject mina = store.find("users", "firstname", "Mina");
        // Parent 5101 now has two links. The second one points at the new child's studentid.
        assertEquals(2, store.where("parentchildren", "parentid", "5101").size());
        assertEquals(mina.get("studentid").getAsString(), store.where("parentchildren", "parentid", "5101").get(1).get("studentid").getAsString());
    }

    @Test
    public void aParentChangesThePasswordOnlyWithTheOldOne() throws Exception {
        // One intent serves twice. The first build, without setup, only supplies a context for
        // logging the parent in. The second build is the screen under test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePasswordParentActivity.class);
        ParentSteps.logInParent(Robolectric.buildActivity(ChangePasswordParentActivity.class, intent).get());
        ChangePasswordParentActivity screen = Robolectric.buildActivity(ChangePasswordParentActivity.class, intent).setup().get();
        TextView error = screen.findViewById(R.id.txt_error);
        JsonObject ram = store.find("users", "userid", "5101");

        // The new password and its repeat differ, which is refused on the tap with no request, so
        // no wait.
        send(screen, "ram123", "newpass1", "newpass2");
        assertEquals("New password mismatch", error.getText().toString());
        // A matching pair with a wrong old password reaches the server, and its refusal arrives
        // later.
        send(screen, "wrong12", "newpass1", "newpass1");
        TestSupport.waitFor(() -> error.getText().length() > 0);
        assertEquals("Old password is incorrect.", error.getText().toString());
        // The correct old password and a matching pair: the screen finishes and the store holds
        // newpass1.
        send(screen, "ram123", "newpass1", "newpass1");
        TestSupport.waitFor(screen::isFinishing);
        assertEquals("newpass1", ram.get("password").getAsString());
        // Puts ram's password back for the logins of other tests.
        ram.addProperty("password", "ram123");
    }

    /**
     * Unlike the student helper, this one takes the repeat separately, so a mismatch can be
     * tested.
     */
    private static void send(ChangePasswordParentActivity screen, String old, String fresh, String again) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.oldpassword)).setText(old);
        ((EditText) screen.findViewById(R.id.newpassword)).setText(fresh);
        ((EditText) screen.findViewById(R.id.repassword)).setText(again);
        screen.findViewById(R.id.btn_send).performClick();
    }
}
