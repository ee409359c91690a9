package com.soldedor.teacherlanding.tlanding.subjectlist;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.midasstudent.R;
import com.soldedor.teacherapp.TeacherLandingActivity;
import com.soldedor.teacherlanding.TeacherLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * V-11: nothing opens this list; opened on its own it asks for the subjects of the teacher's
 * school and of the class last picked, and shows the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherSubjectListTest {

    @Test
    public void showsTheServersAnswerWhenNoClassIsPicked() throws Exception {
        TeacherLogin.logIn();
        TeacherSubjectList activity = Robolectric.buildActivity(TeacherSubjectList.class).setup().get();
        TextView error = activity.findViewById(R.id.error_msg);
        TestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE && error.getText().length() > 0);
        assertEquals("No subjects for this class.", error.getText().toString());
    }

    /** Once class 6 A is picked (with its first subject), the list holds that class's one subject, English. */
    @Test
    public void listsTheSubjectsOfThePickedClass() throws Exception {
        TeacherLogin.logIn();
        TeacherLandingActivity landing = Robolectric.buildActivity(TeacherLandingActivity.class).setup().get();
        TeacherLogin.pickClassAndSubject(landing, R.id.homework_btn);
        TeacherSubjectList activity = Robolectric.buildActivity(TeacherSubjectList.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mlistView);
        TextView error = activity.findViewById(R.id.error_msg);
        TestSupport.waitFor(() -> list.getChildCount() > 0 || error.getVisibility() == View.VISIBLE);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("English", ((TextView) list.getChildAt(0).findViewById(R.id.mname)).getText().toString());
    }
}
