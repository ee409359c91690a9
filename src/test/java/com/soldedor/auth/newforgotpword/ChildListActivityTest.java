/*
 * Tests a parent resetting a child's password: logging in as a parent, listing the one linked
 * child, opening the change-password screen and submitting. The parent account and its link to the
 * child are added to the stub store only when the user name is absent, because both tests work on
 * the same store. Matching passwords must reach the child's record and finish the screen.
 * Different passwords must leave the stored password as it was.
 */
package com.soldedor.auth.newforgotpword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

/** E-03: a parent picks one of the children and gives the child a new password. */
@RunWith(RobolectricTestRunner.class)
public class ChildListActivityTest {

    @Test
    public void parentResetsTheChildsPassword() throws Exception {
        Store store = StubServer.start().store();
        Activity change = openPasswordChange(store);
        ((EditText) change.findViewById(R.id.newpassword)).setText("bikash77");
        ((EditText) change.findViewById(R.id.repassword)).setText("bikash77");
        change.findViewById(R.id.btn_send).performClick();
        // The screen finishing is taken as the sign that the save has returned, so the record is
        // read only after it.
        TestSupport.waitFor(change::isFinishing);
        assertEquals("bikash77", store.find("users", "userid", "5005").get("password").getAsString());
    }

    /** Two different passwords are refused: the child's password stays. */
    @Test
    public void differentPasswordsChangeNothing() throws Exception {
        Store store = StubServer.start().store();
        // The password is captured first so this check does not depend on test order, since the
        // other test changes it.
        String before = store.find("users", "userid", "5005").get("password").getAsString();
        Activity change = openPasswordChange(store);
        ((EditText) change.findViewById(R.id.newpassword)).setText("bikash88");
        ((EditText) change.findViewById(R.id.repassword)).setText("bikash89");
        change.findViewById(R.id.btn_send).performClick();
        // settle gives any request time to run; the stored password must still equal the one read
        // above.
        TestSupport.settle();
        assertEquals(before, store.find("users", "userid", "5005").get("password").getAsString());
    }

    /** The parent (maya) logs in, opens the child list and taps her child: the password change. */
    private static Activity openPasswordChange(Store store) throws Exception {
        // The guard keeps a second call from adding the parent and the link row twice to the same
        // store.
        if (store.find("users", "username", "maya") == null) {
            // Bikash's mother, with an account that lists him as her child
            JsonObject parent = store.find("users", "username", "bikash").deepCopy();
            parent.addProperty("userid", "5006");
            parent.addProperty("studentid", "5006");
            parent.addProperty("username", "maya");
            parent.addProperty("password", "maya123");
            parent.addProperty("mobileno", "9800000009");
            parent.addProperty("usertype", "Parent");
            store.add("users", parent);
            // The link row ties parent 5006 to student 5005 and carries an empty permission list.
            JsonObject link = new JsonObject();
            link.addProperty("parentid", "5006");
            link.addProperty("studentid", "5005");
            link.addProperty("studentcode", "STU5005");
            link.addProperty("activeclasses", "1");
            link.add("menupermissions", new JsonArray());
            store.add("parentchildren", link);
        }
        Intent start = new Intent().putExtra("mobile", "9800000009");
        // This first instance is only created, not set up, and serves as the context for logging
        // in. The second instance, built afterwards, starts with the session in place.
        Activity login = Robolectric.buildActivity(ChildListActivity.class, start).get();
        TestSupport.logIn(login, "maya", "maya123");
        Activity list = Robolectric.buildActivity(ChildListActivity.class, start).setup().get();
        RecyclerView rows = list.findViewById(R.id.mlistView);
        // One linked child is expected, and a laid-out child view is needed for the click below.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MainChangePasswordActivity.class.getName(), next.getComponent().getClassName());

        return Robolectric.buildActivity(MainChangePasswordActivity.class, next).setup().get();
    }
}
