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
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.soldedor.TestSupport;
import com.soldedor.childlist.ParentSteps;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Store;
import stubserver.StubServer;

/** O-10: a parent's users tab lists the children and removes one; O-08: the parent's password. */
@RunWith(RobolectricTestRunner.class)
public class ChildlistTest {

    private final Store store = StubServer.start().store();

    @Test
    public void aParentSeesTheChildAndRemovesItAfterConfirming() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class);
        ParentSteps.logInParent(Robolectric.buildActivity(ProfileActivity.class, intent).get());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        ((ViewPager) profile.findViewById(R.id.profile_viewpager)).setCurrentItem(1);
        TestSupport.waitFor(() -> profile.findViewById(R.id.mlistView) != null
                && ((RecyclerView) profile.findViewById(R.id.mlistView)).getAdapter().getItemCount() == 1);
        RecyclerView list = profile.findViewById(R.id.mlistView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        JsonObject link = store.find("parentchildren", "studentid", "5001");

        row.findViewById(R.id.delete_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertNull(store.find("parentchildren", "studentid", "5001"));
        store.add("parentchildren", link);
    }

    @Test
    public void aParentChangesThePasswordOnlyWithTheOldOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePasswordParentActivity.class);
        ParentSteps.logInParent(Robolectric.buildActivity(ChangePasswordParentActivity.class, intent).get());
        ChangePasswordParentActivity screen = Robolectric.buildActivity(ChangePasswordParentActivity.class, intent).setup().get();
        TextView error = screen.findViewById(R.id.txt_error);
        JsonObject ram = store.find("users", "userid", "5101");

        send(screen, "ram123", "newpass1", "newpass2");
        assertEquals("New password mismatch", error.getText().toString());
        send(screen, "wrong12", "newpass1", "newpass1");
        TestSupport.waitFor(() -> error.getText().length() > 0);
        assertEquals("Old password is incorrect.", error.getText().toString());
        send(screen, "ram123", "newpass1", "newpass1");
        TestSupport.waitFor(screen::isFinishing);
        assertEquals("newpass1", ram.get("password").getAsString());
        ram.addProperty("password", "ram123");
    }

    private static void send(ChangePasswordParentActivity screen, String old, String fresh, String again) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.oldpassword)).setText(old);
        ((EditText) screen.findViewById(R.id.newpassword)).setText(fresh);
        ((EditText) screen.findViewById(R.id.repassword)).setText(again);
        screen.findViewById(R.id.btn_send).performClick();
    }
}
