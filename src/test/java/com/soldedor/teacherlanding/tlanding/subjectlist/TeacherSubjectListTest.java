/*
 * Checks that the subject list, opened without an intent after a plain teacher's login, builds,
 * asks the stub server and shows the server's message in error_msg.
 */
package com.soldedor.teacherlanding.tlanding.subjectlist;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherlanding.TeacherLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * V-11: nothing opens this list; opened on its own it asks for the subjects of the class and
 * school written into its code (53 of 10000217), which the seed's school does not have, and
 * shows the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherSubjectListTest {

    @Test
    public void showsTheServersAnswerForItsFixedClass() throws Exception {
        TeacherLogin.logIn();
        TeacherSubjectList activity = Robolectric.buildActivity(TeacherSubjectList.class).setup().get();
        TextView error = activity.findViewById(R.id.error_msg);
        // The view must be visible and non-empty together, so the message read below is the
        // server's answer and not an empty view shown early.
        TestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE && error.getText().length() > 0);
        assertEquals("No subjects for this class.", error.getText().toString());
    }
}
