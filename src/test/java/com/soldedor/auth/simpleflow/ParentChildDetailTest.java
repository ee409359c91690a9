/*
 * Follows a parent's sign-up from NameInputActivity to ParentChildDetail. The first test starts
 * the name step with a class id among its extras and fills in the parent's and the child's names.
 * It then checks that the password step gets the parent's first name and that the stub server
 * logged the child's name under the mobile number. The second test starts the name step with cndn
 * "8" and no class id, and checks that the child screen offers its grade selection.
 */
package com.soldedor.auth.simpleflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.soldedor.TestSupport;
import com.soldedor.auth.newparentregister.NameInputActivity;
import com.soldedor.auth.studentsignup.StudentPasswordActivity;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** C-04: a parent gives their name, then the child's name, and goes on to the password step. */
@RunWith(RobolectricTestRunner.class)
public class ParentChildDetailTest {

    @Test
    public void parentNamesTheChildAndGoesOnToThePassword() {
        // as SignupSelectionActivity starts the parent's path
        Intent parent = new Intent().putExtra("cndn", "1").putExtra("mobile", "9800000004")
                .putExtra("support", "9800000000").putExtra("password", " ").putExtra("fname", " ")
                .putExtra("lname", " ").putExtra("email", " ").putExtra("classsid", "622667");
        Activity name = Robolectric.buildActivity(NameInputActivity.class, parent).setup().get();
        type(name, R.id.et_firstname, "Gita");
        type(name, R.id.et_lastname, "Thapa");
        name.findViewById(R.id.continue_register).performClick();
        // The name step moves on without a server call, so its start is read at once.
        Intent next = shadowOf(name).getNextStartedActivity();
        assertEquals(ParentChildDetail.class.getName(), next.getComponent().getClassName());

        Activity child = Robolectric.buildActivity(ParentChildDetail.class, next).setup().get();
        type(child, R.id.student_name, "Anu");
        type(child, R.id.student_lname, "Thapa");
        // The parent's names are typed again on the child screen; the fname passed to the password
        // step is checked against them.
        type(child, R.id.parent_fname, "Gita");
        type(child, R.id.parent_lname, "Thapa");
        child.findViewById(R.id.continue_register).performClick();
        // Continuing from the child screen waits on a server call, which also writes the sign-up
        // log.
        TestSupport.waitFor(() -> shadowOf(child).peekNextStartedActivity() != null);
        next = shadowOf(child).getNextStartedActivity();
        assertEquals(StudentPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Gita", next.getStringExtra("fname"));
        // The signuplog entry is found by mobileno; its studentfirstname shows the child's details
        // reached the server.
        assertEquals("Anu", StubServer.start().store().find("signuplog", "mobileno", "9800000004")
                .get("studentfirstname").getAsString());
    }

    /** LoginActivity's code "8" starts the name step without a class id: the child's class is then picked. */
    @Test
    public void withoutAClassIdTheChildsClassIsPicked() {
        // Unlike the first test, there is no classsid, names or e-mail here, and the password is a
        // real one.
        Intent parent = new Intent().putExtra("cndn", "8").putExtra("mobile", "9800000004")
                .putExtra("password", "gita123").putExtra("support", "9800000000");
        Activity name = Robolectric.buildActivity(NameInputActivity.class, parent).setup().get();
        type(name, R.id.et_firstname, "Gita");
        type(name, R.id.et_lastname, "Thapa");
        name.findViewById(R.id.continue_register).performClick();

        Activity child = Robolectric.buildActivity(ParentChildDetail.class, shadowOf(name).getNextStartedActivity()).setup().get();
        // Without a classsid extra, the child screen shows ll_grade_selection so the class can be
        // chosen.
        assertEquals(View.VISIBLE, child.findViewById(R.id.ll_grade_selection).getVisibility());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
