/*
 * Follows the forum answer screen to the answering teacher's profile. The answer list is laid out,
 * the photo in its first row is clicked, and the profile activity is built from the intent that
 * click started. It then checks the name, education and school the profile fills in from the stub
 * server.
 */
package com.soldedor.profile.teacher;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.TestSupport;
import com.soldedor.forum.detail.ForumAnswerActivity;
import com.soldedor.forum.detail.ForumAnswerActivityTest;
import com.soldedor.forum.detail.views.ForumTeacherView;
import com.soldedor.landing.purchase.PaymentPartnersActivityTest;
import com.soldedor.midasstudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** K-11: the profile of the teacher who answered, as the photo of the answer's row opens it. */
@RunWith(RobolectricTestRunner.class)
public class TeacherProfileActivityTest {

    @Test
    public void showsTheAnsweringTeachersProfile() throws Exception {
        ForumAnswerActivity detail = ForumAnswerActivityTest.open(3);
        RecyclerView answers = detail.findViewById(R.id.viewpager).findViewById(R.id.attListView);
        TestSupport.waitFor(() -> answers.getAdapter().getItemCount() == 2);
        // Without a measure and layout the RecyclerView creates no view holders, so
        // findViewHolderForAdapterPosition(0) would return null. The 1080 by 4000 bounds give room
        // for both rows.
        answers.measure(0, 0);
        answers.layout(0, 0, 1080, 4000);
        ((ForumTeacherView) answers.findViewHolderForAdapterPosition(0)).mimage.performClick();
        TeacherProfileActivity profile = Robolectric.buildActivity(TeacherProfileActivity.class,
                PaymentPartnersActivityTest.started(detail, TeacherProfileActivity.class)).setup().get();
        // The education text is the signal that the profile data has arrived, so the name and
        // school are read only after it.
        TestSupport.waitFor(() -> "M.Sc. Botany".equals(profile.teacher_education.getText().toString()));

        assertEquals("Sita Sharma", profile.mteacher_name.getText().toString());
        assertEquals("Sunrise Secondary School", profile.teacher_current_school.getText().toString());
    }
}
