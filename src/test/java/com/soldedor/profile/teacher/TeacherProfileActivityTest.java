package com.soldedor.profile.teacher;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.soldedor.TestSupport;
import com.soldedor.auth.simpleflow.MainLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** K-11: the profile of the teacher who answered, as an answer row opens it. */
@RunWith(RobolectricTestRunner.class)
public class TeacherProfileActivityTest {

    @Test
    public void showsTheAnsweringTeachersProfile() throws Exception {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        TestSupport.logIn(login);
        Intent intent = new Intent(login, TeacherProfileActivity.class).putExtra("answerbyid", "6001")
                .putExtra("teacher_image", "").putExtra("teacher_name", "Sita Sharma");
        TeacherProfileActivity profile = Robolectric.buildActivity(TeacherProfileActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> "M.Sc. Botany".equals(profile.teacher_education.getText().toString()));

        assertEquals("Sita Sharma", profile.mteacher_name.getText().toString());
        assertEquals("Sunrise Secondary School", profile.teacher_current_school.getText().toString());
    }
}
